package com.elbevio.online.view.costom.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The hole of a guide: a rectangle with rounded corners, as round as the radius allows.
 */
public class HighlightShape {

    public void draw(Canvas canvas, RectF hole, float radius, Paint paint) {
        float r = Math.min(radius, Math.min(hole.width(), hole.height()) / 2);
        canvas.drawRoundRect(hole, r, r, paint);
    }
}
