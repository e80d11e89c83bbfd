/*
 * FrameLayout that inflates a chat layout and shows StatusBean items in a vertical RecyclerView.
 * All the work happens in the constructor chain, which inflates the layout, adds it full size,
 * binds the fields through ButterKnife and then attaches a ChatMessageAdapter.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.StatusBean;
import com.elbevio.online.view.adapter.ChatMessageAdapter;

import java.util.List;

/**
 * 聊天窗口
 */
public class ChatView extends FrameLayout {

    /**
     * Package-private so the generated ChatView_ViewBinding can assign it during ButterKnife.bind.
     */
    @BindView(R.id.rv_chat_container)
    RecyclerView mRecyclerView;

    private ChatMessageAdapter adapter;
    private List<StatusBean> messages;

    public ChatView(@NonNull Context context) {
        this(context, null);
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflated with no parent, so the layout's own root params are dropped and the
        // MATCH_PARENT params passed to addView apply.
        View root = LayoutInflater.from(context).inflate(R.layout.xol_view_chat, null);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Must come after inflation, because mRecyclerView is looked up inside root.
        ButterKnife.bind(this, root);
        // LinearLayoutManager lays out items vertically by default.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChatMessageAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(messages);
    }
}
