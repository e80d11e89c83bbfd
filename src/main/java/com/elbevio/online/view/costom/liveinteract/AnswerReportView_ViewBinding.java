/*
 * ButterKnife binding for AnswerReportView. The constructor looks up ctv_answer_report as a
 * TextView and rv_answer_report as a RecyclerView and stores both in the target. It throws if
 * either is missing or of another type.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class AnswerReportView_ViewBinding<T extends AnswerReportView> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerReportView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ctv_answer_report, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_answer_report, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice is rejected; otherwise both bound fields and the target reference are nulled,
    // in that order.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
