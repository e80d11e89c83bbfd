/*
 * Blank View used only for touch: it claims mostly horizontal drags and hands other gestures to
 * the default View handling.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description:<P>只用于触摸事件的View</P>
 */

public class AnswerSheetTouchView extends View {

    /**
     * Press position from ACTION_DOWN; every later MOVE measures its total distance from here, not
     * from the previous move.
     */
    private float downY = 0;
    private float downX = 0;

    public AnswerSheetTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnswerSheetTouchView(Context context) {
        this(context, null);
    }

    public AnswerSheetTouchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 横向滑动时自己消费事件，纵向滑动交给父类处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here: after recording the press point, DOWN falls through to
                // default and reaches super.onTouchEvent.
                downX = ev.getX();
                downY = ev.getY();
            default:
                result = super.onTouchEvent(ev);
                break;
            // Example: a press at (100,100) then a move to (105,160) gives dy 60 > dx 5, so the
            // event goes to super. A move to (130,110) gives dy 10 < dx 30 and is consumed with
            // true. Equal distances are also consumed.
            case MotionEvent.ACTION_MOVE:
                // 当上下滑动的距离小于左右滑动的距离,则上层View自己处理滑动事件
                if (Math.abs(downY - ev.getY()) > Math.abs(downX - ev.getX())) {
                    result = super.onTouchEvent(ev);
                } else {
                    result = true;
                }
                break;
        }
        return result;
    }
}
