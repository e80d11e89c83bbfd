/*
 * Adds an elastic pull at the edge pages of a ViewPager: a drag past the first page to the right,
 * past the last page to the left, or either way on a one-page adapter shifts the pager itself by
 * half the finger movement. When the finger lifts, the pager slides back. onInterceptTouchEvent
 * records where the gesture started, onTouchEvent decides per move whether to stretch through
 * stretchBy, and animateBackToOrigin restores the saved bounds. originalBounds and settled are the
 * shared state: a non-empty rect means a stretch is pending.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

public class BounceBackViewPager extends ViewPager
{
	/**
	 * Layout bounds captured at the first stretch of a gesture; empty means nothing needs
	 * restoring, and animateBackToOrigin empties it again.
	 */
	private Rect originalBounds = new Rect();
	private boolean settled = true;
	private float lastTouchX = 0;
	/**
	 * Page shown at ACTION_DOWN; this page, not the current item, decides which edge may stretch
	 * for the rest of the gesture.
	 */
	private int pageIndexAtDown = 0;

	public BounceBackViewPager(Context context)
	{
		super(context);
	}
	
	public BounceBackViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				lastTouchX = ev.getX();
				pageIndexAtDown = getCurrentItem();
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			onTouchRelease();
			break;
		case MotionEvent.ACTION_MOVE:
			// With a single page both directions stretch; once stretched, smaller moves still
			// shift by half dx unless that would land exactly on the original left.
			if (getAdapter().getCount() == 1) {
				final float x = ev.getX();
				final float dx = x - lastTouchX;
				lastTouchX = x;
				if (dx > 10){
					stretchBy(dx);
				}else if (dx < -10){
					stretchBy(dx);
				}else{
					if (!settled){
						int d = getLeft() + (int) (dx * 0.5f);
						if (d != originalBounds.left) {
							layout(getLeft() + (int) (dx * 0.5f), getTop(),
									getRight() + (int) (dx * 0.5f), getBottom());
						}
					}
				}
			}else{
				// Middle pages never stretch: settled is forced true so the move falls through to
				// normal ViewPager paging.
				if (pageIndexAtDown != 0 && pageIndexAtDown != getAdapter().getCount() - 1){
					settled = true;
					break;
				}
				final float x = ev.getX();
				final float dx = x - lastTouchX;
				lastTouchX = x;
				if (pageIndexAtDown == 0){
					if (dx > 10) {
						stretchBy(dx);
					}else {
						if (!settled){
							int d = getLeft() + (int) (dx * 0.5f);
							// Smaller moves push the view back toward its origin but never past
							// it: with original left 0 and current left 15, dx -20 gives d 5 and
							// moves, while dx -40 gives d -5 and leaves the view at 15.
							if (d >= originalBounds.left) {
								layout(getLeft() + (int) (dx * 0.5f), getTop(),
										getRight() + (int) (dx * 0.5f), getBottom());
							}
						}
					}
				}else{
					if (dx < -10) {
						stretchBy(dx);
					}else {
						if (!settled){
							int d = getRight() + (int) (dx * 0.5f);
							if (d <= originalBounds.right) {
								layout(getLeft() + (int) (dx * 0.5f), getTop(),
										getRight() + (int) (dx * 0.5f), getBottom());
							}
						}
					}
				}
			}
			// While stretched, moves are consumed here so the ViewPager does not scroll pages at
			// the same time.
			if (!settled)
				return true;
		}
		return super.onTouchEvent(ev);
	}

	private void stretchBy(float dx){
		// Only the first stretch of a gesture records the bounds; later calls keep that first
		// value as the place to return to.
		if (originalBounds.isEmpty()) {
			originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
		}
		settled = false;
		layout(getLeft() + (int) (dx * 0.5f), getTop(),
				getRight() + (int) (dx * 0.5f), getBottom());
	}

	private void onTouchRelease() {
		if (!originalBounds.isEmpty()) {
			animateBackToOrigin();
		}
	}

	private void animateBackToOrigin() {
		// The layout snaps straight back to the saved bounds, while the animation starts drawn at
		// the old offset and slides to zero over 300 ms, so the jump is not seen.
		TranslateAnimation ta = new TranslateAnimation(getLeft() - originalBounds.left,
				0, 0, 0);
		ta.setDuration(300);
		startAnimation(ta);
		layout(originalBounds.left, originalBounds.top, originalBounds.right,
				originalBounds.bottom);
		originalBounds.setEmpty();
		settled = true;
	}

}
