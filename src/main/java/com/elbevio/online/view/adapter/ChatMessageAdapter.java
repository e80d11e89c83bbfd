/*
 * Backs a RecyclerView of chat status items and chooses a left or right bubble layout from each
 * item's code. Binding does nothing, so rows show the inflated layouts as they are.
 */
package com.elbevio.online.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.StatusBean;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called; getItemCount treats null as an empty list.
     */
    private List<StatusBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    /**
     * View type 1 gives the left layout, 2 the right layout, and any other code a bare TextView.
     */
    public ChatViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View leftChatView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xol_item_chat_left, parent, false);
            return new ChatViewHolder(leftChatView);
        } else if (viewType == 2) {
            View rightChatView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xol_item_chat_right, parent, false);
            return new ChatViewHolder(rightChatView);
        } else {
            return new ChatViewHolder(new TextView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChatViewHolder((ChatViewHolder) holder, position);
    }

    public void bindChatViewHolder(ChatViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // The item's code is used directly as the view type that createChatViewHolder switches on.
        return items.get(position).code;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The list is stored as given and no change notification is sent.
     */
    public void setItems(List<StatusBean> items) {
        this.items = items;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {

        public ChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
