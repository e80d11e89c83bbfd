/*
 * Connects the back icon and title of RichScanActivity to its fields, found by id in the given
 * source view. unbind clears both fields and the target, and throws IllegalStateException if it is
 * called twice.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.test.mine.R;

public class RichScanActivity_ViewBinding implements Unbinder {
  private RichScanActivity target;

  @UiThread
  public RichScanActivity_ViewBinding(RichScanActivity target, View source) {
    this.target = target;

    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichScanActivity target = this.target;
    // The target is cleared next, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvMiddleTitle = null;
  }
}
