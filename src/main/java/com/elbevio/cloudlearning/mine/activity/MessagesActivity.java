package com.elbevio.cloudlearning.mine.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.mine.adapter.MessageListAdapter;
import com.elbevio.cloudlearning.mine.bean.MessageListBean;
import com.elbevio.cloudlearning.mine.bean.MessageRowsBean;
import com.elbevio.cloudlearning.mine.bean.MineConstants;
import com.elbevio.cloudlearning.mine.request.MessageListRequest;
import com.elbevio.test.mine.R;

import java.util.List;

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

    private final MessageListAdapter adapter = new MessageListAdapter();
    private int pageNo;
    private boolean hasMore;
    private boolean loading;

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
        mymessageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mymessageRecycleView.setAdapter(adapter);
        mymessageRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    load(pageNo + 1);
                }
            }
        });
        mymessageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        mymessageSwipeRefresh.setRefreshing(true);
        load(1);
    }

    private void load(final int page) {
        loading = true;
        new MessageListRequest(String.valueOf(page), String.valueOf(MineConstants.DEFAULT_SIZE)).execute(new ResponseCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean bean) {
                List<MessageRowsBean> rows = bean == null ? null : bean.getRows();
                if (page == 1) {
                    adapter.setData(rows);
                } else {
                    adapter.addData(rows);
                }
                pageNo = page;
                hasMore = rows != null && rows.size() >= MineConstants.DEFAULT_SIZE;
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    ToastUtils.showToastText(MessagesActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                loading = false;
                mymessageSwipeRefresh.setRefreshing(false);
                tvEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
