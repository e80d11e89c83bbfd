/*
 * Extends ViewPager to report a leftward drag that goes past the last page, through one listener
 * callback. onInterceptTouchEvent records the start x, the page shown at that moment and a cleared
 * fired flag on each ACTION_DOWN it sees. onTouchEvent then checks ACTION_MOVE events against that
 * state. When the adapter has one page, or the gesture began on the last page, a move more than
 * 100 px left of the start calls onLastSlide once per gesture. Every event is still handed to the
 * ViewPager, so normal paging is unchanged.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class AnswerSheetViewPager extends ViewPager {
    public AnswerSheetViewPager(Context context) {
        super(context);
    }

    public AnswerSheetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int downPage = 0;
    private float downX = 0;
    /**
     * Set on the first callback of a gesture, so the listener runs at most once until the next
     * ACTION_DOWN clears it.
     */
    private boolean lastSlideFired = false;

    public void setLastSlideCallBack(OnLastSlideListener listener) {
        this.listener = listener;
    }

    private OnLastSlideListener listener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPage = getCurrentItem();
            lastSlideFired = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Without an adapter there is no page count to compare with, so the event goes
                // straight to the ViewPager.
                if (getAdapter() == null) {
                    return super.onTouchEvent(ev);
                }
                if (getAdapter().getCount() == 1) {//只有一页
                    // downX is kept from ACTION_DOWN, so the 100 px is measured over the whole
                    // gesture. For example, x going from 500 to 380 gives -120 and fires once
                    // per gesture.
                    float moveX = ev.getX() - downX;
                    if (moveX < -100 && listener != null && !lastSlideFired) {//向左滑动超过100像素
                        lastSlideFired = true;
                        listener.onLastSlide();
                    }
                    return super.onTouchEvent(ev);

                }
                // Uses the page from ACTION_DOWN rather than getCurrentItem(), so a drag that
                // began on the last page still counts after the pager has started to move.
                if (downPage == getAdapter().getCount() - 1) {//最后一页
                    float moveX = ev.getX() - downX;
                    if (moveX < -100 && listener != null && !lastSlideFired) {//向左滑动超过100像素
                        lastSlideFired = true;
                        listener.onLastSlide();
                    }
                }
                break;

        }
        return super.onTouchEvent(ev);
    }

    public interface OnLastSlideListener {
        void onLastSlide();
    }
}
