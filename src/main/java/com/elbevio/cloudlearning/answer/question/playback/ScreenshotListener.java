/*
 * Callbacks for enabled changes, a captured bitmap, and a saved result tied to a question id.
 */
package com.elbevio.cloudlearning.answer.question.playback;

import android.graphics.Bitmap;

public interface ScreenshotListener  {
    void onEnabledChanged(boolean enabled);
    void onCaptured(Bitmap capture);
    void onResult(String scorePath, Bitmap bitmap,int questionId);
}
