package com.elbevio.cloudlearning.mine.views.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T: subclasses make and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected List<T> dataList = new ArrayList<>();

    public abstract BaseViewHolder<T> createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(BaseViewHolder<T> holder, int position);

    /**
     * The view type of the item at position; one type by default.
     */
    public int getItemType(int position) {
        return 0;
    }

    /**
     * The spans that the holder's item takes in a grid: one by default.
     */
    @NonNull
    public int[] getSpanSizes(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return new int[]{1};
    }

    /**
     * Replaces the items, e.g. with the first page.
     */
    public void setData(List<T> items) {
        dataList.clear();
        addData(items);
    }

    /**
     * Appends the items, e.g. of the next page.
     */
    public void addData(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
