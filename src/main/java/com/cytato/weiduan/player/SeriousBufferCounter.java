/*
 * Detects serious buffering by adding up the durations of recent buffering pauses inside a sliding
 * time window and calling the listener once the sum passes a threshold. Callers pair startBuffer
 * with endBuffer: startBuffer evicts events older than the window, and endBuffer records the
 * finished pause. After the listener fires, the window is emptied so the callback does not repeat
 * for the same pauses.
 */
package com.cytato.weiduan.player;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

public class SeriousBufferCounter {
    private List<BufferEvent> buffers;
    private long totalTime;
    private BufferEvent currentBuffer;
    private final float windowMs;
    private final float thresholdMs;
    private final BufferListener listener;

    public SeriousBufferCounter (float windowSec, float thresholdSec, BufferListener listener) {
        this.windowMs = windowSec * 1000f;
        this.thresholdMs = thresholdSec * 1000f;
        this.listener = listener;
        buffers = new LinkedList<BufferEvent>();
    }

    public void startBuffer() {
        long now = System.currentTimeMillis();
        currentBuffer = new BufferEvent();
        currentBuffer.startTime = now;
        int rmIdx = -1;
        for (int i = 0; i < buffers.size(); ++i) {
            BufferEvent buffer = buffers.get(i);
            // Events are appended in start order, so the first one still inside the window ends
            // the scan and every event before it is dropped.
            if (now - buffer.startTime < windowMs) {
                break;
            }
            totalTime -= buffer.duration;
            rmIdx = i;
        }
        if (rmIdx >= 0) {
            buffers.subList(0, rmIdx + 1).clear();
        }
    }

    public void endBuffer() {
        if (currentBuffer != null) {
            long now = System.currentTimeMillis();

            currentBuffer.duration = now - currentBuffer.startTime;

            // 排除脉冲缓冲
            if (currentBuffer.duration > 500f && currentBuffer.duration < 5000) {
                buffers.add(currentBuffer);
                totalTime += currentBuffer.duration;
                Logger.e("TALPlayerSeriousBufferCounter addBuffer currentTime=%s totalTime = %s",currentBuffer.duration, totalTime);
            }

            currentBuffer = null;

            if (totalTime > thresholdMs) {
                listener.onSeriousBuffer();
                // 防止持续触发
                Logger.e("TALPlayerSeriousBufferCounter seriousBuffer totalTime=%s",totalTime);
                clear();
            }
        } else {
            Logger.e("endBuffer 数据错乱 currentBufferModel=null");
        }
    }

    void clear () {
        buffers.clear();
        totalTime = 0;
    }

    class BufferEvent {
        long startTime;
        long duration;
    }

    interface BufferListener {
        void onSeriousBuffer ();
    }
}
