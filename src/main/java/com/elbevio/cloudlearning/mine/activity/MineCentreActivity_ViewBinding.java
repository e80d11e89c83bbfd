/*
 * Connects twelve views of MineCentreActivity to its fields, each found by id in the given source
 * view and cast to the listed type. The views are the back and logout icons, the avatar and its
 * container, nickname, title, points count, message and scan rows, scan icon, reward container and
 * version text. unbind clears all twelve fields and drops the held target. It must run only once,
 * because a second call throws IllegalStateException.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.test.mine.R;

public class MineCentreActivity_ViewBinding implements Unbinder {
  private MineCentreActivity target;

  @UiThread
  public MineCentreActivity_ViewBinding(MineCentreActivity target, View source) {
    // The target is stored first so that unbind can reach the same activity's fields.
    this.target = target;

    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.ivMineNicelogo = Utils.findRequiredViewAsType(source, R.id.iv_mine_nicelogo, "field 'ivMineNicelogo'", ImageView.class);
    target.rlMineLogo = Utils.findRequiredViewAsType(source, R.id.rl_mine_logo, "field 'rlMineLogo'", RelativeLayout.class);
    target.tvMineNicename = Utils.findRequiredViewAsType(source, R.id.tv_mine_nicename, "field 'tvMineNicename'", TextView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.ivRightLogout = Utils.findRequiredViewAsType(source, R.id.iv_right_logout, "field 'ivRightLogout'", ImageView.class);
    target.tvPointsNumbers = Utils.findRequiredViewAsType(source, R.id.tv_points_numbers, "field 'tvPointsNumbers'", TextView.class);
    target.llMineMymessage = Utils.findRequiredViewAsType(source, R.id.ll_mine_mymessage, "field 'llMineMymessage'", LinearLayout.class);
    target.llRichScan = Utils.findRequiredViewAsType(source, R.id.ll_rich_scan, "field 'llRichScan'", LinearLayout.class);
    target.ivScanLogo = Utils.findRequiredViewAsType(source, R.id.iv_scan_logo, "field 'ivScanLogo'", ImageView.class);
    target.rlMineRewardNumbers = Utils.findRequiredViewAsType(source, R.id.rl_mine_reward_numbers, "field 'rlMineRewardNumbers'", RelativeLayout.class);
    // The field name does not follow the id here: tvVersion is bound from R.id.mine_version, so
    // any rename must change both sides.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCentreActivity target = this.target;
    // The target is nulled right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding references to its views after
    // unbinding.
    target.ivLeftBack = null;
    target.ivMineNicelogo = null;
    target.rlMineLogo = null;
    target.tvMineNicename = null;
    target.tvMiddleTitle = null;
    target.ivRightLogout = null;
    target.tvPointsNumbers = null;
    target.llMineMymessage = null;
    target.llRichScan = null;
    target.ivScanLogo = null;
    target.rlMineRewardNumbers = null;
    target.tvVersion = null;
  }
}
