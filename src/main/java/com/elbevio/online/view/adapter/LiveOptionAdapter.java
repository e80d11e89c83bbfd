/*
 * Lists the options of a live interaction as letter images, which the viewer taps once to answer.
 * setOptions installs a new list and re-opens answering. The first tap marks that option busy,
 * reports its title through OnOptionSelectedListener and locks further taps until the next
 * setOptions. showAnswers and hideAnswers toggle the option text for DOC-type options, and an
 * adapter of type WHETHER shows no rows.
 */
package com.elbevio.online.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.LiveOptionBean;
import com.elbevio.online.view.costom.liveinteract.LiveInteractView;

import java.util.ArrayList;

public class LiveOptionAdapter extends RecyclerView.Adapter<LiveOptionAdapter.ViewHolder> {
    private ArrayList<LiveOptionBean> options;
    /**
     * Set by the first tap and cleared only by setOptions. All rows share it, so one answer locks
     * every option.
     */
    private boolean submitted;
    private OnOptionSelectedListener listener;
    private boolean showingAnswers;
    /**
     * Fixed at construction and read only by getItemCount, to hide every row for WHETHER.
     */
    LiveInteractView.TYPE type;

    public LiveOptionAdapter(LiveInteractView.TYPE type, OnOptionSelectedListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xol_item_live_option, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null entry leaves the holder untouched, so a recycled view keeps whatever its last
        // bind set.
        if (options.get(position) != null) {
            if (options.get(position).type == LiveInteractView.TYPE.DOC
                    ) {
                viewHolder.tv.setText(options.get(position).content);
                if (showingAnswers) {
                    viewHolder.tv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv.setVisibility(View.GONE);
            }
            setOptionImage(options.get(position).title, viewHolder.iv);
            // A status of 0 shows the letter image. Any other value, such as the 1 set on tap,
            // swaps the image for the progress bar.
            if (options.get(position).status == 0) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.pb.setVisibility(View.GONE);
            } else {
                viewHolder.pb.setVisibility(View.VISIBLE);
                viewHolder.iv.setVisibility(View.GONE);
            }
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read at tap time, so after the first answer a tap on any row is
                    // ignored, even a row bound earlier.
                    if (submitted) {//每一次提交后不允许再次作答
                        return;
                    } else {
                        submitted = true;
                        // The listener is called without a null check, so the constructor must
                        // receive a non-null listener. It runs before the status change and the
                        // refresh.
                        listener.onOptionSelected(options.get(position).title);
                        options.get(position).status = 1;
                        notifyDataSetChanged();
                    }
                }
            };
            viewHolder.iv.setOnClickListener(clickListener);
            viewHolder.tv.setOnClickListener(clickListener);
        }

    }

    public void showAnswers() {
        showingAnswers = true;
        notifyDataSetChanged();
    }

    public void hideAnswers() {
        showingAnswers = false;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_live_option_content)
        TextView tv;
        @BindView(R.id.iv_item_live_option_title)
        ImageView iv;
        @BindView(R.id.pb_live_option)
        ProgressBar pb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(String content);
    }

    /**
     * Maps titles A to F, ignoring case, to their images. For any other title nothing is set, and
     * the view keeps its previous image.
     */
    private void setOptionImage(String title, ImageView iv) {
        if ("A".equalsIgnoreCase(title)) {
            iv.setImageResource(R.mipmap.xol_live_option_a);
        } else if ("B".equalsIgnoreCase(title)) {
            iv.setImageResource(R.mipmap.xol_live_option_b);
        } else if ("C".equalsIgnoreCase(title)) {
            iv.setImageResource(R.mipmap.xol_live_option_c);
        } else if ("D".equalsIgnoreCase(title)) {
            iv.setImageResource(R.mipmap.xol_live_option_d);
        } else if ("E".equalsIgnoreCase(title)) {
            iv.setImageResource(R.mipmap.xol_live_option_e);
        } else if ("F".equalsIgnoreCase(title)) {
            iv.setImageResource(R.mipmap.xol_live_option_f);
        }
    }

    public void setOptions(ArrayList<LiveOptionBean> options) {
        submitted = false;
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // WHETHER always gives zero rows. For any other type, a null list also gives zero.
        return type == LiveInteractView.TYPE.WHETHER ? 0 : options == null ? 0 : options.size();
    }
}
