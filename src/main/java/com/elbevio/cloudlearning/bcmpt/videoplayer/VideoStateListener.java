package com.elbevio.cloudlearning.bcmpt.videoplayer;

/**
 * 播放器相关状态监听器
 */
public interface VideoStateListener {

    /**
     * Percentage of the media buffered so far.
     */
    void onBufferingUpdate(int percentage);

    void onPrepared(VideoPlayer videoPlayer);

    void onError(VideoPlayer videoPlayer, Exception e);

    /**
     * Fires with true when loading starts and false when it ends.
     */
    void onLoadingChanged(VideoPlayer videoPlayer, boolean isLoading);

    void onCompleted(VideoPlayer videoPlayer);

    void onStarted(VideoPlayer videoPlayer);

    void onPaused(VideoPlayer videoPlayer);

    void onStopped(VideoPlayer videoPlayer);
}
