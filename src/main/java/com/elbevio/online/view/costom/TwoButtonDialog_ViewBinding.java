/*
 * Binds TwoButtonDialog's four TextViews and its tip view by id when the dialog's onCreate calls
 * ButterKnife.bind, and sets them back to null on unbind. It adds no click handling; the dialog
 * attaches its own button listeners.
 */
package com.elbevio.online.view.costom;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class TwoButtonDialog_ViewBinding<T extends TwoButtonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TwoButtonDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mOk'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'mContent'", TextView.class);
    // v_tip is looked up as a plain View, so any view type works for it.
    target.mTip = Utils.findRequiredView(source, R.id.v_tip, "field 'mTip'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are cleared, the setters that check for null views only store their
    // values.
    target.mOk = null;
    target.mCancel = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTip = null;

    this.target = null;
  }
}
