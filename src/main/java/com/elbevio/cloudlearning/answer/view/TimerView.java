/*
 * A TextView that shows a count of seconds as formatted time. It counts up from zero when the
 * start time is 0 and down to zero otherwise. startTicking and stopTicking set an enabled flag,
 * and window visibility sets a second flag. updateRunState combines these with goOnRunning and
 * then starts or cancels a one-second repost loop on the view. Each tick changes remainingTime and
 * redraws it. When a countdown reaches zero, the tick stops ticking and notifies the run-out
 * listener.
 */
package com.elbevio.cloudlearning.answer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 描述：最简单的计时器，只显示时间，暂不带有点击暂停播放的功能
 */

@SuppressLint("AppCompatCustomView")
public class TimerView extends TextView {

    /**
     * 设置的初始时间，为0时正计时，否则倒计时
     */
    private long totalTime;

    /**
     * 剩余时间,即运行时的变化时间
     */
    private long remainingTime;

    /**
     * 时间格式，默认mm:ss
     */
    private SimpleDateFormat dateFormat;


    /**
     * Called from tick whenever a countdown tick finds exactly zero seconds remaining.
     */
    private TimeRunOutListener timeRunOutListener;


    // 是否不受窗口可见和开始状态影响继续计时
    private boolean goOnRunning = false;

    private boolean windowVisible;
    /**
     * True while the one-second loop is scheduled, and compared against the computed state so the
     * loop is posted or cancelled only on a change.
     */
    private boolean running;
    private boolean enabled;

    public TimerView(Context context) {
        this(context, null, 0);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDateFormat();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDateFormat();
    }

    private void initDateFormat() {
        dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    }

    /**
     * 设置倒计时一开始的时间
     *
     * @param time 第几秒开始倒计时时间
     */
    public void setTime(long time) {
        this.remainingTime = time;
        this.totalTime = time;

        updateText();
    }

    /**
     * 开始计时
     */
    public void startTicking() {
        enabled = true;

        updateRunState();
    }

    /**
     * 计时暂停
     */
    public void stopTicking() {
        enabled = false;

        updateRunState();
    }

    /**
     * 设置是否继续计时
     *
     * @param goOnRunning 是否继续计时
     */
    public void setGoOnRunning(boolean goOnRunning) {
        this.goOnRunning = goOnRunning;
    }

    /**
     * 设置时间格式
     *
     * @param timeFormat 时间格式，例如：mm:ss
     */
    public void setTimeFormat(String timeFormat) {
        dateFormat = new SimpleDateFormat(timeFormat, Locale.CHINA);
    }

    /**
     * 更新要显示的时间
     */
    private void updateText() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // remainingTime is in seconds, so it is multiplied by 1000 for milliseconds. UTC stops the
        // local offset from shifting the epoch-based Date. Example: 125 seconds shows as 02:05
        // with mm:ss.
        setText(dateFormat.format(new Date(remainingTime * 1000)));
    }

    public long getNextTime() {
        // Gives elapsed seconds in either mode. Counting down from 60 with 45 left gives 15, and
        // counting up from 0 after 15 ticks gives |0 - 15| = 15.
        return Math.abs(totalTime - remainingTime);
    }

    /**
     * 计时完成回调
     */
    public interface TimeRunOutListener {
        void onTimeRunOut();
    }

    public void setTimeRunOut(TimeRunOutListener listener) {
        timeRunOutListener = listener;
    }


    private void updateRunState() {
        // goOnRunning alone keeps the loop going even while the window is hidden or ticking has
        // been stopped.
        boolean shouldRun = ((windowVisible && enabled) || goOnRunning);

        if (shouldRun != running) {
            if (shouldRun) {
                // The first tick is immediate, so a countdown from 10 shows 09 right after
                // starting.
                tick();
                postDelayed(tickRunnable, 1000);
            } else {
                removeCallbacks(tickRunnable);
            }
            running = shouldRun;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = (visibility == VISIBLE);

        updateRunState();
    }

    private void tick() {
        // A start time of 0 selects counting up, and remainingTime then only grows.
        if (totalTime == 0) {
            ++remainingTime;
        } else {
            if (remainingTime <= 0) {
                // Only exactly zero stops ticking and calls the listener. A negative value, such
                // as one from setTime(-5), is clamped to zero with no notification.
                if (remainingTime == 0) {
                    // This clears enabled, but with goOnRunning set the loop keeps running, so
                    // later ticks land here again.
                    stopTicking();

                    if (timeRunOutListener != null) {
                        timeRunOutListener.onTimeRunOut();
                    }
                }
                // 避免剩余时间出现负数
                remainingTime = 0;
                updateText();
                return;
            }

            --remainingTime;
        }
        updateText();
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking running lets a callback that is already executing finish without reposting
            // itself once the loop has been cancelled.
            if (running) {
                tick();
                postDelayed(tickRunnable, 1000);
            }
        }
    };

}
