/*
 * Small view animation helpers. One attaches a touch listener that plays scale animations from
 * resources on press and release. The others run a ValueAnimator that counts a TextView from one
 * integer to another with a fixed text suffix. The number helpers are layered, each shorter
 * overload filling in defaults and delegating to animateNumberWithListener.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.R;

/**
 * 动画效果封装
 */
public class ViewAnimHelper {

    private static int counter = 0;

    /**
     * 按键触摸缩放功能
     */
    public static void attachTouchScale(@NonNull final Context context, @NonNull View... view) {
        try {
            // Each given view gets its own listener, replacing any touch listener already set on
            // it.
            for (final View v : view) {
                v.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bcm_scale_enlarge));
                                break;
                            case MotionEvent.ACTION_UP:
                                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bcm_scale_narrow_down));
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's own press and
                        // click handling still runs.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 属性动画设置TextView的数字动画效果
     * 起始数字，结束数字，后面追加的字符串（如“s”，“分”），动画时长, 动画的监听器(监听到动画播放结束)
     */
    public static void animateNumberWithListener(final TextView textView,
                                                 String number_start,
                                                 String number_end,
                                                 final String text,
                                                 int duration,
                                                 Animator.AnimatorListener listener) {
        // An empty start counts from 0, while the end must parse as an int or parseInt throws.
        // E.g. start "" and end "95" animate from 0 to 95.
        ValueAnimator counter_anim = ValueAnimator.ofInt(Integer.parseInt(
                TextUtils.isEmpty(number_start) ? "0" : number_start),
                Integer.parseInt(number_end));
        counter_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // The suffix follows the number, so with text "分" the last frame shows "95分".
                textView.setText(value + "" + text);
            }
        });
        counter_anim.setDuration(duration);
        // The accelerate interpolator makes the count change slowly at first and faster toward the
        // end.
        counter_anim.setInterpolator(new AccelerateInterpolator());
        counter_anim.start();
        if (listener != null) {
            counter_anim.addListener(listener);
        }
    }

    /**
     * 属性动画设置TextView的数字动画效果
     * 起始数字，结束数字，后面追加的字符串（如“s”，“分”），动画时长
     */
    public static void animateNumberWithDuration(final TextView textView, String number_start, String number_end, final String text, int
            duration) {
        // Passes a null listener, which the target skips.
        animateNumberWithListener(textView, number_start, number_end, text, duration, null);
    }

    /**
     * 属性动画设置TextView的数字动画效果
     * 起始数字，结束数字，动画时长默认为500ms
     * 默认后面拼接的字符串为""
     */
    public static void animateNumber(final TextView textView, String number_start, String number_end) {
        // Uses no suffix and a 500 ms duration.
        animateNumberWithDuration(textView, number_start, number_end, "", 500);
    }

    /**
     * 属性动画设置TextView的数字动画效果
     * 起始数字，结束数字，动画时长默认为500ms
     * 默认后面拼接的字符串为""
     * 动画的监听器(可用来监听到动画播放结束)
     */
    public static void animateNumberDefaultListener(final TextView textView,
                                                    String number_start,
                                                    String number_end,
                                                    Animator.AnimatorListener listener) {
        // Same 500 ms and empty suffix as animateNumber, but passes the listener through for end
        // callbacks.
        animateNumberWithListener(textView, number_start, number_end, "", 500, listener);
    }

}
