/*
 * Hosts the live-class interaction panel, which holds an option list, a toggle handle and a yes/no
 * row, and slides it horizontally into and out of view. Callers set the callback and the option
 * list (setOptionData) before applyType, because applyType builds a new LiveOptionAdapter from the
 * list stored at that moment. show, hide and refreshPosition use that adapter and the stored type,
 * so they need applyType to have run first. Answers picked in the list or on the yes/no buttons
 * reach the caller through onTextChanged, and the handle reports operateIn through onToggle.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.LiveOptionBean;
import com.elbevio.online.presenter.util.AnimationUtil;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.view.listener.ConfirmCancelListener;
import com.elbevio.online.view.listener.TextToggleListener;
import com.elbevio.online.view.adapter.LiveOptionAdapter;

import java.util.ArrayList;

/**
 * 直播互动选项
 */
public class LiveInteractView extends FrameLayout {
    private View rootView;
    @BindView(R.id.rv_live_option) RecyclerView mRecyclerView;
    @BindView(R.id.iv_live_option_operate) ImageView mOperate;
    @BindView(R.id.ll_live_option_whether) LinearLayout mWhetherLayout;
    @BindView(R.id.tv_live_option_yes) TextView mYes;
    @BindView(R.id.tv_live_option_no) TextView mNo;
    @BindView(R.id.pb_live_option_yes) ProgressBar mPbYes;
    @BindView(R.id.pb_live_option_no) ProgressBar mPbNo;
    /**
     * Last value passed to setOperateImage. The handle's click hands it to onToggle, and
     * refreshPosition uses it to pick the starting offset for the DOC type.
     */
    private boolean operateIn;
    /**
     * Set by the first yes or no tap so that later taps on the same question are ignored.
     * applyType clears it for WHETHER.
     */
    private boolean answered;
    private TextToggleListener callBack;
    private LiveOptionAdapter adapter;
    private ArrayList<LiveOptionBean> optionData;
    /**
     * Mode chosen in applyType. refreshPosition branches on it and moves nothing while it is still
     * null.
     */
    private TYPE type;

    public LiveInteractView(Context context) {
        this(context, null);
    }

    public LiveInteractView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInteractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the layout root's own params are dropped; the next line
        // supplies wrap-content width and full height instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.xol_view_live_option, null);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rootView);
        // Fills the @BindView fields through LiveInteractView_ViewBinding. They are null before
        // this line, so the listeners and the layout manager below must come after it.
        ButterKnife.bind(this, rootView);

        // The handle only reports the current operateIn; its image changes only when
        // setOperateImage is called.
        mOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callBack != null) {
                    callBack.onToggle(operateIn);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 55 dp gap above the first option, a 20 dp gap between options and 20 dp below the
        // last one.
        mRecyclerView.addItemDecoration(new LiveOptionSpacingDecoration(getContext()));
    }

    public void setOnClickCallBack(TextToggleListener callBack) {
        this.callBack = callBack;
    }

    /**
     * digOut true shows the "in" image and records operateIn = true; refreshPosition then slides a
     * DOC panel out from the partly hidden offset instead of its current translation.
     */
    public void setOperateImage(boolean digOut) {
        this.operateIn = digOut;
        mOperate.setImageResource(digOut ? R.mipmap.xol_live_option_in : R.mipmap.xol_live_option_out);
    }

    /**
     * Every call hides the handle and the yes/no row first and replaces the adapter, so each
     * branch turns on only the controls its type needs.
     */
    public void applyType(TYPE type) {
        this.type = type;
        mOperate.setVisibility(GONE);
        mWhetherLayout.setVisibility(GONE);
        // A choice in the list is forwarded as its answer text to callBack.onTextChanged, and is
        // dropped when no callback has been set.
        adapter = new LiveOptionAdapter(type, new LiveOptionAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String answer) {
                if (callBack != null) {
                    callBack.onTextChanged(answer);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // DOC shows the handle in its "out" state and slides the panel from a translation of 389
        // dp to 0, fully on screen.
        if (type == TYPE.DOC) {
            mOperate.setVisibility(VISIBLE);
            setOperateImage(false);
            adapter.setOptions(optionData);
            adapter.hideAnswers();
            adapter.showAnswers();
            slideTo(AppUtil.dpToPx(389, getContext()), 0);
        } else if (type == TYPE.DEF) {
            adapter.setOptions(optionData);
            slideTo(AppUtil.dpToPx(345, getContext()), AppUtil.dpToPx(345, getContext()) - AppUtil.dpToPx(90, getContext()));
        } else if (type == TYPE.WHETHER) {
            mWhetherLayout.setVisibility(VISIBLE);
            // Reset before the buttons get new listeners, so a new yes/no question accepts one tap
            // again.
            answered = false;
            resetWhetherButtons();
            adapter.setOptions(optionData);
            slideTo(AppUtil.dpToPx(345, getContext()), AppUtil.dpToPx(345, getContext()) - AppUtil.dpToPx(90, getContext()));
        } else if (type == TYPE.MORE) {
            adapter.setOptions(optionData);
            slideTo(AppUtil.dpToPx(345, getContext()), AppUtil.dpToPx(345, getContext()) - AppUtil.dpToPx(90, getContext()));
        }
    }

    public void setOptionData(ArrayList<LiveOptionBean> options) {
        this.optionData = options;
    }

    public enum TYPE {
        DOC,
        DEF,
        WHETHER,
        MORE
    }

    /**
     * Restores both button labels and hides their progress bars, then installs listeners that act
     * only on the first tap. The tapped button swaps its label for a spinner and the caller
     * receives "是" or "否". answered is set even without a callback, which still blocks later taps.
     */
    private void resetWhetherButtons() {
        updateButtonState(false, mYes);
        updateButtonState(false, mNo);
        mYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (answered) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                answered = true;
                if (callBack != null) {
                    updateButtonState(true, mYes);
                    callBack.onTextChanged("是");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (answered) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                answered = true;
                if (callBack != null) {
                    updateButtonState(true, mNo);
                    callBack.onTextChanged("否");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Chooses the label and progress bar pair by view id. confirm true blanks the label and shows
     * the bar; false hides the bar and restores the label text. Any other view is ignored.
     */
    private void updateButtonState(boolean confirm, View view) {
        if (view.getId() == R.id.tv_live_option_yes) {
            if (confirm) {
                mPbYes.setVisibility(VISIBLE);
                mYes.setText("");
            } else {
                mPbYes.setVisibility(GONE);
                mYes.setText("是");
            }
        } else if (view.getId() == R.id.tv_live_option_no) {
            if (confirm) {
                mPbNo.setVisibility(VISIBLE);
                mNo.setText("");
            } else {
                mPbNo.setVisibility(GONE);
                mNo.setText("否");
            }
        }
    }

    /**
     * Animates this view's horizontal offset from pos to pos_to through
     * AnimationUtil.showHorizontal, with no completion listener. slideOut does the same through
     * hideHorizontal.
     */
    private void slideTo(int pos, int pos_to) {
        AnimationUtil.showHorizontal(this, pos, pos_to, null);
    }

    private void slideOut(int pos, int pos_to) {
        AnimationUtil.hideHorizontal(this, pos, pos_to, null);
    }

    /**
     * 滑入屏幕
     */
    public void show() {
        // Restores the answers in the list and slides back from wherever the panel currently is to
        // offset 0.
        adapter.showAnswers();
        slideTo((int) getTranslationX(), 0);
    }

    /**
     * 滑出屏幕
     */
    public void hide() {
        // Slides from the current translation to 389 − 134 = 255 dp. The answers are hidden only
        // when AnimationUtil invokes onCancel; onConfirm does nothing.
        AnimationUtil.showHorizontal(this, (int) getTranslationX(), AppUtil.dpToPx(389, getContext()) - AppUtil.dpToPx(134, getContext()), new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                adapter.hideAnswers();
            }
        });
    }

    /**
     * 刷新 View 位置
     */
    public void refreshPosition() {
        // A GONE panel is left where it is.
        if (getVisibility() == GONE) {
            return;
        }

        if (type == TYPE.DOC) {
            // With operateIn the slide starts from 255 dp (389 − 134); otherwise it starts from
            // the current translation. Either way it ends at 389 dp.
            if (operateIn) {
                slideOut(AppUtil.dpToPx(389, getContext()) - AppUtil.dpToPx(134, getContext()), AppUtil.dpToPx(389, getContext()));
            } else {
                slideOut((int) getTranslationX(), AppUtil.dpToPx(389, getContext()));
            }

        } else if (type == TYPE.DEF) {
            // DEF, MORE and WHETHER all slide from 255 dp (345 − 90) to 345 dp.
            slideOut(AppUtil.dpToPx(345, getContext()) - AppUtil.dpToPx(90, getContext()), AppUtil.dpToPx(345, getContext()));
        } else if (type == TYPE.MORE) {
            slideOut(AppUtil.dpToPx(345, getContext()) - AppUtil.dpToPx(90, getContext()), AppUtil.dpToPx(345, getContext()));
        } else if (type == TYPE.WHETHER) {
            slideOut(AppUtil.dpToPx(345, getContext()) - AppUtil.dpToPx(90, getContext()), AppUtil.dpToPx(345, getContext()));
        }
    }
}
