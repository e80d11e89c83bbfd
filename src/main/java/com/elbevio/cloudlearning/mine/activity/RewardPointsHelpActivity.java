/*
 * Shows the stored score above a points-rules page that a WebView loads from the app's own assets,
 * so the page needs no network; the back arrow closes the screen.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.test.mine.R;

import butterknife.ButterKnife;

/**
 * 积分规则：当前积分和 App 自带的规则页
 */
public class RewardPointsHelpActivity extends AppCompatActivity {

    private static final String HELP_PAGE = "file:///android_asset/mine_reward_points_help.html";

    ImageView ivLeftBack;
    TextView tvMiddleTitle;
    TextView tvPointsNumbers;
    RelativeLayout rlMineRewardPointsDescriptor;
    WebView webviewMineRewardshelp;
    ScrollView scrollViewRewardHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_reward_points_help);
        ButterKnife.bind(this);
        tvMiddleTitle.setText(R.string.mine_reward_points_help_title);
        // Read once at creation; the score is not refreshed while the screen stays open.
        tvPointsNumbers.setText(ClUserInfo.getInstance().getScore());
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The WebView loads the page asynchronously; onCreate does not wait for it.
        webviewMineRewardshelp.loadUrl(HELP_PAGE);
    }
}
