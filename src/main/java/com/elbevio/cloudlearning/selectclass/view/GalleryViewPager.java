/*
 * Turns a short tap on a side page into a move to that page followed by a delayed click on it. A
 * release within 10 pixels of the press counts as a tap. The tapped page is found by matching the
 * raw screen point against each child's on-screen box, so every child's tag must hold its adapter
 * position as an Integer.
 */
package com.elbevio.cloudlearning.selectclass.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Class：选课课程列表,这里重写原因是当底部页面点击时页面会中心切换
 */
public class GalleryViewPager extends ViewPager {
    private float downY;
    private float downX;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float ex = ev.getX();
            float ey = ev.getY();
            // Moved over 10 px on either axis, e.g. 4 across and 12 down, so it is treated as a
            // drag and left to the pager.
            if (Math.abs(ex - downX) > 10 || Math.abs(ey - downY) > 10) {
                return super.dispatchTouchEvent(ev);
            }

            final View page = findPageAt(ev);

            // A tap that lands on no page is consumed here.
            if (page == null) {
                return true;
            }

            final int position = (int) page.getTag();
            int current = getCurrentItem();
            // A side page is scrolled to, then clicked 200 ms later, and the release is consumed;
            // a tap on the current page falls through to normal dispatch.
            if (current != position) {
                setCurrentItem(position);
                page.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page.performClick();
                    }
                }, 200);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View findPageAt(MotionEvent ev) {
        int childCount = getChildCount();
        int currentItem = getCurrentItem();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            int childPosition = (int) child.getTag();
            double others_size = 0;
            int[] viewPos = new int[2];
            int left;
            int top;
            int right;
            int bottom;
            child.getLocationOnScreen(viewPos);
            left = viewPos[0];
            top = viewPos[1];
            right = viewPos[0] + child.getWidth();
            bottom = viewPos[1] + child.getHeight();
            // position stays 0, so only pages before the current one are shifted, left by width ×
            // 0.2 × 0.5, e.g. 30 px for a 300 px page.
            float position = 0;
            if (childPosition < currentItem) {
                float scale_size = 0.8f;
                others_size = (child.getWidth() * (scale_size - 0.6f) * 0.5) + (child.getWidth() * Math.abs(position) * 0.5);
                right -= others_size;
                left -= others_size;
            } else if (childPosition == currentItem) {
                left += (child.getWidth() * Math.abs(position));
            } else if (childPosition > currentItem) {
                right -= (child.getWidth() * Math.abs(position) * 0.5);
                left -= (child.getWidth() * Math.abs(position) * 0.5);
            }
            float x_raw = ev.getRawX();
            float y_raw = ev.getRawY();
            // Edges are excluded, and the first child in child order that contains the point wins.
            if (x_raw > left && x_raw < right && y_raw > top && y_raw < bottom)
                return child;
        }

        return null;
    }
}
