/*
 * Polls the underlying player once a second on a single background thread, folds its per-media
 * statistics into one model and hands that model to a listener. Rates come from the difference
 * between the new cumulative counters and the counters kept from the previous poll. start replaces
 * any running poll task, stop cancels it, and shutdown ends the executor so that later calls to
 * start do nothing.
 */
package com.cytato.weiduan.player;

import com.garrora.mediasdk.ITALPlayer;
import com.garrora.mediasdk.PlayMediaStatistics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class StatisticsPoller {
    private final ITALPlayer player;
    private TALPlayerStaticsModel statistics;
    private ScheduledFuture<?> pollTask;
    private StatisticsListener listener;

    private ScheduledExecutorService executor;

    public StatisticsPoller(ITALPlayer player, StatisticsListener listener) {
        this.player = player;
        this.listener = listener;
        this.resetStatistics();
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    // 收集当前流/码率统计
    public void collectStatistics() {
        PlayMediaStatistics[] stats = player.getStatistics();
        if (stats == null) return;
        for (PlayMediaStatistics stat : stats) {
            if (stat.mediaType == 1) {  // audio
                // With a one-second period, the byte delta times 8/1024 gives kilobits per second:
                // 128000 new bytes yield 1000. After resetStatistics the stored counters are zero,
                // so the first poll's rate reflects the whole cumulative count.
                statistics.audioRate = computeRate(stat.audioRecvBytes, statistics.audioRecvBytes, 1.f, 8.f / 1024.f);
                statistics.audioRecvBytes = stat.audioRecvBytes;
                statistics.audioRecvFrames = stat.audioRecvFrames;
                statistics.audioDecFrames = stat.audioDecFrames;
            } else if (stat.mediaType == 0) { // video
                statistics.videoFps = computeRate(stat.videoDecFrames, statistics.videoDecFrames, 1.f, 1.f);
                statistics.videoRate = computeRate(stat.videoRecvBytes, statistics.videoRecvBytes, 1.f, 8.f / 1024.f);
                statistics.videoRecvBytes = stat.videoRecvBytes;
                statistics.videoRecvFrames = stat.videoRecvFrames;
                statistics.videoDecFrames = stat.videoDecFrames;
            }
            // This is set for every entry, so the value from the last entry in the array is the
            // one kept.
            statistics.curBufferingTime = stat.curBufferingTime;
        }
        // The same model instance is passed on every poll and changed in place, on the executor
        // thread.
        listener.onStatistics(statistics);
    }

    public void resetStatistics () {
        this.statistics = new TALPlayerStaticsModel();
    }

    public void start () {
        if (executor.isShutdown()) return;
        stop();
        pollTask = executor.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                try {
                    // Exceptions are caught here because a task that throws is never run again by
                    // scheduleAtFixedRate.
                    collectStatistics();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    public void stop () {
        if (pollTask != null) {
            pollTask.cancel(true);
        }
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    float computeRate(long newVal, long prevVal, float div, float mul) {
        return (float) (newVal - prevVal) * mul / div;
    }

    interface StatisticsListener {
        void onStatistics (TALPlayerStaticsModel stat);
    }
}
