/*
 * Evaluates one point of a cubic Bézier curve at parameter t from a start point, two handles and
 * an end point.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.graphics.PointF;

/**
 * 根据三阶贝塞尔公式计算曲线
 */

public class BezierUtils
{
    // PointF 要创建的点
    public static PointF cubicBezierPoint(float t, PointF start, PointF handle1, PointF handle2, PointF end)
    {
        PointF point = new PointF();
        // temp is 1 − t. At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125, giving a
        // point pulled toward the handles.
        float temp = 1 - t;
        point.x = start.x * temp * temp * temp;
        point.x += handle1.x * 3 * t * temp * temp;
        point.x += handle2.x * 3 * t * t * temp;
        point.x += end.x * t * t * t;
        float y = start.y * temp * temp * temp;
        y += handle1.y * 3 * t * temp * temp;
        y += handle2.y * 3 * t * t * temp;
        y += end.y * t * t * t;
        point.y = y;
        return point;
    }

}
