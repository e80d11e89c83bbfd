/*
 * QuestionView state for taking a photo. Surface events bind the camera preview and orientation
 * changes go to CameraController. onCapture takes a picture, and its result decides what the view
 * does next.
 */
package com.elbevio.cloudlearning.answer.question.playback;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.elbevio.cloudlearning.answer.question.view.CameraController;
import com.elbevio.cloudlearning.answer.question.view.QuestionView;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;

/**
 * Description：拍照状态<br/>
 */
public class CameraState implements ViewState {

    private QuestionView questionView;

    public CameraState(QuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder, float ratio) {
        CameraController.getInstance().bindPreview(holder, ratio);
    }

    @Override
    public void onSurfaceChanged(Surface surface, float ratio) {
        CameraController.getInstance().bindSurface(surface, ratio,null);
    }

    @Override
    public void onCapture(final boolean isAutoFocus, long timeOnPause) {
        // isAutoFocus is final because the callback reads it later. In autofocus mode the result
        // only reports onSelected(3) and the state stays. Otherwise a non-empty path reports
        // onImageSaved and moves to BorrowPictureState, while an empty path changes nothing.
        CameraController.getInstance().takePicture(isAutoFocus, new CameraController.CaptureCallback() {
            @Override
            public void onResult(String scorePath, Bitmap bitmap) {
                if (isAutoFocus) {
                    questionView.getPictureListener().onSelected(3);
                } else {
                    if (!StringUtils.isEmpty(scorePath)) {
                        questionView.getPictureListener().onImageSaved(bitmap,scorePath);
                        questionView.setState(questionView.getBorrowPictureState());
                    }
                }
            }
        });
    }

    /**
     * Destroy and reset need no action in this state.
     */
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder, float ratio) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onOrientationChanged(float orientation, int roundOrientation) {
        CameraController.getInstance().setOrientation(orientation, roundOrientation);
    }
}
