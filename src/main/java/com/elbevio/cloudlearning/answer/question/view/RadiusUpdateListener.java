/*
 * Writes each animated value into a CaptureButton's innerRadius and redraws it; animateRadius
 * attaches it to the inner-ring animator.
 */
package com.elbevio.cloudlearning.answer.question.view;

import android.animation.ValueAnimator;

class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    CaptureButton captureButton;

    RadiusUpdateListener(CaptureButton captureButton) {
        this.captureButton = captureButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        captureButton.innerRadius = (float) animation.getAnimatedValue();
        captureButton.invalidate();
    }
}
