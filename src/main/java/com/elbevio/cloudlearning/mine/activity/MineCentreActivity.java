/*
 * Shows the signed-in user's name, avatar, score and app version, all read from the shared
 * ClUserInfo singleton, and routes taps to the messages, points and scan screens. One onClick
 * serves every tappable view and tells them apart by reference. The scan screen is started for a
 * result; onActivityResult adds the points it returns to the stored score, writes the total back
 * to ClUserInfo and shows it. Logout first asks for confirmation in a dialog, then hands off to a
 * service looked up by route path.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.image.ImageUtils;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.bcmpt.util.DeviceInfo;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.mine.bean.MineConstants;
import com.elbevio.cloudlearning.viewtools.callback.IntRouteCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.test.mine.R;

import butterknife.ButterKnife;

/**
 * 个人中心：头像、姓名、积分和版本，进入我的消息、积分明细和扫码充值，退出登录
 */
public class MineCentreActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onCreate calls methods on these views without null checks, so the layout must provide each
     * of them.
     */
    ImageView ivLeftBack;
    ImageView ivMineNicelogo;
    RelativeLayout rlMineLogo;
    TextView tvMineNicename;
    TextView tvMiddleTitle;
    ImageView ivRightLogout;
    TextView tvPointsNumbers;
    LinearLayout llMineMymessage;
    LinearLayout llRichScan;
    ImageView ivScanLogo;
    RelativeLayout rlMineRewardNumbers;
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_mine_centre);
        // Binding must come after setContentView, because it looks views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        tvMiddleTitle.setText(R.string.mine_centre_title);
        tvMineNicename.setText(ClUserInfo.getInstance().getName());
        ImageUtils.loadUrl(ivMineNicelogo, ClUserInfo.getInstance().getPhotoUrl(), R.drawable.mine_default_teater_logo);
        tvVersion.setText(getString(R.string.mine_version_s, DeviceInfo.getAppVersionName(this)));
        // One listener serves all five views, so a view added here also needs its own branch in
        // onClick, or a tap on it does nothing.
        for (View view : new View[]{ivLeftBack, ivRightLogout, llMineMymessage, rlMineRewardNumbers, llRichScan}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens change the score (levels, chests, cards), so it is shown afresh.
        tvPointsNumbers.setText(ClUserInfo.getInstance().getScore());
    }

    @Override
    public void onClick(View v) {
        if (v == ivLeftBack) {
            finish();
        } else if (v == llMineMymessage) {
            RouteManager.build(RoutePathConstant.Mine.ACTIVITY_MESSAGES).navigation(this);
        } else if (v == rlMineRewardNumbers) {
            RouteManager.build(RoutePathConstant.Mine.ACTIVITY_REWARD_POINTS).navigation(this);
        } else if (v == llRichScan) {
            // Started with request code MineConstants.RICHSACNCODE, and onActivityResult acts only
            // on that code.
            RouteManager.build(RoutePathConstant.Mine.ACTIVITY_RICHSCAN).navigation(this, MineConstants.RICHSACNCODE);
        } else if (v == ivRightLogout) {
            // The listener receives the dialog's button clicks; only btn_sign_out_sure leads to
            // logout.
            DialogUtils.getInstance().showSignOutDialog(this, null, null, null, new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    if (button.getId() == R.id.btn_sign_out_sure) {
                        logout();
                    }
                }
            });
        }
    }

    private void logout() {
        // ARouter's navigation() returns the provider registered at that path, or null when none
        // is registered; in that case the confirmed logout does nothing.
        IntRouteCallback logoutService = (IntRouteCallback) ARouter.getInstance().build(RoutePathConstant.Login.LOGOUT_SERVICE).navigation();
        if (logoutService != null) {
            logoutService.onRoute(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: our request code, RESULT_OK, an intent, and the tips extra
        // equal to RICHSCAN_SUCCED. A back press finishes the scan screen with RESULT_CANCELED and
        // no data, so the score stays as it was.
        if (requestCode == MineConstants.RICHSACNCODE && resultCode == RESULT_OK && data != null
                && MineConstants.RICHSCAN_SUCCED.equals(data.getStringExtra(MineConstants.RICHSCAN_TIPS))) {
            // A result without the points extra adds 0.
            int points = data.getIntExtra(MineConstants.RICHSCAN_POINT_NUM, 0);
            int score;
            // The score is stored as text. Null, empty or non-numeric text counts as 0, so "120"
            // plus 30 points becomes "150", and "" plus 30 becomes "30".
            try {
                score = Integer.parseInt(ClUserInfo.getInstance().getScore());
            } catch (NumberFormatException e) {
                score = 0;
            }
            ClUserInfo.getInstance().setScore(String.valueOf(score + points));
            // The label is read back from ClUserInfo, so it shows the value that was just stored.
            tvPointsNumbers.setText(ClUserInfo.getInstance().getScore());
            ToastUtils.showToastText(this, getString(R.string.mine_richscan_points_s, MineConstants.RICHSCAN_SUCCED, points));
        }
    }
}
