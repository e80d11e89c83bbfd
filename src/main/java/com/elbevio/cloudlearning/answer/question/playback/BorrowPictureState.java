/*
 * Short-lived QuestionView state entered after CameraState saves a picture. Whichever surface or
 * reset event comes next returns the view to its default state, and the destroy and reset events
 * first report code 1 to the picture listener.
 */
package com.elbevio.cloudlearning.answer.question.playback;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.elbevio.cloudlearning.answer.question.view.CameraController;
import com.elbevio.cloudlearning.answer.question.view.QuestionView;

/**
 * Description：<br/>
 * 临时拍照状态：通知图片监听并切回默认状态<br/>
 */
public class BorrowPictureState implements ViewState {

    private final String stateName = "BorrowPictureState";
    private QuestionView questionView;

    public BorrowPictureState(QuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder, float ratio) {
        // Rebinds the preview and leaves at once without notifying the listener.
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
        CameraController.getInstance().bindPreview(holder, ratio);
        // The listener hears onSelected(1) before the state switch, and onReset reports
        // onDeselected(1) in the same order.
        questionView.getPictureListener().onSelected(1);
        questionView.setState(questionView.getDefaultState());
    }

    @Override
    public void onReset() {
        questionView.getPictureListener().onDeselected(1);
        questionView.setState(questionView.getDefaultState());
    }

    @Override
    public void onOrientationChanged(float orientation, int roundOrientation) {

    }
}
