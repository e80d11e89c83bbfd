/*
 * Connects seven views of RewardPointsActivity to its fields, each found by id in the given source
 * view and cast to the listed type. The views are the back icon, title, points total,
 * points-description container, list, swipe-refresh container and empty-state text. unbind clears
 * all seven fields and the held target, and throws IllegalStateException if it is called again.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.test.mine.R;

public class RewardPointsActivity_ViewBinding implements Unbinder {
  private RewardPointsActivity target;

  @UiThread
  public RewardPointsActivity_ViewBinding(RewardPointsActivity target, View source) {
    this.target = target;

    // A view whose id is missing from the layout, or whose class differs, makes the lookup fail,
    // with the quoted field description in the error.
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvPointsNumbers = Utils.findRequiredViewAsType(source, R.id.tv_points_numbers, "field 'tvPointsNumbers'", TextView.class);
    target.rlMineRewardPointsDescriptor = Utils.findRequiredViewAsType(source, R.id.rl_mine_reward_points_descriptor, "field 'rlMineRewardPointsDescriptor'", RelativeLayout.class);
    target.rewardpointsRecycleView = Utils.findRequiredViewAsType(source, R.id.rewardpoints_recycle_view, "field 'rewardpointsRecycleView'", RecyclerView.class);
    target.rewardpointsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.rewardpoints_swipe_refresh, "field 'rewardpointsSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_emptyView, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPointsActivity target = this.target;
    // The guard, together with nulling the target on the next line, limits unbind to one
    // successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the list and the refresh views.
    target.ivLeftBack = null;
    target.tvMiddleTitle = null;
    target.tvPointsNumbers = null;
    target.rlMineRewardPointsDescriptor = null;
    target.rewardpointsRecycleView = null;
    target.rewardpointsSwipeRefresh = null;
    target.tvEmptyView = null;
  }
}
