/*
 * Lists playback lines under a fixed header row and highlights the line whose id matches the
 * current LineInfo. Row 0 is the header, so row n shows lines.get(n - 1) and the row count is the
 * list size plus one. A tap on a line row hands that LivePullStreamBean to OnLineSelectedListener.
 * setLines and setLineInfo only store values, so the caller must refresh the list afterwards.
 */
package com.elbevio.online.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytato.weiduan.player.LineInfo;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.LivePullStreamBean;
import com.elbevio.online.presenter.util.AppUtil;

import java.util.List;

public class SwitchLineAdapter extends RecyclerView.Adapter<SwitchLineAdapter.ViewHolder> {
    private List<LivePullStreamBean> lines;
    /**
     * Padding and colors are resolved once from the constructor's context, so each bind only
     * applies stored ints.
     */
    private Style styles = new Style();
    private LineInfo lineInfo;

    public SwitchLineAdapter(Context context, OnLineSelectedListener listener) {
        // Converts 12dp to pixels here; this left padding is applied only to the header row.
        styles.paddingLeft = AppUtil.dpToPx(12.0F,context);
        styles.normalColor = ContextCompat.getColor(context,android.R.color.white);
        styles.selectedColor = ContextCompat.getColor(context,R.color.xol_orange_feaa27);
        this.listener = listener;
    }

    public void setLineInfo(LineInfo lineInfo) {
        this.lineInfo = lineInfo;
    }

    public void setLines(List<LivePullStreamBean> lines) {
        this.lines = lines;
    }

    class Style {
        private int paddingLeft;
        private int normalColor;
        private int selectedColor;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_switchline)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnLineSelectedListener listener;

    public interface OnLineSelectedListener {
        void onLineSelected(LivePullStreamBean lineBean);
    }

    @Override
    public SwitchLineAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new SwitchLineAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xol_item_popwindow_switchline, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SwitchLineAdapter.ViewHolder viewHolder, final int position) {
        //第一行为标题
        if (position == 0) {
            // Recycled holders can move between header and line rows, so each branch sets its own
            // padding, gravity, size, color, text and click listener.
            viewHolder.tv.setPadding(styles.paddingLeft,0,0,0);
            viewHolder.tv.setGravity(Gravity.CENTER_VERTICAL);
            viewHolder.tv.setText("切换线路");
            viewHolder.tv.setTextSize(13);
            viewHolder.tv.setTextColor(styles.normalColor);
            // Clearing the listener keeps the header from reusing a line row's click handler after
            // recycling.
            viewHolder.itemView.setOnClickListener(null);
        } else {
            viewHolder.tv.setPadding(0,0,0,0);
            if (lineInfo != null) {
                // With lines A (id 1) and B (id 2) and a LineInfo id of 2, row 2 gets the selected
                // color and row 1 the normal one.
                if (TextUtils.equals(lineInfo.getLineId(), lines.get(position - 1).id)) {
                    viewHolder.tv.setTextColor(styles.selectedColor);
                } else {
                    viewHolder.tv.setTextColor(styles.normalColor);
                }
            } else {
                viewHolder.tv.setTextColor(styles.normalColor);
            }
            viewHolder.tv.setGravity(Gravity.CENTER);
            viewHolder.tv.setTextSize(14);
            viewHolder.tv.setText(lines.get(position - 1).name);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        return;
                    }
                    // The captured position is checked against the list as it is at tap time, so a
                    // tap is dropped if the list has since shrunk below that row.
                    if (position -1 < lines.size()) {
                        listener.onLineSelected(lines.get(position - 1));
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, header included; an empty list gives the header alone.
        return lines == null ? 0 : lines.size() + 1;
    }
}
