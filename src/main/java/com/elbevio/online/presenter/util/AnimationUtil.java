/*
 * Slides a view along one axis with a 300 ms ObjectAnimator on translationY or translationX from
 * min to max, reporting start through onConfirm and end through onCancel of the optional listener.
 * Show variants make the view VISIBLE at start, and hide variants make it GONE at end.
 */
package com.elbevio.online.presenter.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.elbevio.online.view.listener.ConfirmCancelListener;

public class AnimationUtil {
  /**
   * 垂直方向移动View隐藏或显示
   */
  public static void showVertical(final View view, int min, int max,
                                  final ConfirmCancelListener listener) {
    // min and max are pixel offsets from the view's laid-out position, widened to float;
    // showVertical(v, 400, 0, l) slides v up from 400 px below into place.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
        min, max);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        // Visibility changes at start, so the view may be GONE beforehand; a null listener is
        // allowed throughout.
        view.setVisibility(View.VISIBLE);
        if (listener != null) {
          listener.onConfirm();
        }
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // clearAnimation affects only view Animations, so the translation stays at max after the
        // animator ends.
        view.clearAnimation();
        if (listener != null) {
          listener.onCancel();
        }
      }

      // Android calls onAnimationEnd after onAnimationCancel, so a canceled slide still runs the
      // end handling above.
      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.setDuration(300);
    animator.start();
  }

  public static void hideVertical(final View view, int min, int max,
                                  final ConfirmCancelListener listener) {
    // Pass the off-screen offset as max: hideVertical(v, 0, 400, l) slides v down 400 px and then
    // hides it.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
        min, max);
    animator.setDuration(300);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        if (listener != null) {
          listener.onConfirm();
        }
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // GONE is set only once the slide ends, so the view stays visible while it moves out.
        view.setVisibility(View.GONE);
        view.clearAnimation();
        if (listener != null) {
          listener.onCancel();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.start();
  }

  public static void showHorizontal(final View view, int min, int max,
                                  final ConfirmCancelListener listener) {
    // Same flow as showVertical, but on the x axis; negative values slide in from the left.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
        min, max);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        if (listener != null) {
          listener.onConfirm();
        }
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        view.clearAnimation();
        if (listener != null) {
          listener.onCancel();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.setDuration(300);
    animator.start();
  }

  public static void hideHorizontal(final View view, int min, int max,
                                    final ConfirmCancelListener listener) {
    // Same flow as hideVertical, on the x axis; hideHorizontal(v, 0, -300, l) slides 300 px left
    // before hiding.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
        min, max);
    animator.setDuration(300);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        if (listener != null) {
          listener.onConfirm();
        }
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // The view is left at its max offset, so a later show call must start from that offset to
        // avoid a jump.
        view.setVisibility(View.GONE);
        view.clearAnimation();
        if (listener != null) {
          listener.onCancel();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.start();
  }
}
