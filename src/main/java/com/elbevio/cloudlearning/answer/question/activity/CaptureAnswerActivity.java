/*
 * Checks for a camera, then builds a full-screen QuestionView with a 60 dp capture button pinned
 * bottom-centre. Pressing the button calls QuestionView.capture. When onImageSaved reports the
 * saved photo, the activity returns the path as EXTRA_PATH with RESULT_OK and closes. If there is
 * no camera, it shows a toast and finishes with no result set.
 */
package com.elbevio.cloudlearning.answer.question.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.buttons.DeviceChecker;
import com.elbevio.cloudlearning.answer.question.playback.PictureListener;
import com.elbevio.cloudlearning.answer.question.playback.PlaybackListener;
import com.elbevio.cloudlearning.answer.question.view.CameraController;
import com.elbevio.cloudlearning.answer.question.view.CaptureButton;
import com.elbevio.cloudlearning.answer.question.view.QuestionView;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;

/**
 * 高拍仪--答案（/answer/captureAnswer）：相机取景，点拍照键拍下作答，照片的路径以 extra "path" 返回给
 * 打开它的答题页（startActivityForResult）。
 */
public class CaptureAnswerActivity extends AppCompatActivity implements PictureListener {

    /**
     * Key under which the saved image path is returned to the caller.
     */
    public static final String EXTRA_PATH = "path";

    private QuestionView questionView;
    private CaptureButton captureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tests camera 0. If that fails, the activity shows a toast and finishes before any view
        // is built, so questionView and captureButton stay null.
        if (!DeviceChecker.testCamera(0)) {
            CustomToast.getInstance().showTextToast(this, getString(R.string.ans_no_camera), false);
            finish();
            return;
        }
        // The layout is built in code: the preview fills the frame and the button is added on top.
        FrameLayout root = new FrameLayout(this);
        questionView = new QuestionView(this);
        questionView.setPictureListener(this);
        root.addView(questionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The button size is given in pixels, converted from 60 dp.
        captureButton = new CaptureButton(this, DisplayUtils.dp2px(this, 60));
        captureButton.setImageResource(R.drawable.ans_capture_start);
        captureButton.setContentDescription(getString(R.string.ans_capture));
        // Only onStart is used: a press starts a capture. The other PlaybackListener callbacks are
        // left empty.
        captureButton.setCaptureLisenter(new PlaybackListener() {
            @Override
            public void onStart() {
                questionView.capture();
            }

            @Override
            public void onRateChanged(float rate) {
            }

            @Override
            public void onProgress(long millis) {
            }

            @Override
            public void onSeek(long millis) {
            }

            @Override
            public void onStop() {
            }
        });
        root.addView(captureButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    public QuestionView getQuestionView() {
        return questionView;
    }

    /**
     * Releases the shared CameraController singleton before super.onDestroy. This runs even when
     * onCreate finished early for lack of a camera.
     */
    @Override
    protected void onDestroy() {
        CameraController.getInstance().release();
        super.onDestroy();
    }

    /**
     * Selection callbacks from PictureListener are not needed here.
     */
    @Override
    public void onSelected(int from) {
    }

    @Override
    public void onDeselected(int from) {
    }

    /**
     * The photo is already saved, so only its path goes back; the Bitmap is not passed on.
     */
    @Override
    public void onImageSaved(Bitmap bitmap, String path) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
        finish();
    }
}
