/*
 * Shows a graded answer report as one numbered cell per RevertAnswerListBean, with a right or
 * wrong icon and the user's answer, or an unanswered style. is_right picks the branch for each
 * cell. setAnswers swaps the list and refreshes the view at once, and a tap passes the zero-based
 * position to an IndexChangedListener.
 */
package com.elbevio.online.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.RevertAnswerListBean;
import com.elbevio.online.view.listener.IndexChangedListener;

import java.util.List;

public class AnswerReportAdapter extends RecyclerView.Adapter<AnswerReportAdapter.ViewHolder> {
    private Context context;
    private IndexChangedListener listener;
    private List<RevertAnswerListBean> data;

    public AnswerReportAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xol_item_answer_report, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {


        // is_right values of 1 and 0 both show the user answer on the answered background and
        // differ only in the status icon. Any other value, such as -1, falls through to the
        // unanswered branch.
        if (data.get(position).is_right == 1) {//正确
            viewHolder.status.setImageResource(R.mipmap.xol_answer_sheet_report_yes);
            viewHolder.content.setText(data.get(position).user_answer);
            viewHolder.backgroud.setBackgroundResource(R.mipmap.xol_answer_sheet_item_bg);
            viewHolder.content.setTextColor(ContextCompat.getColor(context,R.color.xol_brown_8c3e02));
        } else if (data.get(position).is_right == 0) {//错误
            viewHolder.status.setImageResource(R.mipmap.xol_answer_sheet_report_no);
            viewHolder.backgroud.setBackgroundResource(R.mipmap.xol_answer_sheet_item_bg);
            viewHolder.content.setText(data.get(position).user_answer);
            viewHolder.content.setTextColor(ContextCompat.getColor(context,R.color.xol_brown_8c3e02));
        } else {//未答
            // Resource id 0 clears the icon, so a recycled holder does not keep the previous
            // cell's mark.
            viewHolder.status.setImageResource(0);
            viewHolder.content.setText("未答");
            viewHolder.backgroud.setBackgroundResource(R.mipmap.xol_answer_sheet_item_no_bg);
            viewHolder.content.setTextColor(ContextCompat.getColor(context,R.color.xol_gray_626262));
        }

        // This is set after the branches for every cell, so position 2 shows 第3题.
        viewHolder.title.setText("第" + (position + 1) + "题");

        // The listener is rebound on every bind and captures this position. Taps do nothing while
        // no listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIndexChanged(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, before setAnswers is called, gives zero rows, so onBindViewHolder never
        // reads it.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.st_item_answer_card_title)
        TextView title;
        @BindView(R.id.ctv_item_answer_card_content)
        TextView content;
        @BindView(R.id.iv_item_answer_report_status)
        ImageView status;
        @BindView(R.id.ll_item_answer_card)
        View backgroud;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Unlike the answer-card adapter, this method notifies the RecyclerView itself, so callers
     * need no separate refresh.
     */
    public void setAnswers(List<RevertAnswerListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IndexChangedListener listener) {
        this.listener = listener;
    }
}
