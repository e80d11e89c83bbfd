package com.garrora.mediasdk;

/**
 * One sample of a playing stream, filled by the native player: mediaType 0 is video, 1 audio.
 */
public class PlayMediaStatistics {
    public int mediaType;
    public long audioRecvBytes;
    public long audioRecvFrames;
    public long audioDecFrames;
    public long videoRecvBytes;
    public long videoRecvFrames;
    public long videoDecFrames;
    public double curBufferingTime;
}
