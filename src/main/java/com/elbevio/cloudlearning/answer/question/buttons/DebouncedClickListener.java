/*
 * Drops clicks that come within 400 ms of the last accepted one and forwards the rest to
 * onSafeClick.
 */
package com.elbevio.cloudlearning.answer.question.buttons;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 防止 400ms 内重复点击
@NBSInstrumented
public abstract class DebouncedClickListener implements View.OnClickListener {
	/**
	 * Static, so the 400 ms window is shared by every instance.
	 */
	private static long lastClickTime = 0;

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		long now = System.currentTimeMillis();
		long delta = now - lastClickTime;
		// A negative delta, where the clock was set back, is accepted.
		if (delta < 0 || delta > 400) {
			lastClickTime = now;
			onSafeClick(view);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	protected abstract void onSafeClick(View view);
}
