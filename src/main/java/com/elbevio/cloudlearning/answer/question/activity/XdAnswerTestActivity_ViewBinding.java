/*
 * Connects three required views of XdAnswerTestActivity, ans_bt, testBt and analysisBt, to
 * debouncing click listeners that all forward to target.onViewClicked(v). No activity fields are
 * bound, only listeners. unbind() removes the listeners once and throws if it is called again.
 */
package com.elbevio.cloudlearning.answer.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.answer.R;

public class XdAnswerTestActivity_ViewBinding implements Unbinder {
  private XdAnswerTestActivity target;

  /**
   * These three View fields exist only so that unbind() can reach each view and remove its
   * listener.
   */
  private View ansBtView;

  private View testBtView;

  private View analysisBtView;

  @UiThread
  public XdAnswerTestActivity_ViewBinding(final XdAnswerTestActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws during construction if this id is missing, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.ans_bt, "method 'onViewClicked'");
    ansBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.testBt, "method 'onViewClicked'");
    testBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysisBt, "method 'onViewClicked'");
    analysisBtView = view;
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
    XdAnswerTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind() fail at the check above, before it touches
    // the views.
    this.target = null;

    ansBtView.setOnClickListener(null);
    ansBtView = null;
    testBtView.setOnClickListener(null);
    testBtView = null;
    analysisBtView.setOnClickListener(null);
    analysisBtView = null;
  }
}
