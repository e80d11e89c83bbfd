/*
 * Binds the BridgeWebView with id bdwebview from the given root view into
 * WebViewFragment.mBdwebview, and ButterKnife throws if that view is missing or of another type.
 * unbind() clears the field once, and a second call throws IllegalStateException.
 */
package com.elbevio.cloudlearning.answer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mBdwebview = Utils.findRequiredViewAsType(source, R.id.bdwebview, "field 'mBdwebview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBdwebview = null;
  }
}
