/*
 * Circular press-to-record button that counts down a fixed recording time and reports start,
 * progress, stop and slide distance to a PlaybackListener. A down press starts the listener and
 * CountDownTimer at once, and a second down press ends the recording through finishRecording,
 * which also shrinks the rings back. Timer ticks turn the remaining time into elapsed milliseconds
 * and a sweep angle, and the timer's finish ends the recording. PendingStartTask and animateRadius
 * form a second path, where the rings expand first and recording starts only when that animation
 * ends in the pending state.
 */
package com.elbevio.cloudlearning.answer.question.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.MotionEvent;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.buttons.DeviceChecker;
import com.elbevio.cloudlearning.answer.question.playback.PlaybackListener;

public class CaptureButton extends AppCompatImageView {

    private int size;
    /**
     * 大圆半径
     */
    private float radius;
    private float currentRadius;
    /**
     * 内圆半径
     */
    float innerRadius;
    /**
     * 录制时间
     */
    private int duration;
    /**
     * 最短时间
     */
    private int minDuration;

    private int elapsed;

    /**
     * 进度条宽度
     */
    private float strokeWidth;
    /**
     * 外圆与进度条的间距
     */
    private int extraSpace;
    /**
     * 内圆变化步进
     */
    private int ringStep;
    private float touchDownY;
    private float centerX;
    private float centerY;
    /**
     * 是否正在录音
     */
    private boolean isRecording;

    // 内外圆与进度条的颜色
    private int colorRing = 0xEE16AE16;
    private int colorProgress = 0xEEDCDCDC;
    private int colorCenter = 0xFFFFFFFF;

    private RectF arcBounds;

    private ProgressTimer timer;
    private PlaybackListener listener;
    private Paint paint;
    private float sweepAngle;
    private PendingStartTask pendingTask;

    private int state;
    private int buttonFeatures;

    private static final int STATE_IDLE = 1;
    private static final int STATE_PRESSED = 2;
    private static final int STATE_PENDING = 3;
    private static final int STATE_RECORDING = 4;
    private static final int STATE_FINISH = 5;

    public CaptureButton(Context context) {
        super(context);
    }

    public CaptureButton(Context context, int size) {
        super(context);

        this.size = size;
        // Geometry scales with size. For size 120: radius 60, inner radius 45, stroke 8 (integer
        // division), extra space 24, ring step 15 and centre 84, so arcBounds runs from 4 to 164
        // on both axes.
        this.radius = size / 2f;
        this.currentRadius = radius;
        this.innerRadius = radius * 0.75f;
        this.strokeWidth = size / 15;
        this.extraSpace = size / 5;
        this.ringStep = size / 8;

        paint = new Paint();
        paint.setAntiAlias(true);
        sweepAngle = 0;
        pendingTask = new PendingStartTask();
        state = STATE_IDLE;
        buttonFeatures = 0x103;
        duration = 10 * 1000;
        minDuration = 3 * 1000;
        centerX = (size + extraSpace * 2) / 2;
        centerY = (size + extraSpace * 2) / 2;

        arcBounds = new RectF(centerX - (radius + extraSpace - strokeWidth / 2), centerY - (radius + extraSpace - strokeWidth / 2),
                centerX + (radius + extraSpace - strokeWidth / 2), centerY + (radius + extraSpace - strokeWidth / 2));

        // The tick interval is duration/360 in whole milliseconds, about one tick per degree of
        // sweep: 10000 gives 27 ms.
        timer = new ProgressTimer(duration, duration / 360);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is always a square of size + 20, whatever the parent's spec.
        setMeasuredDimension(size + 20, size + 20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    private void resetPress() {
        // Cancels a PendingStartTask posted on this view; if none is queued, nothing happens.
        removeCallbacks(pendingTask);
    }


    private void finishRecording() {
        if (listener != null) {
            // Below minDuration the listener gets onSeek(elapsed) while the timer and recording
            // flag keep running. At or above it, the timer stops, the start icon comes back and
            // onProgress reports the length. In both cases the rings animate back.
            if (elapsed < minDuration) {
                listener.onSeek(elapsed);
            } else {
                timer.cancel();
                isRecording = false;
                setImageResource(R.drawable.ans_capture_start);
                listener.onProgress(elapsed);
            }
        }
        animateToIdle();
    }

    public void setRecodingState(boolean b) {
        isRecording = b;
    }

    private void animateToIdle() {
        // Setting STATE_FINISH before animating means the shared end listener in animateRadius
        // will not start a recording.
        state = STATE_FINISH;
        sweepAngle = 0;
        invalidate();
        animateRadius(currentRadius, radius, innerRadius, radius * 0.75f);
    }

    private void animateRadius(float startRadius, float endRadius, float startInnerRadius, float endInnerRadius) {
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(startRadius, endRadius);
        ValueAnimator innerRadiusAnimator = ValueAnimator.ofFloat(startInnerRadius, endInnerRadius);
        radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        innerRadiusAnimator.addUpdateListener(new RadiusUpdateListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only PendingStartTask sets STATE_PENDING, so only its expanding animation starts
                // the listener and timer here.
                if (state == STATE_PENDING) {
                    if (listener != null) {
                        listener.onStart();
                    }
                    state = STATE_RECORDING;
                    timer.start();
                }
            }
        });
        animatorSet.playTogether(radiusAnimator, innerRadiusAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    private void updateProgress(long millisUntilFinished) {
        // Example: duration 10000 with 7500 ms left gives elapsed 2500 and a sweep of 90 degrees.
        // The timer's finish passes 0, which gives the full duration and 360 degrees.
        elapsed = (int) (duration - millisUntilFinished);
        sweepAngle = 360f - (millisUntilFinished / (float) duration) * 360f;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // CountDownTimer fixes its length and interval when it is built, so a new duration needs a
        // new timer.
        this.timer = new ProgressTimer(duration, duration / 360);
    }

    public void setMinDuration(int duration) {
        this.minDuration = duration;
    }

    public void setCaptureLisenter(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setButtonFeatures(int state) {
        this.buttonFeatures = state;
    }

    public void resetState() {
        state = STATE_IDLE;
    }

    private class ProgressTimer extends CountDownTimer {
        ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Forces progress to full so that elapsed equals duration before finishRecording
            // compares it with minDuration.
            updateProgress(0);
            finishRecording();
        }
    }

    private class PendingStartTask implements Runnable {
        @Override
        public void run() {
            state = STATE_PENDING;
            // On a failed microphone check the state drops back to idle and the listener is told
            // to stop. The animation end handler only starts recording from the pending state, so
            // no recording begins.
            if (DeviceChecker.testMicrophone() != 1) {
                state = STATE_IDLE;
                if (listener != null) {
                    listener.onStop();
                    return;
                }
            }
            // Expands the outer circle by extraSpace and shrinks the inner one by ringStep over
            // 100 ms; for size 120 that is 60 to 84 and 45 to 30.
            animateRadius(currentRadius, currentRadius + extraSpace, innerRadius, innerRadius - ringStep);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                state = STATE_PRESSED;
                // A down press while recording stops the recording; otherwise recording starts
                // right away, without going through PendingStartTask.
                if (isRecording) {
                    finishRecording();
                } else {
                    setImageResource(R.drawable.ans_capture_stop);
                    // state was set to PRESSED just above, so this block runs on every down press
                    // that is not stopping a recording.
                    if (state == STATE_PRESSED) {
                        if (listener != null) {
                            listener.onStart();
                            Log.w("zzs", "startRecordzuikaishi:"+System.currentTimeMillis());
                        }
                        state = STATE_RECORDING;
                        timer.start();
                        isRecording = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null && state == STATE_RECORDING) {
                    // 只有处于下面两种模式之一才发送滑动事件
                    if (buttonFeatures == 0x102 || buttonFeatures == 0x103) {
                        listener.onRateChanged(touchDownY - event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                resetPress();
                break;
        }
        // Returns true for every event so that the view keeps receiving the rest of the gesture.
        return true;
    }
}
