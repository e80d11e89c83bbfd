/*
 * Draws outlined text by running TextView's drawing twice per frame. The first pass uses stroke
 * mode, fake bold and a 4 pixel stroke in the outline color; the second restores the paint and
 * draws the white fill on top. Each color is written into the paint and, through reflection, into
 * TextView's private current-color field. strokeEnabled starts true and has no setter, so every
 * instance takes the two-pass path.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elbevio.exercisemap.R;

import java.lang.reflect.Field;

/**
 * @描述 : 可描边的textView
 */
public class StrokeTextView extends AppCompatTextView {
    private TextPaint paint;
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getPaint returns the paint TextView draws with, so the changes below apply to both
        // passes.
        paint = this.getPaint();
        if (strokeEnabled) {
            // 描边的字色
            this.setTextColorUseReflection(getResources().getColor(R.color.map_yellow_c2741b));
            // 设置描边宽度
            paint.setStrokeWidth(4);
            // 描边种类
            paint.setStyle(Paint.Style.STROKE);
            paint.setFakeBoldText(true);
            super.onDraw(canvas);

            // Color for the fill pass drawn over the outline.
            this.setTextColorUseReflection(getResources().getColor(R.color.bcm_color_white));
            // 还原状态
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            //清除阴影
            paint.setShadowLayer(0, 0, 0, 0);
        }
        // Second pass over the restored paint; it is the only pass when the stroke is off.
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        Field textColor = null;
        try {
            // Writing the private field directly avoids setTextColor, which would request another
            // redraw from inside onDraw.
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Runs even when the reflection fails, so the paint still gets the color.
        paint.setColor(color);
    }

}
