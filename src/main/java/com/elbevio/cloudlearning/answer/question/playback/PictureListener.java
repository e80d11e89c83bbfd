/*
 * Selection results; in this package, from is 1, 2 or 3 for the picture, video and camera states.
 */
package com.elbevio.cloudlearning.answer.question.playback;

import android.graphics.Bitmap;

/**
 * Description：图片选择结果监听<br/>
 */
public interface PictureListener {
    void onSelected(int from);
    void onDeselected(int from);
    void onImageSaved(Bitmap bitmap, String path);
}
