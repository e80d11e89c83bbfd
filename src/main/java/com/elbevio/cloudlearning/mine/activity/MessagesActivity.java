/*
 * Message list screen. An anonymous ListPager wires the recycler view, swipe-refresh layout,
 * empty-state view and adapter together and calls request for each page. request sends
 * MessageListRequest with the page number and a fixed page size as strings and passes the pager's
 * own callback through. This class only supplies the request and calls start.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.mine.adapter.MessageListAdapter;
import com.elbevio.cloudlearning.mine.bean.MessageListBean;
import com.elbevio.cloudlearning.mine.bean.MessageRowsBean;
import com.elbevio.cloudlearning.mine.bean.MineConstants;
import com.elbevio.cloudlearning.mine.request.MessageListRequest;
import com.elbevio.cloudlearning.mine.views.recycler.ListPager;
import com.elbevio.test.mine.R;

import butterknife.ButterKnife;

/**
 * 我的消息：下拉刷新，滑到底加载下一页，没有消息时显示空页
 */
public class MessagesActivity extends AppCompatActivity {

    ImageView ivLeftBack;
    TextView tvMiddleTitle;
    RecyclerView mymessageRecycleView;
    SwipeRefreshLayout mymessageSwipeRefresh;
    TextView tvEmptyView;

    /**
     * One adapter per screen, handed to the pager at creation.
     */
    private final MessageListAdapter adapter = new MessageListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_messages);
        ButterKnife.bind(this);
        tvMiddleTitle.setText(R.string.mine_messages_title);
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing loads until start() is called on the pager at the end of this statement.
        new ListPager<MessageRowsBean, MessageListBean>(this, mymessageRecycleView, mymessageSwipeRefresh, tvEmptyView, adapter) {
            @Override
            protected void request(int page, ResponseCallback<MessageListBean> callback) {
                // Both numbers are converted to strings, e.g. page 2 becomes "2".
                new MessageListRequest(String.valueOf(page), String.valueOf(MineConstants.DEFAULT_SIZE)).execute(callback);
            }
        }.start();
    }
}
