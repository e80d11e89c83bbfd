/*
 * Shows the stored score and a paged list of points records, and opens the points help screen from
 * the descriptor row. An anonymous ListPager supplies only the request for one page, built from
 * the page number, the page size MineConstants.DEFAULT_SIZE, SHOW_ALL and the student id.
 * ListPager does the rest: the first load, pull-to-refresh, the next page at the end of the list,
 * and the empty view.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.mine.adapter.RewardPointsListAdapter;
import com.elbevio.cloudlearning.mine.bean.MineConstants;
import com.elbevio.cloudlearning.mine.bean.RewardPointsListBean;
import com.elbevio.cloudlearning.mine.bean.RewardPointsRowsBean;
import com.elbevio.cloudlearning.mine.request.RewardPointsListRequest;
import com.elbevio.cloudlearning.mine.views.recycler.ListPager;
import com.elbevio.test.mine.R;

import butterknife.ButterKnife;

/**
 * 积分明细：当前积分和积分记录，下拉刷新，滑到底加载下一页；积分说明进入积分规则
 */
public class RewardPointsActivity extends AppCompatActivity {

    /** every kind of points record, not only some */
    private static final String SHOW_ALL = "1";

    ImageView ivLeftBack;
    TextView tvMiddleTitle;
    TextView tvPointsNumbers;
    RelativeLayout rlMineRewardPointsDescriptor;
    RecyclerView rewardpointsRecycleView;
    SwipeRefreshLayout rewardpointsSwipeRefresh;
    TextView tvEmptyView;

    /**
     * Created with the activity and handed to ListPager, which fills it page by page.
     */
    private final RewardPointsListAdapter adapter = new RewardPointsListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_reward_points);
        ButterKnife.bind(this);
        tvMiddleTitle.setText(R.string.mine_reward_points_title);
        // The score is set only here, not in onResume, so a change made while another screen is on
        // top shows only when this screen is opened again.
        tvPointsNumbers.setText(ClUserInfo.getInstance().getScore());
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlMineRewardPointsDescriptor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.build(RoutePathConstant.Mine.ACTIVITY_REWARD_POINTS_HELP).navigation(RewardPointsActivity.this);
            }
        });
        // The pager is not stored in a field; the scroll and refresh listeners it registers keep
        // it reachable. start() shows the spinner and asks for page 1.
        new ListPager<RewardPointsRowsBean, RewardPointsListBean>(this, rewardpointsRecycleView, rewardpointsSwipeRefresh, tvEmptyView, adapter) {
            @Override
            protected void request(int page, ResponseCallback<RewardPointsListBean> callback) {
                // The page number and size go to the request as strings; page numbers start at 1,
                // as ListPager passes them.
                new RewardPointsListRequest(String.valueOf(page), String.valueOf(MineConstants.DEFAULT_SIZE), SHOW_ALL,
                        ClUserInfo.getInstance().getStudentId()).execute(callback);
            }
        }.start();
    }
}
