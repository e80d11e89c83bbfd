/*
 * Callbacks for playback start, rate change, progress, seek and stop.
 */
package com.elbevio.cloudlearning.answer.question.playback;

public interface PlaybackListener {
    void onStart();
    void onRateChanged(float rate);
    void onProgress(long millis);
    void onSeek(long millis);
    void onStop();
}
