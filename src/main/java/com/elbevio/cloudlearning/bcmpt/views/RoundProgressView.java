/*
 * Draws progress as a round-capped stroke arc that starts at the bottom and sweeps clockwise over
 * a background circle whose color has zero alpha. onLayout sets the center and radius, and
 * setProgress schedules a redraw through postInvalidate, which works from any thread.
 */
package com.elbevio.cloudlearning.bcmpt.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressView extends View {

    private Paint bgPaint;
    private Paint progressPaint;
    private int progress;
    private int maxProgress=100;
    private int centerX;
    private int centerY;
    private int radius;

    public RoundProgressView(Context context) {
        super(context);
        initPaints();
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(10);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#00000000"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#c1fa3c"));
        progressPaint.setStrokeWidth(10);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getMeasuredWidth()/2;
        centerY = getMeasuredHeight()/2;

        // The radius is half the smaller half-dimension, so a 200×120 view has center (100, 60)
        // and radius 30.
        radius = (centerX > centerY? centerY: centerX)/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Angle 90 is the bottom. The integer math multiplies before dividing, so progress 1 of 7
        // sweeps 51 degrees rather than 0.
        canvas.drawArc(oval, 90, (progress * 360/maxProgress), false, progressPaint);
    }
    
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // Does not request a redraw, so the new maximum shows only on the next draw.
        this.maxProgress = maxProgress;
    }

}
