/*
 * Holds a full-size SurfaceView and listens to its holder; each surface event and each capture is
 * passed on to the current ViewState, together with an aspect ratio. Two states are built once, a
 * CameraState that is both the initial and the default state and a BorrowPictureState, and
 * setState chooses which one gets the events. The PictureListener is only stored here for others
 * to read.
 */
package com.elbevio.cloudlearning.answer.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.elbevio.cloudlearning.answer.question.playback.BorrowPictureState;
import com.elbevio.cloudlearning.answer.question.playback.CameraState;
import com.elbevio.cloudlearning.answer.question.playback.PictureListener;
import com.elbevio.cloudlearning.answer.question.playback.ViewState;

/**
 * 拍照答题的取景区：SurfaceView 上的相机预览，事件交给当前状态（ViewState），默认是拍照状态。
 */
public class QuestionView extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    private final ViewState cameraState;
    private final ViewState borrowPictureState;
    private ViewState state;
    /**
     * Stays null until setPictureListener is called.
     */
    private PictureListener pictureListener;

    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        cameraState = new CameraState(this);
        borrowPictureState = new BorrowPictureState(this);
        // Surface events that arrive before any setState go to the camera state.
        state = cameraState;
    }

    public void setState(ViewState state) {
        this.state = state;
    }

    public ViewState getState() {
        return state;
    }

    public ViewState getDefaultState() {
        return cameraState;
    }

    public ViewState getBorrowPictureState() {
        return borrowPictureState;
    }

    public PictureListener getPictureListener() {
        return pictureListener;
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    /**
     * 拍照：交给当前状态
     */
    public void capture() {
        state.onCapture(false, 0);
    }

    private float ratio() {
        // Width over height of this view, for example 1080 by 1440 gives 0.75; 0 while the height
        // is 0, as before the first layout.
        return getHeight() == 0 ? 0 : (float) getWidth() / getHeight();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        state.onSurfaceCreated(holder, ratio());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Here the ratio comes from the new surface size passed in, for example 1440 by 1080 gives
        // about 1.33, and is 0 when that height is 0.
        state.onSurfaceChanged(holder.getSurface(), height == 0 ? 0 : (float) width / height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        state.onSurfaceDestroyed(holder, ratio());
    }
}
