/*
 * Singleton around one android.hardware.Camera shared by every caller: bindPreview opens it on
 * first use and starts preview on a SurfaceHolder, bindSurface restarts preview for a new aspect
 * ratio, setOrientation sets the photo rotation, and takePicture either focuses or captures.
 * release frees the camera, and the next bindPreview opens it again. Captured JPEG bytes are
 * written to a file named by the current time in milliseconds in the JZHImage folder of external
 * storage, then handed with a decoded Bitmap to the CaptureCallback; if writing fails, the
 * callback gets two nulls.
 */
package com.elbevio.cloudlearning.answer.question.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.elbevio.cloudlearning.answer.question.buttons.CameraSizeSelector;
import com.elbevio.cloudlearning.answer.question.playback.ActionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照答题的相机（android.hardware.Camera）：预览绑到 QuestionView 的 Surface 上，拍下的照片存成
 * JZHImage 下的 jpg，经 CaptureCallback 交回。
 */
public class CameraController {

    private static CameraController instance;
    private Camera camera;
    private SurfaceHolder holder;
    private int rotation;

    public static CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    /**
     * 打开相机，预览尺寸取与 ratio（宽高比）最接近的，在 holder 上开始预览
     */
    public void bindPreview(SurfaceHolder holder, float ratio) {
        // Any exception, for instance Camera.open throwing when the camera is in use, is only
        // printed; the camera may stay null, which the other methods check for.
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            this.holder = holder;
            camera.setPreviewDisplay(holder);
            applyPreviewSize(ratio);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Surface 尺寸变了：按新的宽高比重新开始预览，好了再通知 done（可为 null）
     */
    public void bindSurface(Surface surface, float ratio, ActionListener done) {
        // The preview size is changed only while the preview is stopped, hence stop, apply,
        // restart; done is called even when nothing was restarted.
        if (camera != null && surface != null && surface.isValid()) {
            camera.stopPreview();
            applyPreviewSize(ratio);
            camera.startPreview();
        }
        if (done != null) {
            done.onDone();
        }
    }

    private void applyPreviewSize(float ratio) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = CameraSizeSelector.getInstance().chooseSize(parameters.getSupportedPreviewSizes(), 1920, ratio);
        // A null choice from CameraSizeSelector leaves the current preview size untouched.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
    }

    /**
     * 屏幕方向变了，照片按 roundOrientation（0、90、180、270）旋转
     */
    public void setOrientation(float orientation, int roundOrientation) {
        rotation = roundOrientation;
        // Camera parameters are changed here only while a camera is open.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(roundOrientation);
            camera.setParameters(parameters);
        }
    }

    /**
     * isAutoFocus 为 true 时只对焦，结果不带照片；否则拍照并存盘
     */
    public void takePicture(boolean isAutoFocus, final CaptureCallback callback) {
        if (camera == null) {
            return;
        }
        if (isAutoFocus) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera c) {
                    // Focusing always yields (null, null), whether it succeeded or not, so the
                    // callback cannot tell the two apart.
                    callback.onResult(null, null);
                }
            });
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                File dir = new File(Environment.getExternalStorageDirectory(), "JZHImage");
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try {
                    // The result of mkdirs is not checked; if the folder is missing,
                    // FileOutputStream throws and the callback gets nulls.
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    // The Bitmap is decoded from the bytes in memory, not read back from the file.
                    callback.onResult(file.getPath(), BitmapFactory.decodeByteArray(data, 0, data.length));
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onResult(null, null);
                }
                // Android stops the preview after takePicture, so it restarts here after both
                // success and failure.
                c.startPreview();
            }
        });
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // With camera null, takePicture and bindSurface do nothing until bindPreview opens it
            // again.
            camera = null;
        }
    }

    public interface CaptureCallback {
        void onResult(String path, Bitmap bitmap);
    }
}
