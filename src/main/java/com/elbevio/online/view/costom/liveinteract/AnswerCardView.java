/*
 * Shows an answer card as a four-column grid of cells inside this FrameLayout. All three
 * constructors lead to initView, which inflates the layout, binds the RecyclerView and installs an
 * adapter. The adapter forwards each tapped cell's index to the CardClickListener. Callers push
 * the list through setData and register the listener through setClickCallBack. The listener is
 * read on every tap, so it must be set before the first one.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.AnswerSheetBean;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.view.adapter.AnswerCardAdapter;
import com.elbevio.online.view.listener.IndexChangedListener;

import java.util.List;

/**
 * Description:答题陪练答题卡页面
 */
public class AnswerCardView extends FrameLayout {
    @BindView(R.id.rv_answer_card)
    RecyclerView mRecyclerView;

    /**
     * Inflated content root, added as this view's only child; ButterKnife looks the RecyclerView
     * up inside it.
     */
    View           rootView;
    private List<AnswerSheetBean> answerSheets;
    private CardClickListener clickCallback;
    private AnswerCardAdapter adapter;

    public AnswerCardView(Context context) {
        this(context, null);
    }

    public AnswerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // 初始化View
        rootView = LayoutInflater.from(context).inflate(R.layout.xol_view_answer_card, null);
        // Inflating with a null parent drops the layout's own root size, so MATCH_PARENT params
        // are applied here to make the content fill this view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
        // 初始化RecyclerView
        ButterKnife.bind(this, rootView);
        // This runs only after ButterKnife.bind, because mRecyclerView is null until then. The
        // grid puts four cells per row and spaces them with UniformOffsetDecoration, given
        // AppUtil.dpToPx(12.0F) for this screen.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.addItemDecoration(new UniformOffsetDecoration(AppUtil.dpToPx(12.0F, context)));
        adapter = new AnswerCardAdapter(context);
        adapter.setOnItemClickListener(new IndexChangedListener() {
            @Override
            public void onIndexChanged(int position) {
                // Passes the tapped adapter position on unchanged; clickCallback is used without a
                // null check, so setClickCallBack has to be called before any cell can be tapped.
                clickCallback.onItemClick(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the list, hands it to the adapter, then calls notifyDataSetChanged so every visible
     * cell is rebound against the new data.
     */
    public void setData(List<AnswerSheetBean> answerSheets) {
        this.answerSheets = answerSheets;
        adapter.setAnswers(this.answerSheets);
        adapter.notifyDataSetChanged();
    }

    public void setClickCallBack(CardClickListener callBack) {
        this.clickCallback = callBack;
    }

    public interface CardClickListener {
        // 点击索引值的回调
        void onItemClick(int index);
    }
}
