/*
 * Enlarges ViewPager pages up to 1.3 times their size while scrolling. It listens to scroll
 * offsets and scales the two pages on either side of the current offset. The constructor registers
 * this object with the pager, and pages are fetched by index from the PageViewProvider.
 * transformPage and the other callbacks do no scaling.
 */
package com.elbevio.online.view.costom;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.view.adapter.PageViewProvider;

@NBSInstrumented
public class PageScaleTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private PageViewProvider adapter;
    private ViewPager viewPager;
    private boolean scaleEnabled = true;
    /**
     * Offset from the previous scroll callback, starting at 0; comparing it with the new offset
     * tells which way the drag is moving.
     */
    private float lastOffset;

    public PageScaleTransformer(ViewPager viewPager, PageViewProvider adapter) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
        int nextPosition;
        float distance;
        // Rising offset, e.g. position 2 at 0.25: page 2 is scaled to 1.225 and page 3 to 1.075.
        // Falling offset, e.g. position 2 at 0.75: nextPosition is 3 and is scaled to 1.225, and
        // page 2 to 1.075.
        if (lastOffset > positionOffset) {
            nextPosition = position + 1;
            distance = 1 - positionOffset;
        } else {
            nextPosition = position;
            position += 1;
            distance = positionOffset;
        }
        // At the last page, position + 1 is past the end, so the callback returns without scaling
        // or updating lastOffset.
        if (position > adapter.getCount() - 1 || nextPosition > adapter.getCount() - 1) {
            return;
        }
        View next = adapter.getView(nextPosition);
        // Pages the provider returns as null are skipped.
        if (next != null && scaleEnabled) {
            next.setScaleX((float) (1.0 + 0.3 * (1 - distance)));
            next.setScaleY((float) (1.0 + 0.3 * (1 - distance)));
        }
        View current = adapter.getView(position);
        if (current != null && scaleEnabled) {
            current.setScaleX((float) (1.0 + 0.3 * distance));
            current.setScaleY((float) (1.0 + 0.3 * distance));
        }
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Left empty; only onPageScrolled does any scaling.
     */
    @Override
    public void transformPage(View page, float position) {
    }
}
