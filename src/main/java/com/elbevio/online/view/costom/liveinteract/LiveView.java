/*
 * Shows the live video surface with a status overlay, a short-lived message line, a slide-down
 * network hint and a line-switch popup. It serves as the LiveStatusCallBack of the LiveController
 * it creates. pause, resume, reconnect, setOnEvent and setClassRoomInfo forward to that
 * controller, which calls back into updateStatus, showStatus, showMessage and the popup hooks.
 * updateStatus checks each incoming state against the overlay's current state and the network type
 * before anything is shown. release shuts down the controller, the popup and the overlay
 * countdown.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.cytato.weiduan.manager.LiveClassManager;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.ClassRoomInfoBean;
import com.elbevio.online.model.bean.Event;
import com.elbevio.online.model.bean.LivePullStreamBean;
import com.elbevio.online.presenter.util.AnimationUtil;
import com.elbevio.online.presenter.util.NetworkUtil;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.CloudLog;
import com.elbevio.online.presenter.controller.LiveController;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.presenter.viewcallback.LiveStatusCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.activity.LiveInteractActivity;
import com.elbevio.online.view.costom.CLiveStatusView;
import com.elbevio.online.view.costom.CLiveStatusView.STATUS;
import com.elbevio.online.view.costom.SwitchLinePopupWindow;
import com.elbevio.online.view.listener.StatusChangedListener;

/**
 * 直播视频显示
 */

@NBSInstrumented
public class LiveView extends FrameLayout implements LiveStatusCallBack {
    @BindView(R.id.statusview) CLiveStatusView mStatusView;
    @BindView(R.id.surfaceview) SurfaceView mSurfaceView;
    @BindView(R.id.fl_root_view) View mRootLayout;
    @BindView(R.id.tv_switch_line) TextView mSwitchLine;
    @BindView(R.id.rl_live_hint) RelativeLayout mLiveHint;
    @BindView(R.id.iv_live_hint_close) ImageView mHintClose;
    @BindView(R.id.tv_live_hint_text) TextView mHintText;
    /**
     * Created on first use in showLineSwitchDialog and reused afterwards.
     */
    private SwitchLinePopupWindow dialog;
    /**
     * Time in milliseconds when the user closed the hint. It starts at 0, so the first error can
     * show the hint at once, because now − 0 exceeds five minutes.
     */
    private long lastHintDismissTime;
    private LiveController presenter;
    /**
     * Receives the values passed to setMobEnableClick.
     */
    private LiveInteractActivity.OnStatusChangeListener childCallBack;


    public LiveView(@NonNull Context context) {
        this(context, null);
    }

    public LiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and added with match-parent params, so the video fills this
        // view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.xol_view_live, null);
        addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, inflate);

        try {
            presenter = new LiveController();
            presenter.setCallBack(this);
            presenter.setControllerListener(new LiveInteractLauncher(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Taps on the overlay return early when TimeUtil.isClickWithin(800) is true. NET_MOBILE
        // calls onNetworkClick(true), CLASS_ERROR calls onNetworkClick(false), NET_ERROR retries
        // playback, and other statuses are ignored.
        mStatusView.setOnclickCallBack(new StatusChangedListener() {
            @Override
            public void onStatusChanged(STATUS newStatus) {

                if (TimeUtil.isClickWithin(800)) {
                    return;
                }

                if (newStatus == STATUS.NET_MOBILE) {
                    presenter.onNetworkClick(true);
                } else if (newStatus == STATUS.CLASS_ERROR) {
                    presenter.onNetworkClick(false);
                } else if (newStatus == STATUS.NET_ERROR) {//重新连接
                    reconnect();
                }
            }
        });
    }

    public void setClassRoomInfo(ClassRoomInfoBean classRoomInfo) {
        presenter.setClassRoomInfo(classRoomInfo);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void showStatus(STATUS newStatus, String... texts) {
        // ERROR is never shown as such: it may bring up the network hint while the overlay shows
        // CONNECTING, and the texts are dropped.
        if (newStatus == STATUS.ERROR) {
            showHintIfDue();
            mStatusView.setStatus(STATUS.CONNECTING);
        } else {
            mStatusView.setStatus(newStatus, texts);
        }
    }

    /**
     * 通过 live 播放的状态, 转换为 view 的显示状态
     *
     * @param state live 播放的状态
     */
    @Override
    public void updateStatus(STATUS state, String... texts) {
        CloudLog.logError("showPageStatus------" + state + "sdk------" + LiveClassManager.getInstance().versionCode());
        // A repeat of the overlay's current state is ignored entirely, so new texts for that state
        // are not shown.
        if (mStatusView.getStatus() == state) {
            return;
        } else if (state == STATUS.SUCCESS) {
            // 播放成功，直接隐藏空白页
            showStatus(STATUS.INVISIBLE);
        } else if ((mStatusView.getStatus() == STATUS.CLASS_BEFORE
                || mStatusView.getStatus() == STATUS.CLASS_ERROR
                || mStatusView.getStatus() == STATUS.CLASS_END
                || mStatusView.getStatus() == STATUS.CLASS_FINISH)
                && (state == STATUS.INVISIBLE
                || state == STATUS.CONNECTING
                || state == STATUS.SWITCH_LINE_TIMEOUT)) {
            // 自定义状态，不响应接口返回的这些状态
        } else if (mStatusView.getStatus() == STATUS.CLASS_END && state == STATUS.CLASS_FINISH) {
            // 直接响应接口返回的状态
            showStatus(state, texts);
        } else {
            // On the fallback path, no connection always wins: the overlay shows NET_ERROR
            // whatever the state was.
            if (!NetworkUtil.isConnected()) {
                showStatus(STATUS.NET_ERROR);
            } else {
                String networkType = NetworkUtil.getNetworkType(AppHelper.application);
                // Cellular networks outside sandbox mode show NET_MOBILE instead of the state. For
                // example, with the overlay on CONNECTING, an incoming CLASS_END on 4G shows
                // NET_MOBILE, and on Wi-Fi it shows CLASS_END with its texts.
                if (("2G".equals(networkType) || "3G".equals(networkType) || "4G".equals(networkType)) && !AppHelper.sandbox) {
                    showStatus(STATUS.NET_MOBILE);
                } else {
                    showStatus(state, texts);
                }
            }
        }
    }


    @Override
    public void onStateChanged(BaseCallBack.State newState) {
    }

    public void setOnEvent(Event event) {
        presenter.onEvent(event);
    }

    public void setStatusViewBackgroudColor(int color) {
    }

    public void pause() {
        presenter.pausePlay();
    }

    public void resume() {
        presenter.resumePlay();
    }

    public void release() {
        // The controller is released first, and then the popup and the overlay countdown.
        presenter.release(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mStatusView.cancelCountdown();
    }

    public void showLineSwitchDialog() {
        // Does nothing while the controller has no pull lines.
        if (presenter.getCurrentPullList() == null || presenter.getCurrentPullList().size() == 0) {
            return;
        }

        if (dialog == null) {
            dialog = new SwitchLinePopupWindow(getContext(), presenter);
        }
        // Lines and the current line are refreshed each time, and the popup is anchored to the
        // right edge of the root layout.
        dialog.setLines(presenter.getCurrentPullList(), presenter.getCurrentLineInfo());
        dialog.showAtLocation(mRootLayout, Gravity.RIGHT, 0, 0);
    }

    @Override
    public void startLive() {
        // The line list is refreshed only while the popup is open.
        if (dialog != null && dialog.isShowing()) {
            dialog.setLines(presenter.getCurrentPullList(), presenter.getCurrentLineInfo());
        }
    }

    @Override
    public void resetStatus() {
        if (dialog != null && dialog.isShowing()) {
            // Moves the popup's current-line marker only while the popup is open.
            dialog.setCurrentLine(presenter.getCurrentLineInfo());
        }
    }

    @Override
    public void setMobEnableClick(boolean b) {
        if (childCallBack != null) {
            childCallBack.onSwitchLineChanged(b);
        }
    }

    @Override
    public void clearStatus() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setChildCallBack(LiveInteractActivity.OnStatusChangeListener childCallBack) {
        this.childCallBack = childCallBack;
    }

    public void reconnect() {
        presenter.retryPlay();
    }

    @OnClick(R.id.iv_live_hint_close)
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.iv_live_hint_close) {
            lastHintDismissTime = System.currentTimeMillis();
            stopLive();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds the hint text: a fixed sentence followed by a link-styled phrase in orange without
     * underline that opens the line-switch popup. LinkMovementMethod is needed for the
     * ClickableSpan to receive taps.
     */
    private void showNetworkHint() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("当前网络环境较差，建议关闭其他占用带宽程序或尝试");

        SpannableString clickable = new SpannableString("切换线路");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.xol_orange_feaa27));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NBSEventTraceEngine.onClickEventEnter(widget, this);
                showLineSwitchDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        clickable.setSpan(clickableSpan, 0, clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(clickable);
        mHintText.setText(builder);
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void stopLive() {
        // Slides the hint from offset 0 to its own height, unless it is already GONE.
        if (mLiveHint.getVisibility() != GONE) {
            AnimationUtil.hideVertical(mLiveHint, 0, mLiveHint.getHeight(), null);
        }
    }

    private void showHintIfDue() {
        // Shown only when at least 300,000 ms have passed since the last close and the hint is not
        // already visible. For example, after a close at t, an error at t + 4 min shows nothing
        // and one at t + 6 min shows the hint.
        if (System.currentTimeMillis() - lastHintDismissTime >= 5 * 60 * 1000 && mLiveHint.getVisibility() != VISIBLE) {
            showNetworkHint();
            AnimationUtil.showVertical(mLiveHint, mLiveHint.getHeight(), 0, null);
            // Hides the hint again after 10 s. new Handler() binds to the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopLive();
                }
            }, 10 * 1000);
        }
    }

    @Override
    public void showMessage(String... text) {

        // The first string is shown plain and the second in orange; any further strings are
        // ignored. With null or no texts the previous text is shown again.
        if (text != null && text.length > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text[0]);
            if (text.length > 1) {
                SpannableString spannable = new SpannableString(text[1]);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.xol_orange_feaa27)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannable);
            }
            mSwitchLine.setText(builder);
            mSwitchLine.setVisibility(VISIBLE);
        }

        mSwitchLine.setVisibility(VISIBLE);
        if (mSwitchLine.getVisibility() == VISIBLE) {
            // Hides the line after 2000 ms. Each call posts its own hide without removing earlier
            // ones.
            mSwitchLine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwitchLine.setVisibility(GONE);
                }
            }, 2 * 1000);
        }

    }

    public LivePullStreamBean getCurrentLineInfo() {
        return presenter.getCurrentPullStream();
    }

    @Override
    public boolean isPlaying() {
        // Returns the Activity's isFinishing() when the context is an Activity, false for any
        // other context, and true when there is no context.
        return getContext() != null ? (getContext() instanceof Activity ?
                ((Activity) getContext()).isFinishing() : false) : true;
    }

    public void onTeacherStatusChanged(String status) {
        presenter.onTeacherStatusChanged(status);
    }
}
