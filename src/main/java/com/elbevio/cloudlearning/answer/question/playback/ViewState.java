/*
 * Events a QuestionView state handles; the implementations here pass surface and capture events to
 * CameraController and switch the view's state through setState.
 */
package com.elbevio.cloudlearning.answer.question.playback;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Description：状态接口<br/>
 */

public interface ViewState {

    void onSurfaceCreated(SurfaceHolder holder, float ratio);
    void onSurfaceChanged(Surface surface, float ratio);
    void onCapture(boolean isAutoFocus, long time);
    void onSurfaceDestroyed(SurfaceHolder holder, float ratio);
    void onReset();
    void onOrientationChanged(float orientation, int roundOrientation);

}
