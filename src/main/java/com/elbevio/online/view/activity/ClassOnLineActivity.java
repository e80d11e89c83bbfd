/*
 * Shows class cards in a swipeable pager backed by ClassTemplatePresenter, with a page indicator
 * and a status view for the loading, empty and error states. initView connects the presenter to
 * this activity and to a launcher, passes the login extras, and sets up the adapter, page
 * transformer and retry action. onResume then logs in after 500 ms. The presenter answers through
 * onStateChanged, showClassTemplates and showNotice. Adapter changes are queued with
 * mViewPager.post, and pageCount and currentPage are shared between the page listener and
 * updateIndicator.
 */
package com.elbevio.online.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.controller.ClassTemplatePresenter;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.presenter.viewcallback.ClassTemplateCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.adapter.ClassCardPagerAdapter;
import com.elbevio.online.view.costom.CStatusView;
import com.elbevio.online.view.costom.ClassNoticeDialog;
import com.elbevio.online.view.costom.PageScaleTransformer;
import com.elbevio.online.view.costom.StrokeTextView;

import java.util.List;

@NBSInstrumented
public class ClassOnLineActivity extends BaseActivity implements TraceFieldInterface, ClassTemplateCallBack {
    @BindView(R.id.vp_main_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_main_title)
    TextView mTitle;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;
    @BindView(R.id.ll_classonline_indicator)
    LinearLayout mIndicator;

    private ClassCardPagerAdapter adapter;
    /**
     * Set only by updateIndicator. A value of 6 or more switches the indicator from dots to a
     * single text view.
     */
    private int pageCount;
    /**
     * Written by onPageSelected and read by updateIndicator, so the highlighted dot or the page
     * number survives a rebuild of the indicator.
     */
    private int currentPage;
    private ClassTemplatePresenter presenter;
    private ClassNoticeDialog noticeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.xol_activity_classonline;
    }

    @Override
    public void initView() {
        presenter = new ClassTemplatePresenter();
        presenter.attachView(this);
        presenter.setView(new LiveInteractLauncher(this));
        // Reads the extra keys exactly as spelled, "accout" and "passwd". If an extra is missing,
        // getStringExtra passes null.
        presenter.setCredentials(getIntent().getStringExtra("accout"), getIntent().getStringExtra("passwd"));

        adapter = new ClassCardPagerAdapter(presenter);
        // The transformer is given both the pager and the adapter. Passing false draws pages in
        // normal order.
        mViewPager.setPageTransformer(false, new PageScaleTransformer(mViewPager, adapter));
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The retry button on the error or empty status reruns the same login that onResume
        // schedules.
        mCStatusView.setOnclickCallBack(new CStatusView.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.login();
            }
        });
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // NoData and Error clear the cards before showing their status, so stale pages do not stay
        // under it. LastPage matches no branch and leaves the view unchanged.
        if (state == State.Lodding) {
            mCStatusView.setStatus(CStatusView.STATUS.LOADING);
        } else if (state == State.NoData) {
            clearClassList();
            mCStatusView.setStatus(CStatusView.STATUS.NOTHING);
        } else if (state == State.Error) {
            clearClassList();
            mCStatusView.setStatus(CStatusView.STATUS.ERROR);
        } else if (state == State.Success) {
            mCStatusView.setStatus(CStatusView.STATUS.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login runs 500 ms after every resume, so coming back to this screen reloads the
        // list. The Handler is bound to the main thread's looper, because onResume runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.login();
            }
        }, 500);
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // With 6 or more pages only the text child is updated; for example, position 2 of 8
            // shows "-3/8-". With fewer pages, only the dot at position is enabled, and a position
            // past the last dot leaves all dots as they are.
            if (pageCount >= 6) {
                if (mIndicator.getChildCount() > 0 && mIndicator.getChildAt(0) instanceof StrokeTextView) {
                    ((StrokeTextView) mIndicator.getChildAt(0)).setText("-" + (position + 1) + "/" + pageCount + "-");
                }
            } else {
                if (position < mIndicator.getChildCount()) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        if (position == i) {
                            mIndicator.getChildAt(position).setEnabled(true);
                        } else {
                            mIndicator.getChildAt(i).setEnabled(false);
                        }
                    }
                }
            }
            // Stored after the indicator update so that a later updateIndicator call can restore
            // this page.
            currentPage = position;
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    /**
     * Back finishes the activity. A click on the title bar is accepted but does nothing.
     */
    @OnClick({R.id.iv_main_back, R.id.rl_main_title})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_main_back:
                finish();
                break;
            case R.id.rl_main_title:
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * 显示课程列表
     */
    @Override
    public void showClassTemplates(List<ClassTemplateBean> data) {

        // Brings the pager back after clearClassList has hidden it.
        if (data.size() > 0 && mViewPager.getVisibility() == View.GONE) {
            mViewPager.setVisibility(View.VISIBLE);
        }
        // updateClassList only queues the adapter change, while updateIndicator rebuilds the
        // indicator immediately, so the indicator may update before the pages do.
        updateClassList(data);
        updateIndicator(data != null ? data.size() : 0);
    }

    @Override
    public void showNotice(String url) {
        // AppHelper.debug works as a show-once flag. After the first notice it is set to true, and
        // later calls skip the dialog for as long as it stays true. The dialog object is created
        // once and reused.
        if (!isFinishing() && !AppHelper.debug) {
            if (noticeDialog == null) {
                noticeDialog = new ClassNoticeDialog(this);
            }
            noticeDialog.setNoticeHtml(url);
            noticeDialog.show();
            AppHelper.debug = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its window once the
        // activity is destroyed.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    /**
     * For a count of 1 the indicator is hidden but keeps its space. For 2 to 5 it shows 12dp dots
     * with a 14dp gap before each dot after the first. For 6 or more it shows one "-n/N-" text
     * view. Example: with count 3 and currentPage 4 left over from a longer list, there are only
     * three dots, so the first dot is enabled instead.
     */
    private void updateIndicator(int count) {
        pageCount = count;
        // Zero leaves the existing indicator views in place; clearClassList removes them on its
        // own.
        if (pageCount == 0) {
            return;
        }
        if (pageCount == 1) {
            mIndicator.setVisibility(View.INVISIBLE);
        } else {
            if (mIndicator.getVisibility() == View.INVISIBLE) {
                mIndicator.setVisibility(View.VISIBLE);
            }
            int size = AppUtil.dpToPx(12, this);
            int margin = AppUtil.dpToPx(14, this);
            mIndicator.removeAllViews();
            if (count >= 6) {
                StrokeTextView view = (StrokeTextView) LayoutInflater.from(this).inflate(R.layout.xol_view_index, null);
                view.setText("-" + (currentPage + 1) + "/" + pageCount + "-");
                mIndicator.addView(view);
            } else {
                for (int i = 0; i < count; i++) {
                    View v = new View(this);
                    v.setBackgroundResource(R.drawable.xol_selector_classonline_indicator);
                    v.setEnabled(false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    if (i != 0) {
                        params.leftMargin = margin;
                    }
                    mIndicator.addView(v, params);
                }
                // Restores the highlight after removeAllViews, falling back to the first dot when
                // currentPage is out of range.
                if (currentPage < mIndicator.getChildCount()) {
                    mIndicator.getChildAt(currentPage).setEnabled(true);
                } else {
                    mIndicator.getChildAt(0).setEnabled(true);
                }
            }
        }
    }

    @Override
    public boolean checkPermissions(int requestCode, String[] permissions) {
        boolean granted = false;
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    requestCode);
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Order matters: the adapter's data is emptied, the pager and indicator are hidden, and then a
     * refresh is queued to redraw the adapter without pages.
     */
    public void clearClassList() {
        adapter.resetTemplates(null);
        mViewPager.setVisibility(View.GONE);
        mIndicator.removeAllViews();
        refreshAdapter();
    }

    public void updateClassList(final List<ClassTemplateBean> templates) {
        // The check uses the list size and the pager's current item at call time, but the result
        // is applied later in a posted runnable. If a refresh is needed, the data is reset and a
        // refresh follows; otherwise the templates are swapped in without notifying the adapter.
        final boolean refreshNeeded = adapter.refreshIfNeeded(templates.size(), mViewPager.getCurrentItem());
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (refreshNeeded) {
                    adapter.resetTemplates(templates);
                    refreshAdapter();
                } else {
                    adapter.setTemplates(templates);
                }
            }
        });
    }

    private void refreshAdapter() {
        // The neighbor refresh is posted from inside this runnable, so it runs in a later message,
        // after notifyDataSetChanged, and reads the current item as it is after that change.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                notifyPageSelected();
            }
        });
    }

    private void notifyPageSelected() {
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Guards against the runnable running when no adapter is set.
                if (adapter != null) {
                    adapter.refreshNeighbors(mViewPager.getCurrentItem());
                }
            }
        });
    }

    /**
     * Each lifecycle override reports to the tracing agent before it delegates to super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
