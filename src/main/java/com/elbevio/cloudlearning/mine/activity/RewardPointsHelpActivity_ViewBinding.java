/*
 * Connects six views of RewardPointsHelpActivity to its fields, each found by id in the given
 * source view and cast to the listed type. The views are the back icon, title, points total,
 * description container, a WebView and a ScrollView. unbind clears all six fields and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.test.mine.R;

public class RewardPointsHelpActivity_ViewBinding implements Unbinder {
  private RewardPointsHelpActivity target;

  @UiThread
  public RewardPointsHelpActivity_ViewBinding(RewardPointsHelpActivity target, View source) {
    this.target = target;

    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvPointsNumbers = Utils.findRequiredViewAsType(source, R.id.tv_points_numbers, "field 'tvPointsNumbers'", TextView.class);
    target.rlMineRewardPointsDescriptor = Utils.findRequiredViewAsType(source, R.id.rl_mine_reward_points_descriptor, "field 'rlMineRewardPointsDescriptor'", RelativeLayout.class);
    // The WebView and the ScrollView are bound by the same id lookup as the plain widgets.
    target.webviewMineRewardshelp = Utils.findRequiredViewAsType(source, R.id.webview_mine_rewardshelp, "field 'webviewMineRewardshelp'", WebView.class);
    target.scrollViewRewardHelp = Utils.findRequiredViewAsType(source, R.id.scrollView_reward_help, "field 'scrollViewRewardHelp'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPointsHelpActivity target = this.target;
    // The target is nulled right after this check, so repeated unbinding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvMiddleTitle = null;
    target.tvPointsNumbers = null;
    target.rlMineRewardPointsDescriptor = null;
    target.webviewMineRewardshelp = null;
    target.scrollViewRewardHelp = null;
  }
}
