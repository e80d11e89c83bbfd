/*
 * Check-in panel for a live class: it shows the class time, a running count toward or since the
 * start, and either a check-in button or the user's ranking. setCheckInData inflates the layout
 * once, and only when both beans are non-null. updateView then fills the layout and starts a 1 s
 * Timer whose task posts to handler to tick the count on the handler's thread. A click on the
 * button shows a spinner and calls callback.onCheckIn; the checking and checkedIn flags block
 * repeat calls until updateView runs again. reset() stops the timer, drops pending posts, hides
 * the view and removes the layout, so the next setCheckInData inflates it again.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.bclib.util.DateUtils;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.CheckInfoBean;
import com.elbevio.online.model.bean.ClassRoomBean;
import com.elbevio.online.presenter.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 签到布局
 */
@NBSInstrumented
public class LiveInteractCheckInView extends FrameLayout implements View.OnClickListener {

    private View rootView;

    /**
     * True when checkInInfo.is_checkin equals "1". Set in updateView and read by onClick to ignore
     * further taps.
     */
    private boolean checkedIn = false;

    ProgressBar  progressBar;
    TextView     checkButton;
    TextView     contentText;
    TextView     resultText;
    private Timer              timer;
    /**
     * Bound to the looper of the thread that builds the view. Timer ticks and the delayed reset
     * are posted here, so they touch views on that thread.
     */
    private Handler            handler         = new Handler();
    /**
     * Holds a difference in seconds (start minus server time), lowered by one on each 1 s tick. A
     * positive value means the class has not begun.
     */
    private long               remainingMillis = 0;
    private CheckInfoBean      checkInInfo;
    private ClassRoomBean      classRoom;
    /**
     * The date lines without the countdown suffix, reused by every tick. If it is empty, the next
     * tick stops the timer.
     */
    private String             timeText;
    private CheckInCallback    callback;
    /**
     * True from a button click until the next updateView, so a pending check-in is not sent twice.
     */
    private boolean            checking;

    public LiveInteractCheckInView(@NonNull Context context) {
        this(context, null);
    }

    public LiveInteractCheckInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInteractCheckInView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckInData(CheckInfoBean checkInInfo, ClassRoomBean classRoom) {
        this.checkInInfo = checkInInfo;
        this.classRoom = classRoom;
        // With either bean null nothing is inflated or refreshed, and the panel keeps whatever it
        // showed before.
        if (this.checkInInfo != null && this.classRoom != null) {
            inflateView();
            updateView();
        }
    }

    private void inflateView() {
        // rootView is non-null once inflated; reset() nulls it, so the next call builds a new
        // layout.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.xol_view_check_in, null);
            addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressBar = (ProgressBar) rootView.findViewById(R.id.pb_check_check);
            checkButton = (TextView) rootView.findViewById(R.id.tv_check_check);
            contentText = (TextView) rootView.findViewById(R.id.cft_check_content);
            resultText = (TextView) rootView.findViewById(R.id.cft_check_result);
            checkButton.setOnClickListener(this);
        }
    }

    public void setCheckInCallBack(CheckInCallback callback){
        this.callback = callback;
    }

    private void updateView() {
        // Clears the spinner and the checking flag set by onClick, so each refresh makes the
        // button usable again.
        progressBar.setVisibility(View.GONE);
        checking = false;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        StringBuilder builder  = new StringBuilder();
        Calendar       calendar = Calendar.getInstance();
        builder.append("上课时间\n");
        // If a parse in the try block fails, the assignments after it are skipped and these
        // defaults remain: unparsed dates stay at now and unset seconds stay 0.
        Date startTime = new Date();
        Date endTIme   = new Date();
        long startTimeSecond = 0;
        long systemTimeSecond = 0;
        try {
            startTime = TimeUtil.parseDate("yyyy-MM-dd HH:mm:ss", classRoom.starttime);
            endTIme = TimeUtil.parseDate("yyyy-MM-dd HH:mm:ss", classRoom.endtime);
            startTimeSecond = startTime.getTime() / 1000;
            // Treated as seconds, the same unit as startTimeSecond, since the two are subtracted
            // directly.
            systemTimeSecond = Long.valueOf(classRoom.systemtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Month and day come from the end time and the weekday from the start time; Calendar.MONTH
        // counts from 0, hence the +1.
        calendar.setTime(endTIme);
        builder.append(calendar.get(Calendar.MONTH) + 1).append("月").append(calendar.get(Calendar.DAY_OF_MONTH))
                .append("日").append(" ").append(DateUtils.getWeekday(startTime)).append(" ")
                .append(format.format(startTime)).append("-").append(format.format(endTIme)).append("\n");
        checkedIn = TextUtils.equals(checkInInfo.is_checkin, "1");
        // Captured before the countdown suffix is added, so each tick can rebuild the text with a
        // fresh count.
        timeText = builder.toString();
        resultText.setText("");
        // Example: start 1000 s and server 1090 s gives "已上课" plus 90 s formatted; start 1090 s
        // and server 1000 s gives "距离上课" plus 90 s.
        if (startTimeSecond < systemTimeSecond) {
            builder.append("已上课").append(TimeUtil.formatMinuteSecond(systemTimeSecond - startTimeSecond));
        } else {
            builder.append("距离上课").append(TimeUtil.formatMinuteSecond(startTimeSecond - systemTimeSecond));
        }
        if (checkedIn) {
            checkButton.setVisibility(View.GONE);
            resultText.setText("你是本班第" + checkInInfo.ranking + "名");
            // After a check-in is confirmed, the ranking stays up for 2 s and then the whole panel
            // is reset, unless it was hidden in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isShowing()){
                        reset();
                    }
                }
            }, 2000);
        } else {
            checkButton.setText("签到");
            checkButton.setVisibility(View.VISIBLE);
        }
        // Same difference as the text above, so the first tick continues from it.
        remainingMillis = startTimeSecond - systemTimeSecond;
        startTimer();
        contentText.setText(builder.toString());
        if(!isShowing()){
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId() == R.id.tv_check_check){
            // A tap while already checked in, or while a check-in is pending, is ignored.
            if(checkedIn || checking){
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            checking = true;
            // Clears the label so only the spinner shows on the button.
            checkButton.setText("");
            resultText.setText("");
            progressBar.setVisibility(View.VISIBLE);
            callback.onCheckIn();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Every call replaces any previous task with one repeating 1 s task on a fresh Timer, first run after 1 s.
     */
    private void startTimer() {
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so views are touched only inside the
                // Runnable posted to handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Lowered before the checks, so the value keeps moving even on the tick
                        // that stops the timer.
                        remainingMillis--;
                        if(TextUtils.isEmpty(timeText) || !isShowing()){
                            stopTimer();
                            return;
                        }
                        // Example: starting from 3, ticks show 距离上课 2, 1, then 已上课 0, 1, 2,
                        // because 0 is not above 0 and Math.abs turns negatives into elapsed time.
                        contentText.setText(timeText + (remainingMillis > 0 ? "距离上课" : "已上课") + TimeUtil.formatMinuteSecond(Math.abs(remainingMillis)));
                    }
                });
            }
        }, 1000,1000);
    }

    public boolean isShowing(){
        return getVisibility() == VISIBLE;
    }

    /**
     * A cancelled Timer cannot schedule again, so it is nulled and startTimer creates a new one.
     */
    private void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public void reset(){
        stopTimer();
        // A null token removes every pending Runnable, including the 2 s reset and any queued
        // tick.
        handler.removeCallbacksAndMessages(null);
        if(getVisibility() == VISIBLE){
            setVisibility(GONE);
        }
        // After this the progressBar and text fields still point at the detached views until
        // inflateView runs again.
        removeAllViews();
        rootView = null;
    }

    public interface CheckInCallback{
        void onCheckIn();
    }
}
