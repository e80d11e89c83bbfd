/*
 * Forwards every touch on the view it is attached to into the activity's touchDispatcher, and
 * returns the dispatcher's result as whether the event was consumed.
 */
package com.elbevio.cloudlearning.selectclass.activity;

import android.view.MotionEvent;
import android.view.View;

class SelectClassTouchListener implements View.OnTouchListener {
    final SelectClassActivity activity;


    SelectClassTouchListener(SelectClassActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.touchDispatcher.dispatchTouchEvent(motionEvent);
    }
}
