/*
 * Lists reward-point entries in a RecyclerView. createHolder inflates
 * mine_rewardpoints_item_layout into a RewardPointsViewHolder, and bindHolder passes the row at
 * the position from dataList to that holder. bind shows the rule name, the signed point change
 * with the "points" suffix, and the entry time relative to HttpHeaders.serverTime. getItemType and
 * getSpanSizes only defer to the base class.
 */
package com.elbevio.cloudlearning.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;
import com.elbevio.cloudlearning.mine.bean.RewardPointsRowsBean;
import com.elbevio.cloudlearning.mine.views.recycler.BaseRecyclerAdapter;
import com.elbevio.cloudlearning.mine.views.recycler.BaseViewHolder;
import com.elbevio.test.mine.R;

public class RewardPointsListAdapter extends BaseRecyclerAdapter<RewardPointsRowsBean> {


    @Override
    public BaseViewHolder<RewardPointsRowsBean> createHolder(ViewGroup parent, int viewType) {
        View rewardpointsRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_rewardpoints_item_layout, parent, false);
        return new RewardPointsViewHolder<>(rewardpointsRootView);
    }

    @Override
    public void bindHolder(BaseViewHolder<RewardPointsRowsBean> holder, int position) {
        RewardPointsRowsBean rewardPointsRowsBean = dataList.get(position);
        // This cast holds because createHolder only ever builds RewardPointsViewHolder instances.
        RewardPointsViewHolder rewardPointsViewHolder = (RewardPointsViewHolder) holder;
        rewardPointsViewHolder.bind(rewardPointsRowsBean);
    }

    @Override
    public int getItemType(int position) {
        return super.getItemType(position);
    }

    @NonNull
    @Override
    public int[] getSpanSizes(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return super.getSpanSizes(recyclerView, viewHolder);
    }

    /**
     * The three text views are found once per holder and then reused for every bound row.
     */
    private static class RewardPointsViewHolder<T> extends BaseViewHolder<T> {
        private final TextView ruleNameText;
        private final TextView pointsText;
        private final TextView timeText;

        RewardPointsViewHolder(View itemView) {
            super(itemView);
            ruleNameText = (TextView)itemView.findViewById(R.id.tv_per_points_contents);
            pointsText = (TextView)itemView.findViewById(R.id.tv_per_points);
            timeText = (TextView)itemView.findViewById(R.id.tv_per_time);
        }

        void bind(RewardPointsRowsBean rewardPointsRowsBean) {
            ruleNameText.setText(rewardPointsRowsBean.getRuleName());
            //points > 0 表示加分，points< 0,表示减分
            if (rewardPointsRowsBean.getPoints() > 0) {
                // A plus sign is added only for gains, for example 5 becomes "+5积分".
                pointsText.setText("+"+rewardPointsRowsBean.getPoints()+"积分");
            } else {
                // Losses get their minus sign from the number itself, so -3 becomes "-3积分"; zero
                // shows as "0积分" with no sign.
                pointsText.setText(rewardPointsRowsBean.getPoints()+"积分");
            }
            // Times are relative to HttpHeaders.serverTime, a shared static value, so every row is
            // measured against the same server clock reading.
            timeText.setText(TimeUtils.formatRelativeTime(rewardPointsRowsBean.getCreateDate(), HttpHeaders.serverTime));
        }
    }
}
