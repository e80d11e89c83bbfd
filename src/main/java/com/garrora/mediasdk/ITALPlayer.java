/*
 * A contract for a stream player: the caller sets a SurfaceView and a URL, then calls play and
 * stop, and learns of progress and failures through listener lists. Status listeners can be
 * removed one at a time or all at once, error listeners only all at once.
 */
package com.garrora.mediasdk;

import android.view.SurfaceView;

/**
 * A stream player: it plays one URL into a SurfaceView and reports its state and errors to
 * listeners.
 */
public interface ITALPlayer {

    /**
     * These are the codes handed to OnErrorListener.onError; NoError is one of the values too.
     */
    enum TALPlayerError {
        TALMediaErrorNoError,
        TALMediaErrorUnknown,
        TALMediaErrorInternalError,
        TALMediaErrorBadStream,
        TALMediaErrorConnectStreamFailed,
        TALMediaErrorEndOfStream
    }

    interface OnStatusChangedListener {
        void onStarted();

        void onStartBuffering();

        void onStopBuffering();

        void onStoped();

        void onNetworkConnected();

        void onFirstPacket();

        void onVideoSize(int width, int height);
    }

    interface OnErrorListener {
        void onError(TALPlayerError error);
    }

    void addStatusChangedListener(OnStatusChangedListener listener);

    void removeStatusChangedListener(OnStatusChangedListener listener);

    void removeAllStatusChangedListeners();

    void addErrorListener(OnErrorListener listener);

    void removeAllErrorListeners();

    void setSurfaceView(SurfaceView surface);

    void setURL(String url);

    void setMaxBufferingTime(int time);

    void play();

    void stop();

    boolean isPlaying();

    void mute(boolean isMuted);

    boolean isMuted();

    /**
     * Returns an array of PlayMediaStatistics samples, whose mediaType tells video from audio.
     */
    PlayMediaStatistics[] getStatistics();

    void setClearWindowWhenStop(boolean clear);
}
