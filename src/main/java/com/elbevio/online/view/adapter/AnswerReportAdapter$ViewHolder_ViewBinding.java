/*
 * Binds the four view fields of an AnswerReportAdapter.ViewHolder to views in the item layout by
 * id, and nulls them on unbind. The background, title and content ids are the same ones the
 * answer-card binding looks up, so that layout must contain them as well. A second unbind throws
 * because target is cleared at the end of the first.
 */
package com.elbevio.online.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class AnswerReportAdapter$ViewHolder_ViewBinding<T extends AnswerReportAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerReportAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.backgroud = Utils.findRequiredView(source, R.id.ll_item_answer_card, "field 'backgroud'");
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_item_answer_report_status, "field 'status'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.st_item_answer_card_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ctv_item_answer_card_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backgroud = null;
    target.status = null;
    target.title = null;
    target.content = null;

    this.target = null;
  }
}
