package com.elbevio.cloudlearning.mine.views.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of one item of a BaseRecyclerAdapter<T>.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
