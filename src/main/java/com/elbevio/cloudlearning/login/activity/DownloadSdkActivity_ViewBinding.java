/*
 * Attaches click handling to two views of DownloadSdkActivity, ids download_sdk_js and
 * download_html, both forwarding to target.onViewClicked; no activity fields are set. unbind
 * detaches both listeners and fails if called twice.
 */
package com.elbevio.cloudlearning.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.login.R;

public class DownloadSdkActivity_ViewBinding implements Unbinder {
  private DownloadSdkActivity target;

  private View viewDownloadSdkJs;

  private View viewDownloadHtml;

  @UiThread
  public DownloadSdkActivity_ViewBinding(DownloadSdkActivity target, View source) {
    this.target = target;

    View view;
    // Bound only for its click, so the view is kept here rather than in the activity. The lookup
    // throws if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.download_sdk_js, "method 'onViewClicked'");
    viewDownloadSdkJs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_html, "method 'onViewClicked'");
    viewDownloadHtml = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSdkActivity target = this.target;
    // A second call fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewDownloadSdkJs.setOnClickListener(null);
    viewDownloadSdkJs = null;
    viewDownloadHtml.setOnClickListener(null);
    viewDownloadHtml = null;
  }
}
