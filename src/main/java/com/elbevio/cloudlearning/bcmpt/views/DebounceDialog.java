/*
 * Dialog that drops a gesture's down event when DeviceUtils.isRepeatedClick reports a repeat, and
 * consumes it so no view inside sees it.
 */
package com.elbevio.cloudlearning.bcmpt.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;

public class DebounceDialog extends Dialog {

    public DebounceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (DeviceUtils.isRepeatedClick()) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        // Later events of the gesture still go first to the window's views, then to onTouchEvent
        // if no view consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
