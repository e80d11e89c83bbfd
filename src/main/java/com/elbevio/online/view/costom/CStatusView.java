/*
 * Overlay that shows a loading spinner, an error or no-data message, or hides itself, according to
 * the STATUS passed to setStatus. In the error and no-data states the whole view is clickable, and
 * a tap calls the OnRetryListener set through setOnclickCallBack.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.online.R;

/**
 * 展示加载中，加载错误，无数据或正常界面
 */

public class CStatusView extends RelativeLayout {

    public enum STATUS {
        LOADING, NOTHING, ERROR, INVISIBLE
    }

    private View contentView;
    private ProgressBar loadingBar;
    private STATUS status = STATUS.INVISIBLE;
    private OnRetryListener retryListener;
    private TextView messageText;

    public interface OnRetryListener{
        void onRetry();
    }

    public CStatusView(Context context) {
        this(context, null);
    }

    public CStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CStatusView(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // Inflated without a parent, then given MATCH_PARENT centred params before being added.
        contentView = LayoutInflater.from(context).inflate(R.layout.xol_status_loading, null);
        messageText = (TextView) contentView.findViewById(R.id.tv_statusloading_text);
        loadingBar = (ProgressBar) contentView.findViewById(R.id.status_loading_bar);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        contentView.setLayoutParams(layoutParams);
        addView(contentView);
    }

    public void setStatus(STATUS status, String... args){
        this.status = status;
        if (status == STATUS.INVISIBLE) {
            setVisibility(GONE);
            return;
        }else{
            setVisibility(VISIBLE);
        }
        // ERROR and NOTHING hide the spinner and enable taps for retry; their messages come from
        // string resources.
        if (status == STATUS.ERROR) {
            setLoadingState(true);
            messageText.setText(getResources().getString(R.string.cs_statusloading_error_text));
        } else if (status == STATUS.NOTHING) {
            setLoadingState(true);
            messageText.setText(getResources().getString(R.string.cs_statusloading_nodata_text));
        } else {
            // LOADING lands here: the message is cleared, taps are disabled and the spinner is
            // shown again, undoing what an earlier error state hid.
            messageText.setText("");
            setLoadingState(false);
            loadingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * setOnClickListener also marks the view clickable, so the clickable state from the last
     * setStatus only holds if setStatus is called after this. The listener is called without a
     * null check, so it must not be null.
     */
    public void setOnclickCallBack(OnRetryListener listener) {
        retryListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                retryListener.onRetry();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * true is passed for ERROR and NOTHING to hide the spinner and enable taps; false only
     * disables taps and leaves the spinner to the caller.
     */
    private void setLoadingState(boolean isError){
        if(isError){
            loadingBar.setVisibility(GONE);
            setClickable(true);
        }else{
            setClickable(false);
        }
    }
}
