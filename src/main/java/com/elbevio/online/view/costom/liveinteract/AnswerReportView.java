/*
 * Shows a titled report: a TextView above a four-column grid of answer results. Every constructor
 * ends in initView, which inflates the layout, binds both views and installs the grid and its
 * adapter. The adapter forwards each tapped item's position to the ReportClickListener. showReport
 * sets the title and hands the answer list to the adapter. setAnswerReportCallBack must be called
 * before the first tap, because the listener is used without a null check.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.RevertAnswerListBean;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.view.adapter.AnswerReportAdapter;
import com.elbevio.online.view.listener.IndexChangedListener;

import java.util.List;

/**
 * Description:答题陪练答疑情况页面
 */
public class AnswerReportView extends FrameLayout {
    @BindView(R.id.ctv_answer_report)
    TextView       mTitle;
    @BindView(R.id.rv_answer_report)
    RecyclerView   mRecyclerView;

    private View rootView;

    private ReportClickListener              clickCallback;
    private       AnswerReportAdapter adapter;

    public AnswerReportView(Context context) {
        this(context, null);
    }

    public AnswerReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // 初始化报告View
        rootView = LayoutInflater.from(context).inflate(R.layout.xol_view_answer_report, null);
        // With a null parent the inflated root loses its own layout size, so MATCH_PARENT params
        // are set to fill this FrameLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
        // 初始化RecyclerView
        ButterKnife.bind(this, rootView);
        // This must follow ButterKnife.bind, since mTitle and mRecyclerView stay null until then.
        // The grid uses four columns, spaced by UniformOffsetDecoration with
        // AppUtil.dpToPx(12.0F).
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.addItemDecoration(new UniformOffsetDecoration(AppUtil.dpToPx(12.0F, context)));
        adapter = new AnswerReportAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IndexChangedListener() {

            @Override
            public void onIndexChanged(int position) {
                // Forwards the tapped position as the index; a tap before setAnswerReportCallBack
                // would dereference a null clickCallback.
                clickCallback.onItemClick(position);
            }
        });
    }

    /**
     * Sets the title directly on mTitle, then passes the answers through to the adapter, guarded
     * by a null check on it.
     */
    public void showReport(String title, List<RevertAnswerListBean> answers) {
        mTitle.setText(title);
        if (adapter != null) {
            adapter.setAnswers(answers);
        }
    }


    public void setAnswerReportCallBack(ReportClickListener callBack) {
        this.clickCallback = callBack;
    }

    public interface ReportClickListener {
        // 点击索引值的回调
        void onItemClick(int index);
    }
}
