/*
 * Red-packet grab overlay driven by a State value and a Handler that counts seconds. show(id)
 * clears pending messages, inflates a fresh layout and enters RED_BEFORE, which shows the grab
 * button. A tap passes packetId to grabCallback, shows a spinner and starts a 5 s MSG_ERROR count,
 * at the end of which the close button appears. RED_SUCCESS and RED_NO show a result screen and
 * start a 5 s MSG_COUNTDOWN, at the end of which the overlay hides itself; RED_CLOSE hides it with
 * a toast. playAnimationThen runs the background animation and applies the state when it ends.
 * setState ignores calls while no layout exists, so after hide() nothing changes until show() is
 * called again.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.R;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.view.costom.StrokeTextView;

import java.lang.ref.WeakReference;

/**
 * 抢红包界面
 */
@NBSInstrumented
public class LiveInteractRedPacketView extends FrameLayout implements View.OnClickListener {
    /**
     * Message ids handled by CountdownHandler; they only need to differ from each other.
     */
    private static final int MSG_COUNTDOWN = 100001;
    private static final int MSG_ERROR     = 100002;
    ImageView          closeButton;
    ImageView          grabButton;
    ImageView          background;
    ImageView          lightBackground;
    TextView           countdownText;
    LinearLayout       successLayout;
    StrokeTextView     creditText;
    StrokeTextView     creditErrorText;
    ProgressBar        loadingBar;
    private View         rootView;
    /**
     * Seconds left before a result screen closes itself; RED_SUCCESS and RED_NO set it back to 5.
     */
    private int          countdownSeconds = 5;
    private GrabCallback grabCallback;
    /**
     * Holds the view weakly, so delayed messages still queued do not keep a discarded view alive.
     */
    private CountdownHandler handler      = new CountdownHandler(this);
    private State            state;
    /**
     * Id given to show(), passed to onGrab; it is "" when RED_BEFORE was set with no argument.
     */
    private String           packetId;
    /**
     * Seconds before the close button reappears after a grab or after RED_ERROR.
     */
    private int              errorSeconds = 5;

    public LiveInteractRedPacketView(@NonNull Context context) {
        this(context, null);
    }

    public LiveInteractRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInteractRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Adds a new copy of the layout on each call; only hide() and show() remove it.
     */
    private void inflateView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.xol_view_grab_red_packet, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView,params);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_grab_redpacket_close);
        grabButton = (ImageView) rootView.findViewById(R.id.iv_grab_redpacket_grab);
        background = (ImageView) rootView.findViewById(R.id.iv_grab_redpacket_bg);
        lightBackground = (ImageView) rootView.findViewById(R.id.iv_grab_redpacket_light_bg);
        countdownText = (TextView) rootView.findViewById(R.id.tv_grab_redpacket_5sec);
        successLayout = (LinearLayout) rootView.findViewById(R.id.ll_grab_redpacket_success);
        creditText = (StrokeTextView) rootView.findViewById(R.id.st_grab_redpacket_credit);
        creditErrorText = (StrokeTextView) rootView.findViewById(R.id.st_grab_redpacket_credit_error);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_grab_redpacket_loading);
        grabButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setGrabRedPacketOnClickCallBack(GrabCallback callback) {
        this.grabCallback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_grab_redpacket_grab) {
            if (TimeUtil.isDoubleClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // With no callback set, the tap changes nothing and the grab button stays.
            if(grabCallback != null){
                grabCallback.onGrab(packetId);
                loadingBar.setVisibility(VISIBLE);
                grabButton.setVisibility(GONE);
                errorSeconds = 5;
                // Example: 5 drops to 4 at 1 s and reaches 0 at 5 s, when the close button is
                // shown and the count stops rescheduling.
                handler.sendEmptyMessageDelayed(MSG_ERROR,1000);
            }
        } else if (id == R.id.iv_grab_redpacket_close) {
            hide();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void updateCountdown() {
        countdownText.setText(countdownSeconds + "秒后自动关闭");
    }

    /**
     * The game's end closes the overlay only while the grab screen is up; result screens keep
     * their own countdown.
     */
    public void onGameOver() {
        if (state == State.RED_BEFORE) {
            loadingBar.setVisibility(GONE);
            setState(State.RED_CLOSE);
        }
    }

    private void showSuccessState() {
        closeButton.setVisibility(VISIBLE);
        countdownText.setVisibility(VISIBLE);
        background.setVisibility(VISIBLE);
        // The light background belongs to the grab screen only, so it is hidden on the result
        // screens.
        lightBackground.setVisibility(GONE);
        grabButton.setVisibility(GONE);
        background.setImageResource(R.mipmap.xol_grab_redpacket_success_bg);
        loadingBar.setVisibility(GONE);
    }
    public void playAnimationThen(final State targetState, final String... args) {
        // While hidden, no animation runs and targetState is never applied.
        if (getVisibility() == GONE) {
            return;
        }
        closeButton.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.xol_grab_redpacket_bg_anim);
        // Overrides any duration in the animation resource with 1000 ms.
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                closeButton.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // args passes straight through, for example the credit value for RED_SUCCESS.
                setState(targetState, args);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        background.startAnimation(animation);
    }

    public void setState(State state, String... args) {
        // No layout exists before the first show() or after hide(), so there are no views to
        // update.
        if (rootView == null) {
            return;
        }
        this.state = state;
        if (state == State.RED_BEFORE) {
            // Only the first argument is used; with none, the id becomes "".
            packetId = (args == null || args.length <= 0) ? "" : args[0];
            resetBeforeState();
            setVisibility(View.VISIBLE);
        } else if(state == State.RED_ERROR){
            // Restarts the 5 s close-button count, dropping one already queued, and changes no
            // visible view.
            handler.removeMessages(MSG_ERROR);
            errorSeconds = 5;
            handler.sendEmptyMessageDelayed(MSG_ERROR,1000);
        }else {
            if (state == State.RED_CLOSE) {
                hide();
                Toast.makeText(getContext(), "老师结束了抢红包游戏", Toast.LENGTH_LONG).show();
            } else if (state == State.RED_SUCCESS) {
                showSuccessState();
                // Example: args "20" shows "20积分"; no args shows "0积分".
                creditText.setText((args == null || args.length <= 0 ? "0" : args[0]) + "积分");
                successLayout.setVisibility(View.VISIBLE);
                creditErrorText.setVisibility(GONE);
                countdownSeconds = 5;
            } else if (state == State.RED_NO) {
                showSuccessState();
                successLayout.setVisibility(GONE);
                creditErrorText.setVisibility(View.VISIBLE);
                creditErrorText.setText("手慢了，红包派完了");
                countdownSeconds = 5;
            }
            // Reached by RED_CLOSE, RED_SUCCESS and RED_NO. After RED_CLOSE rootView is null, so
            // the handler drops the queued countdown message.
            updateCountdown();
            // Example: the screen shows "5秒后自动关闭", then 4, 3, 2 and 1 on the following ticks, and
            // at 5 s it shows 0 and hides.
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    private void resetBeforeState() {
        successLayout.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        countdownText.setVisibility(GONE);
        background.setVisibility(VISIBLE);
        lightBackground.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);
        grabButton.setVisibility(VISIBLE);
        creditErrorText.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        background.setImageResource(R.mipmap.xol_grab_redpacket_bg);
    }

    public boolean isShowing(){
        return getVisibility() == VISIBLE;
    }

    public enum State {
        RED_SUCCESS,
        RED_CLOSE,
        RED_NO,
        RED_BEFORE,
        RED_ERROR,
    }

    public void show(String redPacketId){
        // Drops countdown or error messages left from an earlier packet before the new layout
        // appears.
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        inflateView();
        setState(State.RED_BEFORE,redPacketId);
    }
    public void hide(){
        if(getVisibility() == VISIBLE){
            setVisibility(GONE);
        }
        // Nulling rootView makes setState and the handler ignore later calls until show() inflates
        // again.
        removeAllViews();
        rootView = null;
    }

    private static class CountdownHandler extends Handler {
        private final WeakReference<LiveInteractRedPacketView> viewRef;

        public CountdownHandler(LiveInteractRedPacketView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected view or a removed layout drops the message without rescheduling, which
            // ends that count.
            if (viewRef.get() == null || viewRef.get().rootView == null) {
                return;
            }
            if (msg.what == MSG_COUNTDOWN) {
                viewRef.get().countdownSeconds--;
                viewRef.get().updateCountdown();
                if (viewRef.get().countdownSeconds <= 0) {
                    viewRef.get().hide();
                } else {
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
            } else if (msg.what == MSG_ERROR) {
                viewRef.get().errorSeconds--;
                if (viewRef.get().errorSeconds <= 0) {
                    // Shows the close button only if it is hidden, and does not send MSG_ERROR
                    // again, so the count ends here.
                    if(viewRef.get().closeButton.getVisibility() == GONE){
                        viewRef.get().closeButton.setVisibility(VISIBLE);
                    }
                } else {
                    sendEmptyMessageDelayed(MSG_ERROR, 1000);
                }
            }
        }
    }

    public interface GrabCallback{
        void onGrab(String packetId);
    }
}
