/*
 * Shows one numbered cell per answer-sheet entry, styled as unanswered or answered, and reports a
 * tap as a zero-based index to an IndexChangedListener. setAnswers only stores the list and does
 * not notify the RecyclerView, so the caller must refresh it. getItemCount treats a null list as
 * empty. The context passed in is used only to resolve text colors.
 */
package com.elbevio.online.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.AnswerSheetBean;
import com.elbevio.online.view.listener.IndexChangedListener;

import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {
    private Context context;
    private IndexChangedListener listener;
    private List<AnswerSheetBean> data;

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xol_item_answer_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The number counts from one, so position 0 shows 第1题 and position 4 shows 第5题.
        viewHolder.title.setText("第" + (position + 1) + "题");
        if (data.get(position).status == AnswerSheetBean.STATUS.NO_ANSWER) {
            viewHolder.content.setText("未答");
            viewHolder.backgroud.setBackgroundResource(R.mipmap.xol_answer_sheet_item_no_bg);
            viewHolder.content.setTextColor(ContextCompat.getColor(context, R.color.xol_gray_626262));
        } else {
            // Any status other than NO_ANSWER shows the stored userAnswer text on the answered
            // background.
            viewHolder.content.setText(data.get(position).userAnswer);
            viewHolder.backgroud.setBackgroundResource(R.mipmap.xol_answer_sheet_item_bg);
            viewHolder.content.setTextColor(ContextCompat.getColor(context, R.color.xol_brown_8c3e02));
        }

        // A new click listener is set on every bind and captures this position, so a tap reports
        // the index from the last bind. While no listener is set, taps do nothing.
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
        return data == null ? 0 : data.size();
    }

    /**
     * The constructor's ButterKnife.bind call fills the three annotated fields through the
     * matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.st_item_answer_card_title)
        TextView title;
        @BindView(R.id.ctv_item_answer_card_content)
        TextView content;
        @BindView(R.id.ll_item_answer_card)
        View backgroud;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(IndexChangedListener listener) {
        this.listener = listener;
    }

    public void setAnswers(List<AnswerSheetBean> data) {
        this.data = data;
    }

}
