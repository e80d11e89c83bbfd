/*
 * Keeps the current and previous line of a player; recordLine shifts the current line into the
 * previous slot before storing the new one, and the volatile timing fields allow reads from other
 * threads.
 */
package com.cytato.weiduan.player;

public class LineHistory {
    public String curLineId;
    public String prevLineId;
    public String curUrl;
    public String prevUrl;

    public volatile long startTime;

    public volatile long endTime;

    public boolean enabled = true;

    public volatile long sampleCount;

    public volatile long sampleTime;

    public void recordLine(LineInfo lineInfo) {
        prevUrl = curUrl;
        curUrl = lineInfo.getUrl();
        prevLineId = curLineId;
        curLineId = lineInfo.getLineId();
    }
}
