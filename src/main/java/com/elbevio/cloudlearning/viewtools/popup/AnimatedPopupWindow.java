/*
 * Extends PopupWindow so that showing it dims the host activity window and dismissing it restores
 * full opacity. Each show method returns early when the activity is null or finishing; otherwise
 * it shows the popup and starts an animator moving the activity window alpha from 1 to scale, and
 * dismiss runs the reverse fade. setBackgroundDrawable only stores a drawable, and
 * setOutsideTouchable decides whether it is applied. setContentView also makes the back key
 * dismiss the popup.
 */
package com.elbevio.cloudlearning.viewtools.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 *  在PopupWindow的基础上加入动画效果,背景透明度
 **/

public class AnimatedPopupWindow extends PopupWindow {
    private Activity activity;
    private Drawable background;
    /**
     * Alpha the activity window is faded to while the popup is open; 0.88 leaves the content
     * behind at 88% opacity.
     */
    private float scale = 0.88f;


    public AnimatedPopupWindow(Activity active) {

        this.activity = active;
        initDefaults();
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        // true applies the stored drawable, or a transparent ColorDrawable when none was stored;
        // false clears the background.
        if (touchable) {
            if (background == null) background = new ColorDrawable(Color.TRANSPARENT);
            super.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Only records the drawable; a call made after setOutsideTouchable(true) shows no change
        // until setOutsideTouchable is called again.
        this.background = background;
    }

    private void initDefaults() {
        setAnimationStyle(android.R.style.Animation_Dialog);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentView(View contentView) {
        if (contentView == null) return;
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so measured width and height
        // are known before the popup is shown.
        contentView.measure(0, 0);
        super.setContentView(contentView);
        setupBackKey(contentView);
    }

    //动画效果: 渐隐渐显
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Skipping a null or finishing activity keeps a window from being attached to an activity
        // that is going away.
        if (activity == null || activity.isFinishing()) return;
        super.showAtLocation(parent, gravity, x, y);
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (activity == null || activity.isFinishing()) return;
        super.showAsDropDown(anchor);
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (activity == null || activity.isFinishing()) return;
        super.showAsDropDown(anchor, xOff, yOff);
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (activity == null || activity.isFinishing()) return;

        super.showAsDropDown(anchor, xOff, yOff, gravity);
        createShowAnimator().start();
    }

    @Override
    public void dismiss() {
        try {
            // With a finishing activity this returns before super.dismiss, so the popup stays;
            // otherwise the animator brings the activity alpha from scale back to 1 over 320 ms.
            if (activity == null || activity.isFinishing()) return;
            super.dismiss();
            createDismissAnimator().start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private ValueAnimator createShowAnimator() {
        // Runs from 1 down to scale over 360 ms, writing each animated value directly to the
        // activity window alpha.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, scale);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                setWindowAlpha(progress);
            }
        });

        alphaAnimator.setDuration(360);
        return alphaAnimator;
    }

    private ValueAnimator createDismissAnimator() {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(scale, 1);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                setWindowAlpha(progress);
            }
        });

        alphaAnimator.setDuration(320);
        return alphaAnimator;
    }

    private void setupBackKey(View contentView) {
        if (contentView == null) return;
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The content must be focusable to receive key events; back is consumed and dismisses, and
        // every other key returns false so it passes on.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();

                        return true;
                }

                return false;
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        // The alpha is set on the activity's window, not the popup's own, so only the content
        // behind the popup fades.
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

}
