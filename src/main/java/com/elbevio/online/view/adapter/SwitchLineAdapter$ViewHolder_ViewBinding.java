/*
 * Attaches the single TextView of a SwitchLineAdapter.ViewHolder to the item layout by id and
 * nulls it on unbind. A repeated unbind throws because target is already cleared.
 */
package com.elbevio.online.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class SwitchLineAdapter$ViewHolder_ViewBinding<T extends SwitchLineAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchLineAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_item_switchline, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
