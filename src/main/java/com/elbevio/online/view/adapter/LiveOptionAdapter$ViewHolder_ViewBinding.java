/*
 * Connects a LiveOptionAdapter.ViewHolder's text, image and progress views to the item layout by
 * id, and clears them on unbind. The lookups throw if an id is missing or names a view of another
 * type. A second unbind throws because target is already null.
 */
package com.elbevio.online.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class LiveOptionAdapter$ViewHolder_ViewBinding<T extends LiveOptionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveOptionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_item_live_option_content, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_item_live_option_title, "field 'iv'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_live_option, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.iv = null;
    target.pb = null;

    this.target = null;
  }
}
