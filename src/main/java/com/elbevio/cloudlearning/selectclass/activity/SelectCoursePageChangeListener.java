/*
 * Keeps the SelectCourseActivity's left and right arrows in step with the pager. On each selection
 * it hides the left arrow on the first page and the right arrow on the last, and shows them
 * otherwise.
 */
package com.elbevio.cloudlearning.selectclass.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCoursePageChangeListener implements ViewPager.OnPageChangeListener {
    final SelectCourseActivity activity;


    SelectCoursePageChangeListener(SelectCourseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        boolean isLastPage = true;
        if (position == 0) {
            // 4 is View.INVISIBLE, which keeps the arrow's space in the layout, and 0 is
            // View.VISIBLE.
            this.activity.iv_left_arrow.setVisibility(4);
        } else {
            this.activity.iv_left_arrow.setVisibility(0);
        }
        // With three pages, position 2 hides only the right arrow; with one page, position 0 hides
        // both arrows.
        if (position != this.activity.pages.size() - 1) {
            isLastPage = false;
        }
        if (isLastPage) {
            this.activity.iv_right_arrow.setVisibility(4);
        } else {
            this.activity.iv_right_arrow.setVisibility(0);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
