/*
 * Opens the system camera so the user can take a photo, then works out the file path of the
 * returned picture. requestCamera asks for camera and storage permission and only then calls
 * launchCamera. launchCamera saves a new JPEG path in imagePath, passes it as the capture output,
 * and starts the camera with request code 2. The constructor registers the helper on the default
 * EventBus, where a "closeCamera" message closes that camera activity, and unregister undoes this.
 * getImagePathFromIntent resolves a path from the result Uri, or falls back to the imagePath that
 * launchCamera stored.
 */
package com.elbevio.cloudlearning.bcmpt.cache;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraHelper {

    private Activity activity;
    /**
     * Shared by the two flows: launchCamera sets it to the capture target, getImagePathFromIntent
     * may overwrite it with a resolved path, and it is returned whenever the result carries no
     * Uri.
     */
    private String imagePath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
        // EventBus throws if the same object registers twice, so the check keeps registration
        // idempotent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void requestCamera() {
        // The RxPermissions request emits a single true only when both permissions are granted; on
        // denial nothing happens and no message is shown.
        new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            launchCamera();
                        }
                    }
                });
    }

    private void launchCamera() {
        try {
            // The file name is the current time in milliseconds, giving a path such as "<external
            // root>/<millis>.jpg", so each capture gets its own file.
            imagePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
            if (TextUtils.isEmpty(imagePath)) {
                CustomToast.getInstance().showTextToast(activity, "存储空间不足，无法保存图片", false);
                activity.finish();
            } else {
                File pictureFile = new File(imagePath);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri imageUri = FileProvider.getUriForFile(activity, "com.elbevio.cloudlearning", pictureFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
                }
                // Request code 2 is the value that receiveCloseCameraMsg passes to finishActivity,
                // so the two must stay equal.
                activity.startActivityForResult(cameraIntent, 2);
            }
        } catch (ActivityNotFoundException e) {
            activity.finish();
        } catch (Exception e) {
            CustomToast.getInstance().showTextToast(activity, "存储空间不足，无法保存图片", false);
            activity.finish();
        }
    }

    /**
     * 接收关闭相机通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCloseCameraMsg(String msg) {
        // Any String posted on the default bus reaches this subscriber on the main thread, but
        // only the exact text "closeCamera" acts.
        if (!TextUtils.isEmpty(msg) && "closeCamera".equals(msg)) {
            activity.finishActivity(2);
        }
    }

    /**
     * 从相册和相机获取的图片的地址
     */
    public String getImagePathFromIntent(Intent data) {
        // A capture that wrote to EXTRA_OUTPUT may return no data, so a null intent or Uri returns
        // the imagePath saved by launchCamera.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            // A null cursor means the resolver could not query the Uri, so the Uri's own path is
            // used as is.
            if (cursor == null) {
                return uri.getPath();
            } else if (uri.toString().contains("content://com.android.providers.media.documents/document/image")) {
                String uriStr = uri.toString();
                uriStr = Uri.decode(uriStr);
                String id = uriStr.substring(uriStr.lastIndexOf(":") + 1);
                try {
                    Cursor mediaCursor = activity.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, " _id = ?", new String[]{id}, null);
                    try {
                        // With no matching row, imagePath becomes null, and that null is what the
                        // method returns.
                        imagePath = mediaCursor.moveToFirst()
                                ? mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
                    } finally {
                        if (!mediaCursor.isClosed()) {
                            mediaCursor.close();
                        }
                    }
                } finally {
                    // The first cursor is no longer needed in this branch, but it is still closed
                    // here so it does not leak.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            } else {
                try {
                    // For an ordinary media Uri, the DATA column of the first row is the file
                    // path; with no rows, imagePath becomes null.
                    imagePath = cursor.moveToFirst()
                            ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)) : null;
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
        return imagePath;
    }

    /**
     * Drops the bus registration from the constructor. Without it, the bus keeps a reference to
     * this helper and its activity.
     */
    public void unregister(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
