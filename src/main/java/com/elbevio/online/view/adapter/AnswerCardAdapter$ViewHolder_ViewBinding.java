/*
 * Wires an AnswerCardAdapter.ViewHolder's title, content and background fields to views in its
 * item layout by id, and nulls them again on unbind. The constructor must run before unbind, and a
 * second unbind throws because target is already cleared.
 */
package com.elbevio.online.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class AnswerCardAdapter$ViewHolder_ViewBinding<T extends AnswerCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item layout or names a view of
    // another type, so all three ids must exist there.
    target.title = Utils.findRequiredViewAsType(source, R.id.st_item_answer_card_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ctv_item_answer_card_content, "field 'content'", TextView.class);
    target.backgroud = Utils.findRequiredView(source, R.id.ll_item_answer_card, "field 'backgroud'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;
    target.backgroud = null;

    this.target = null;
  }
}
