/*
 * Animator value evaluator that passes each fraction, the start and end PointF, and two control
 * points fixed at construction to BezierUtils.cubicBezierPoint, then returns the resulting point.
 */
package com.elbevio.cloudlearning.bcmpt.views;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.elbevio.cloudlearning.bcmpt.util.BezierUtils;

public class BezierEvaluator implements TypeEvaluator {
    private PointF controlPoint1;
    private PointF controlPoint2;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Start and end values must be PointF, or these casts throw ClassCastException.
        return evaluateBezier(fraction, (PointF) startValue, (PointF) endValue);
    }

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }
    public PointF evaluateBezier(float fraction, PointF startPoint, PointF endPoint) {
        return BezierUtils.cubicBezierPoint(fraction, startPoint,
                controlPoint1, controlPoint2, endPoint);
    }

}
