/*
 * Subclasses supply only request(page, callback); the constructor sets up the list and its
 * listeners, and start() loads the first page. Page numbers start at 1. Page 1 replaces the
 * adapter's data and later pages are appended. A full page of at least MineConstants.DEFAULT_SIZE
 * rows means more may follow, and reaching the bottom then loads pageNo + 1. The loading flag
 * prevents a second next-page request while one is open. onFinish clears the flag, stops the
 * spinner and shows the empty view when the adapter holds nothing.
 */
package com.elbevio.cloudlearning.mine.views.recycler;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.mine.bean.MineConstants;

import java.util.List;

/**
 * Pages rows into a list: the first page on start and on pull to refresh, the next one when the
 * list is scrolled to its end, and the empty view when there are no rows.
 */
public abstract class ListPager<T, P extends ListPager.Page<T>> {

    /**
     * One page of rows as the server sends it.
     */
    public interface Page<T> {
        List<T> getRows();
    }

    private final Activity activity;
    private final SwipeRefreshLayout refresh;
    private final View emptyView;
    private final BaseRecyclerAdapter<T> adapter;
    /**
     * The last page loaded successfully; 0 until the first success.
     */
    private int pageNo;
    private boolean hasMore;
    private boolean loading;

    public ListPager(Activity activity, RecyclerView list, SwipeRefreshLayout refresh, View emptyView, BaseRecyclerAdapter<T> adapter) {
        this.activity = activity;
        this.refresh = refresh;
        this.emptyView = emptyView;
        this.adapter = adapter;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled after a layout change, so a first page too
                // short to fill the screen already triggers the next page.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    load(pageNo + 1);
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
    }

    /**
     * Asks the server for one page of MineConstants.DEFAULT_SIZE rows.
     */
    protected abstract void request(int page, ResponseCallback<P> callback);

    public void start() {
        refresh.setRefreshing(true);
        load(1);
    }

    private void load(final int page) {
        loading = true;
        request(page, new ResponseCallback<P>() {
            @Override
            public void onSuccess(P bean) {
                // A null page or null rows empties the list on page 1, adds nothing on later
                // pages, and sets hasMore to false.
                List<T> rows = bean == null ? null : bean.getRows();
                if (page == 1) {
                    adapter.setData(rows);
                } else {
                    adapter.addData(rows);
                }
                // Advanced only on success, so a failed next page is requested again on the next
                // scroll to the bottom.
                pageNo = page;
                // If DEFAULT_SIZE were 10, a page of 10 rows sets hasMore and a page of 7 marks
                // the last page.
                hasMore = rows != null && rows.size() >= MineConstants.DEFAULT_SIZE;
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!activity.isFinishing()) {
                    ToastUtils.showToastText(activity, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Clears loading so a scroll to the bottom can request again.
                loading = false;
                refresh.setRefreshing(false);
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
