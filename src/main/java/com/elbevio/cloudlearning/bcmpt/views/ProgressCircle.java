/*
 * Draws a progress indicator made of a stroked circle, a filled wedge sweeping
 * progress/maxProgress of 360 degrees, and the percentage as centered black text. Construction
 * sets defaults, overrides them from XML attributes, derives the stroke radius and builds the
 * three paints. Every onDraw first recomputes the geometry from the current width, clamping radius
 * and border to fit. setProgress accepts only 0 to maxProgress and schedules a redraw from any
 * thread.
 */
package com.elbevio.cloudlearning.bcmpt.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elbevio.cloudlearning.bcmpt.R;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;

/**
 * 自定义进度条
 */
public class ProgressCircle extends View {

    private int borderColor;

    private float borderWidth;
    private float outerRadius;
    private int innerPieColor;
    private int progress;
    private int maxProgress;
    private Paint borderPaint;
    private Paint piePaint;
    private Paint textPaint;
    private float circleRadius;
    private float arcRadius;
    private RectF arcRect;
    /**
     * Degrees where the wedge begins; -90 points straight up, because canvas angles run clockwise
     * from the 3 o'clock direction.
     */
    private float startingAngle;
    /**
     * Preferred size in pixels under AT_MOST measuring; it is 45dp and is not read from XML.
     */
    private float diameter;
    /**
     * Half the view width, used as both the x and y of the center.
     */
    private int halfWidth;

    private static final String TAG = ProgressCircle.class.getSimpleName();
    private static final int defaultBorderColor = Color.parseColor("#FFFFFF");
    private static final int defaultInnerColor = Color.parseColor("#FFFFFF");

    public ProgressCircle(Context context) {
        this(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setProgress(int progress) {
        // Out-of-range values are only logged, and progress keeps its old value without a redraw.
        // The range is inclusive, so with max 100 both 0 and 100 are accepted.
        if (progress < 0) Log.w(TAG, "Max progress can't be less than zero");
        else if (progress > this.maxProgress) Log.w(TAG, "Max progress can't be less than zero");
        else {
            this.progress = progress;
            // invalidate must run on the UI thread, while postInvalidate queues the redraw from
            // other threads.
            if (isOnMainThread()) invalidate();
            else postInvalidate();
        }
    }

    public int getProgress() {
        return this.progress;
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.initDefaults(context);
        this.readStyledAttributes(context, attrs, defStyle);
        this.computeRadius();
        this.initPaints();
    }

    private void initDefaults(Context context) {
        this.diameter = DisplayUtils.dpToPx(context, 45.0F);
        this.borderColor = defaultBorderColor;
        this.borderWidth = DisplayUtils.dpToPx(getContext(), 2.0f);
        // The default outer radius is half the 45dp diameter, so the circle fills the default
        // size.
        this.outerRadius = diameter/2f;
        this.innerPieColor = defaultInnerColor;
        this.maxProgress = 100;
        this.progress = 0;
        this.startingAngle = -90.0F;
    }

    private void readStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.bcm_ProgressCircle, defStyle, 0);
            int n = ta.getIndexCount();

            // Walks only the attributes the layout sets, so each default from initDefaults stays
            // unless XML overrides it.
            for (int i = 0; i < n; i++) {
                int attr = ta.getIndex(i);
                if (attr == R.styleable.bcm_ProgressCircle_bcm_circleBorderColor)
                    this.borderColor = ta.getColor(attr, defaultBorderColor);

                if (attr == R.styleable.bcm_ProgressCircle_bcm_circleBorderWidth)
                    this.borderWidth = ta.getDimension(attr, this.borderWidth);

                if (attr == R.styleable.bcm_ProgressCircle_bcm_circleOuterRadius)
                    this.outerRadius = ta.getDimension(attr, this.outerRadius);

                if (attr == R.styleable.bcm_ProgressCircle_bcm_innerPieColor)
                    this.innerPieColor = ta.getColor(attr, defaultInnerColor);

                if (attr == R.styleable.bcm_ProgressCircle_bcm_innerPieMaxProgress)
                    this.maxProgress = ta.getInt(attr, 100);

                if (attr == R.styleable.bcm_ProgressCircle_bcm_innerPieProgress)
                    this.progress = ta.getInt(attr, 0);

                if (attr == R.styleable.bcm_ProgressCircle_bcm_innerPieStartingAngle)
                    this.startingAngle = ta.getFloat(attr, -90.0F);
            }

            ta.recycle();
        }

    }

    private void computeRadius() {
        // Pulls the stroke path in by half the stroke width so its outer edge lies on outerRadius:
        // 22.5dp outer and 2dp border give 21.5dp.
        this.circleRadius = this.outerRadius - this.borderWidth / 2.0F;
    }

    private void initPaints() {
        this.initBorderPaint();
        this.initPiePaint();
        this.initTextPaint();
    }

    private void initBorderPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.borderPaint = new Paint(1);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    private void initPiePaint() {
        this.piePaint = new Paint(1);
        this.piePaint.setColor(this.innerPieColor);
        this.piePaint.setStyle(Paint.Style.FILL);
    }

    private void initTextPaint() {
        this.textPaint = new Paint(1);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(DisplayUtils.spToPx(this.getContext(), 15.0F));
    }


    protected void onDraw(Canvas canvas) {
        // Geometry is refreshed first because the draws below read halfWidth and the radii. The
        // wedge is drawn after the border and the text last, so the text sits on top.
        this.updateGeometry();
        this.drawBorder(canvas);
        this.drawPie(canvas);
        this.drawText(canvas);
    }

    private void drawBorder(Canvas canvas) {
        // The center uses halfWidth for both coordinates, so in a view taller than it is wide the
        // circle sits in the top square.
        canvas.drawCircle((float)this.halfWidth, (float)this.halfWidth, this.circleRadius, this.borderPaint);
    }

    private void drawPie(Canvas canvas) {
        // The rectangle is built only on the first draw, so later size changes neither move nor
        // resize the wedge.
        if (this.arcRect == null) {
            float origin = (float)this.halfWidth - this.arcRadius;
            this.arcRect = new RectF(origin, origin, (float)this.getWidth() - origin, (float)this.getHeight() - origin);
        }

        // progress 25 of 100 sweeps 90 degrees clockwise from startingAngle; useCenter true closes
        // the arc into a wedge.
        float angle = 360.0F * (float)this.progress / (float)this.maxProgress;
        canvas.drawArc(this.arcRect, this.startingAngle, angle, true, this.piePaint);
    }

    private void drawText(Canvas canvas) {
        String percentStr = "";
        // With max 100, progress is already a percent; otherwise it is scaled and truncated, so 1
        // of 3 shows 33%.
        if(maxProgress == 100) {
            percentStr = progress + "%";
        } else {
            percentStr = ((int)((float) progress/maxProgress * 100f)) + "%";
        }
        float textX = (float) (canvas.getWidth()/2) - this.textPaint.measureText(percentStr) / 2.0F;
        // ascent is negative, so subtracting half of ascent + descent centers the glyphs: ascent
        // -14 and descent 4 on a 100px canvas put the baseline at 55.
        float textY = canvas.getHeight()/2 - (this.textPaint.ascent() + this.textPaint.descent()) / 2.0F;
        canvas.drawText(percentStr, textX, textY, this.textPaint);
    }

    private void updateGeometry() {
        // Shifting right by one halves the width and drops any odd pixel, so 91 gives 45.
        this.halfWidth = this.getWidth() >> 1;
        // These clamps write back to the fields, so a narrow view shrinks outerRadius and
        // borderWidth for good; an outer radius of 40 in a 60px-wide view becomes 30.
        this.outerRadius = Math.min((float)this.halfWidth, this.outerRadius);
        this.borderWidth = Math.min(this.outerRadius, this.borderWidth);
        this.circleRadius = this.outerRadius - this.borderWidth / 2.0F;
        // The wedge reaches 2 px past the inner edge of the stroke, so no gap shows between fill
        // and border: circle radius 20 and border 2 give 21.
        this.arcRadius = this.circleRadius - this.borderWidth / 2.0F + 2.0F;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST, as with wrap_content, uses the diameter rounded to the nearest pixel, so 45dp
        // at density 2 is 90px; EXACTLY and UNSPECIFIED keep the spec size.
        if (widthMode == MeasureSpec.AT_MOST) measuredWidth = (int)(this.diameter + 0.5F);
        if (heightMode == MeasureSpec.AT_MOST) measuredHeight = (int)(this.diameter + 0.5F);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private boolean isOnMainThread() {
        // A thread without a looper gets null here, so it counts as off the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
