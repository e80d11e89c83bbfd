/*
 * ButterKnife binding for AnswerCardView: the constructor finds rv_answer_card as a RecyclerView
 * and stores it in the target's field, and unbind clears that field and the target.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class AnswerCardView_ViewBinding<T extends AnswerCardView> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_answer_card, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is nulled, a second unbind reaches this check and throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
