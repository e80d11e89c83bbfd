/*
 * QuestionView state shaped like BorrowPictureState but reporting code 2. Each of its
 * surface-created, surface-destroyed and reset events returns the view to its default state.
 */
package com.elbevio.cloudlearning.answer.question.playback;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.elbevio.cloudlearning.answer.question.view.CameraController;
import com.elbevio.cloudlearning.answer.question.view.QuestionView;

/**
 * Description：<br/>
 * 临时录像状态：通知图片监听并切回默认状态<br/>
 */
public class BorrowVideoState implements ViewState {
    private final String stateName = "BorrowVideoState";
    private QuestionView questionView;

    public BorrowVideoState(QuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder, float ratio) {
        // A new surface only rebinds the preview and leaves without a listener call.
        CameraController.getInstance().bindPreview(holder, ratio);
        questionView.setState(questionView.getDefaultState());
    }

    @Override
    public void onSurfaceChanged(Surface surface, float ratio) {
    }

    @Override
    public void onCapture(boolean isAutoFocus, long time) {
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder, float ratio) {
        // Unlike the picture state, a destroyed surface triggers no rebind; the listener hears
        // onSelected(2) before the state switch.
        questionView.getPictureListener().onSelected(2);
        questionView.setState(questionView.getDefaultState());

    }

    @Override
    public void onReset() {
        questionView.getPictureListener().onDeselected(2);
        questionView.setState(questionView.getDefaultState());
    }

    @Override
    public void onOrientationChanged(float orientation, int roundOrientation) {

    }
}
