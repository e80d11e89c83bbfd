/*
 * Connects five views of MessagesActivity to its fields: back icon, title, message list,
 * swipe-refresh container and empty-state text. Each view is found by id in the given source view.
 * unbind clears those fields and the held target, and is meant to run once, since a second call
 * throws IllegalStateException.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.test.mine.R;

public class MessagesActivity_ViewBinding implements Unbinder {
  private MessagesActivity target;

  @UiThread
  public MessagesActivity_ViewBinding(MessagesActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    // Each lookup casts the found view to the given class, and the quoted description names the
    // field in any lookup error.
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.mymessageRecycleView = Utils.findRequiredViewAsType(source, R.id.mymessage_recycle_view, "field 'mymessageRecycleView'", RecyclerView.class);
    target.mymessageSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mymessage_swipe_refresh, "field 'mymessageSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_emptyView, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesActivity target = this.target;
    // The target is nulled before the fields are cleared, so any repeated unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding.
    target.ivLeftBack = null;
    target.tvMiddleTitle = null;
    target.mymessageRecycleView = null;
    target.mymessageSwipeRefresh = null;
    target.tvEmptyView = null;
  }
}
