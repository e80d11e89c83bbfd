/*
 * Wraps a media-SDK player for a live stream that can be played over any of several lines, and
 * adds URL resolution, automatic line switching and telemetry on top. play() resolves the current
 * line's URL, sometimes with an HTTP lookup. It then sets the URL, starts statistics polling, the
 * heartbeat and a connect watchdog, and plays. Player status callbacks go through
 * notifyStatusChanged into LineSwitchTimer, whose one-shot timeouts and delayed error retries end
 * in handleTimeout, which either moves to the next line or replays the same one. PlayerReporter
 * turns most events into parameter maps sent through ReportSender, and it derives play and
 * buffering times from timestamps kept in lineStats. destroy() has to come last: it stops both
 * executors, unregisters the network receiver, frees the player and starts the log upload service.
 */
package com.cytato.weiduan.player;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.SurfaceView;

import com.orhanobut.logger.Logger;
import com.garrora.mediasdk.ITALPlayer;
import com.garrora.mediasdk.TALMediaFactory;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.cytato.weiduan.util.ApiFactory;
import com.cytato.weiduan.util.NetworkUtil;
import com.cytato.weiduan.util.ReportSender;
import com.cytato.weiduan.util.StorageConfig;
import com.cytato.weiduan.util.TimeUtil;
import com.cytato.weiduan.listener.TALLivePlayerListener;
import com.cytato.weiduan.manager.LiveClassManager;
import com.cytato.weiduan.service.LogFileUpLoadService;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class LivePlayer implements ITALLivePlayer {

    //播放器管理类
    private ITALPlayer player;

    /**
     * Used only by the ping log lines in pingLine.
     */
    private static final String TAG = LivePlayer.class.getName();
    //线路历史数据
    private final LineHistory lineStats;
    //静态回调
    private TALLivePlayerListener listener;
    //周期网络静态
    private final StatisticsPoller statisticsMonitor;
    //缓存次数
    private final SeriousBufferCounter bufferMonitor;
    //线路切换
    private final LineSwitchTimer lineSwitchTimer;

    /**
     * Inner-class reporter. Each report reads currentLine and lineStats when it is built, so its
     * fields always describe the line that is active at send time.
     */
    private final PlayerReporter reporter;

    private final Context context;
    //线城池
    private final ScheduledExecutorService scheduler;
    /**
     * Handle to the 30-second heartbeat. It is kept so startHeartbeat and stopPlayback can cancel
     * the running heartbeat before another is scheduled; otherwise each restart would add one more
     * heartbeat.
     */
    private ScheduledFuture<?> heartbeatFuture;
    /**
     * Handle to the ping loop. Only play() replaces it and only stop() cancels it; stopPlayback
     * leaves it alone. Automatic line switches therefore keep pinging, and each run targets
     * whatever currentLine is at that moment.
     */
    private ScheduledFuture<?> pingFuture;
    //播放线路参数集合
    private List<LineInfo> lineInfoList;
    //当前线路参数
    private LineInfo currentLine;
    //当前播放线路角标
    private int lineIndex;
    //播放类型标识
    private CurrentConnectType connectType;
    //播放状态
    private TALLivePlayerStatus status;
    /**
     * Owns the native player. destroy hands the player back to it and then uninitialises it.
     */
    private TALMediaFactory mediaFactory;
    //播放统计
    private TALPlayerStaticsModel staticsModel = new TALPlayerStaticsModel();
    /**
     * Automatic switches since the last reset. play, manualChangeLine, setLineInfoList and the
     * first video size set it to 0. switchToNextLine checks it against 3 before incrementing, so
     * the over-times event fires on the fourth switch in a row.
     */
    private int lineChangeCount;
    /**
     * Counts handleTimeout calls since the last video size. The check sees 3 and fires on the 4th
     * call, then resets to 0 and increments to 1, so it fires again on the 7th, 10th and later
     * calls.
     */
    private int replayCount;
    /**
     * When false, the buffering, seriousbuffer, data_update_overtime and playerror reports are
     * skipped. All other reports are sent regardless.
     */
    private boolean bufferReportEnable;
    /**
     * Chooses what handleTimeout does: move to the next line when true, replay the same line when
     * false.
     */
    private boolean autoChangeLineEnable;
    //网络标识
    private boolean firstNetworkChange = true;

    /**
     * The line list must not be empty, because get(0) throws otherwise. The constructor registers
     * a broadcast receiver and creates two executors, so each instance needs a matching destroy().
     */
    LivePlayer(TALLivePlayerListener listener, List<LineInfo> lineInfoList, SurfaceView surfaceView) {
        this.listener = listener;
        this.lineInfoList = lineInfoList;

        context = LiveClassManager.getInstance().getContext();
        currentLine = lineInfoList.get(0);
        lineIndex = 0;
        mediaFactory = new TALMediaFactory();
        mediaFactory.initMedia();
        Logger.d("TM version: " + mediaFactory.getVersion() + "===>>" + LiveClassManager.getInstance().versionCode());
        // The log directory is the storage root plus "1". It is created when missing, before the
        // SDK is pointed at it.
        String pathString = StorageConfig.logRootDir +"1";
        File file = new File(pathString);
        if (!file.exists()) {
            file.mkdirs();
        }
        Logger.i("path:" + pathString);
        mediaFactory.setLogDirectory(pathString);

        //初始化播放器
        player = mediaFactory.createPlayer();
        //设置延迟缓冲时间
        player.setMaxBufferingTime(3000000);

        //初始化SurfaceView
        player.setSurfaceView(surfaceView);
        // The listeners are attached as soon as the surface is set. Their callbacks reach fields
        // that are assigned further down, and playback begins only when play() is called after
        // construction.
        registerPlayerListeners();

        // Two threads, so the heartbeat and the ping loop can run at the same time without waiting
        // on each other.
        scheduler = Executors.newScheduledThreadPool(2);
        statisticsMonitor = new StatisticsPoller(player, createStaticsListener());

        lineSwitchTimer = new LineSwitchTimer();
        // The listener raises the serious-buffer event to the client and sends the seriousbuffer
        // report. The two thresholds are handled inside SeriousBufferCounter.
        bufferMonitor = new SeriousBufferCounter(30.0F, 5.0F, createSeriousBufferListener());
        reporter = new PlayerReporter();
        //当前线路记录
        lineStats = new LineHistory();
        // Records the starting line so later changeline and autochangeline reports can read both
        // the previous and the current line from lineStats.
        lineStats.recordLine(currentLine);
        //监听网络类型
        registerConnectivityReceiver();
    }

    public boolean isBufferReportEnable() {
        return bufferReportEnable;
    }

    @Override
    public void setBufferReportEnable(boolean bufferReportEnable) {
        this.bufferReportEnable = bufferReportEnable;
    }

    @Override
    public LineInfo getCurrentLineInfo() {
        return currentLine;
    }

    @Override
    public void setAutoChangeLineEnable(boolean autoChangeLineEnable) {
        this.autoChangeLineEnable = autoChangeLineEnable;
    }


    /**
     * Besides storing the id, this stamps lineStats.startTime, the baseline that computePlayTime
     * measures from, and sends the loadplayer report.
     */
    @Override
    public void setUserId(String userId) {
        LiveClassManager.getInstance().setUserId(userId);
        recordLoadStart();
    }

    @Override
    public void setProjectId(String projectId) {
        LiveClassManager.getInstance().setProject_id(projectId);
    }

    @Override
    public void setVersion(String version) {
        LiveClassManager.getInstance().setVersion(version);
    }

    private BroadcastReceiver connectivityReceiver;

    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only connectivity broadcasts are handled; the filter below registers for nothing
                // else.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // With no network, the error is only queued, because sending it now would need
                    // the network that is missing.
                    if (NetworkUtil.getNetworkType(context) == NetworkUtil.NETWORK_NONE) {
                        onNetworkLost();
                    } else {
                        if (firstNetworkChange) {
                            firstNetworkChange = false;//过滤初始的网络提示
                        } else {
                            onNetworkResumed();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the manager's context; destroy unregisters it on the same field.
        context.registerReceiver(connectivityReceiver, filter);
    }

    /**
     * 网络类型变化
     */
    private void onNetworkLost() {
        reporter.reportNetworkError();
    }

    /**
     * 网络恢复
     */
    private void onNetworkResumed() {
        // Queued network errors are sent before the resume report, so they arrive in the order
        // they happened.
        reporter.flushNetworkErrors();
        reporter.reportNetworkResume();
    }

    private SeriousBufferCounter.BufferListener createSeriousBufferListener() {
        return new SeriousBufferCounter.BufferListener() {
            @Override
            public void onSeriousBuffer() {
                // The client is told first; the report is then sent only if buffer reporting is
                // enabled.
                listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventSeriousBuffer);
                Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventSeriousBuffer);
                reporter.reportSeriousBuffer();
            }
        };

    }

    /**
     * Each poll result replaces staticsModel, which heartbeat, playerror and firstvideosize
     * reports read. It is then fed to lineSwitchTimer for zero-byte detection, and finally
     * forwarded to the client.
     */
    private StatisticsPoller.StatisticsListener createStaticsListener() {
        return new StatisticsPoller.StatisticsListener() {
            @Override
            public void onStatistics(TALPlayerStaticsModel staticsModel) {
                //网络静态
                LivePlayer.this.staticsModel = staticsModel;
                lineSwitchTimer.onStatics(LivePlayer.this.staticsModel);
                listener.onStaticsRate(LivePlayer.this.staticsModel);

            }
        };
    }

    /**
     * The timer logic always sees the new status before the client does; the client is skipped
     * when the listener is null.
     */
    private void notifyStatusChanged() {
        Logger.d("TM addStatusChangedListener=>>>>%s", status);
        lineSwitchTimer.onStatusChanged(status);
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void registerPlayerListeners() {

        player.addStatusChangedListener(new ITALPlayer.OnStatusChangedListener() {
            @Override
            public void onStarted() {
                status = TALLivePlayerStatus.TALLivePlayerStatusStarted;
                notifyStatusChanged();
            }

            @Override
            public void onStartBuffering() {
                status = TALLivePlayerStatus.TALLivePlayerStatusStartBuffering;
                // Marks the start of the stall. recordBufferingEnd and computePlayTime measure
                // buffering time from here.
                lineStats.endTime = System.currentTimeMillis();
                notifyStatusChanged();

                // Each stall starts a count in bufferMonitor and sends one buffernull report.
                bufferMonitor.startBuffer();
                reporter.reportBufferNull();
            }

            @Override
            public void onStopBuffering() {
                status = TALLivePlayerStatus.TALLivePlayerStatusStopBuffering;
                notifyStatusChanged();
                // The buffering-end bookkeeping runs before bufferMonitor closes the stall. It
                // reads the endTime stamped in onStartBuffering.
                recordBufferingEnd();
                bufferMonitor.endBuffer();
            }

            @Override
            public void onStoped() {
                // The buffer counter is cleared before listeners learn of the stop.
                bufferMonitor.clear();
                status = TALLivePlayerStatus.TALLivePlayerStatusStopped;
                notifyStatusChanged();
            }

            @Override
            public void onNetworkConnected() {
                status = TALLivePlayerStatus.TALLivePlayerStatusNetworkConnected;
                notifyStatusChanged();
            }

            @Override
            public void onFirstPacket() {
                status = TALLivePlayerStatus.TALLivePlayerStatusFirstPacket;
                notifyStatusChanged();
            }

            @Override
            public void onVideoSize(int videoWidth, int videoHeight) {
                // A video size means the line works, so the automatic-switch run starts from zero
                // again.
                lineChangeCount = 0;
                status = TALLivePlayerStatus.TALLivePlayerStatusVideoSize;
                notifyStatusChanged();
                reporter.reportFirstVideoSize();
            }
        });

        // Maps SDK errors to client errors. An unmapped error stays Unknown and is not passed to
        // the client, but every error, NoError included, is scheduled for a retry. For example,
        // NoError reaches the client, and 3 s later onPlayError's default branch restarts
        // playback.
        player.addErrorListener(new ITALPlayer.OnErrorListener() {
            @Override
            public void onError(ITALPlayer.TALPlayerError error) {
                TALLivePlayerError livePlayerError = ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorUnknown;
                switch (error) {
                    case TALMediaErrorNoError:
                        livePlayerError = ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorNoError;
                        break;
                    case TALMediaErrorInternalError:
                        livePlayerError = ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorInternalError;
                        break;
                    case TALMediaErrorConnectStreamFailed:
                        livePlayerError = ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorConnectStreamFailed;
                        // Only a failed stream connection produces a playerror report, and only
                        // when buffer reporting is enabled.
                        reporter.reportPlayError();
                        break;
                    case TALMediaErrorBadStream:
                        livePlayerError = ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorBadStream;
                        break;
                    case TALMediaErrorEndOfStream:
                        livePlayerError = ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorEndOfStream;
                        break;
                }

                if (livePlayerError != ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorUnknown) {
                    listener.onPlayError(livePlayerError);
                    Logger.d("TM onPlayError=>>>>%s", livePlayerError);
                }

                // The retry runs on the switch timer's thread 3 seconds later, so the error
                // callback itself returns at once.
                lineSwitchTimer.scheduleRetry(error);

                Logger.e("PLAY ERROR %s", error);
            }
        });
    }

    /**
     * The first heartbeat comes 30 s after start, and each later one 30 s after the previous one
     * finishes. The catch matters because a task that throws under scheduleWithFixedDelay is never
     * run again. After destroy the isShutdown check makes this a no-op.
     */
    private void startHeartbeat() {
        if (heartbeatFuture != null) {
            heartbeatFuture.cancel(true);
        }
        if (!scheduler.isShutdown()) {
            heartbeatFuture = scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        reporter.reportHeartbeat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 30, 30, TimeUnit.SECONDS);
        }
    }

    /**
     * Same timing and exception handling as the heartbeat: the first ping comes after 30 s and
     * repeats 30 s after each run.
     */
    private void startPingLoop() {
        if (pingFuture != null) {
            pingFuture.cancel(true);
        }
        if (!scheduler.isShutdown()) {
            pingFuture = scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        pingLine();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 30, 30, TimeUnit.SECONDS);
        }
    }


    /**
     * Targets the host of currentLine as it is at call time. Each result is only logged, and the
     * final statistics become a lossdelay report. The declared exception is caught by the ping
     * loop's catch.
     */
    private void pingLine() throws UnknownHostException {
        com.stealthcopter.networktools.b.a(currentLine.getHost()).a(1000).b(3).a(new com.stealthcopter.networktools.b.a_2() {
            @Override
            public void onResult(com.stealthcopter.networktools.a.b result) {
                Log.d(TAG, "PING RESULT =>> " + result.toString());
            }

            @Override
            public void onFinished(com.stealthcopter.networktools.a.c pingStats) {
                reporter.reportLossDelay(pingStats);
                Log.d(TAG, "PING pingStats =>> " + pingStats.toString());
            }
        });
    }

    /**
     * Resets the switch counter, resolves and plays the current line, and restarts the ping loop.
     * The heartbeat is started later in startPlayingUrl.
     */
    @Override
    public void play() {
        lineChangeCount = 0;
        playCurrentLine();
        startPingLoop();
    }

    /**
     * Unlike an internal restart, this also stops the ping loop.
     */
    @Override
    public void stop() {
        stopPlayback();
        if (pingFuture != null) {
            pingFuture.cancel(true);
        }
    }

    private void playCurrentLine() {
        resolveLineUrl(currentLine);
    }

    /**
     * Shared by stop and every restart, so each line change also sends a stopplay report with the
     * accumulated play time. Cancelling all switch timers here keeps a pending timeout or retry
     * from restarting a player that was just stopped.
     */
    private void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        statisticsMonitor.stop();
        bufferMonitor.clear();
        reporter.reportStopPlay();
        if (heartbeatFuture != null) {
            heartbeatFuture.cancel(true);
        }
        lineSwitchTimer.cancelAll();
    }

    /**
     * Order within: URL set, statistics started, startplay sent, heartbeat restarted, 5-second
     * connect watchdog armed, and only then play(). The watchdog is armed before play(), so a
     * connection that never reports NetworkConnected still times out.
     */
    private void startPlayingUrl() {
        if (player != null) {
            String url = currentLine.getPlayUrl();
            player.setURL(url);
            Logger.e("PLAY WITH URL====>>"+url);
            statisticsMonitor.start();
            reporter.reportStartPlay();
            startHeartbeat();
            lineSwitchTimer.startConnectWatch();
            player.play();
        }
    }

    /**
     * Does nothing once destroy has cleared the player.
     */
    private void restartPlayback() {
        if (player != null) {
            stopPlayback();
            playCurrentLine();
        }
    }

    /**
     * Once a line has an ngbUrl, it is reused and the lookup is skipped. Supplier "1" fetches a
     * URL from the server's ngb/ endpoint, supplier "2" asks the server's DNS-resolve endpoint,
     * and any other supplier plays directly. Every success or failure path still calls
     * startPlayingUrl. A failed lookup leaves ngbUrl null, so the next resolve of that line tries
     * again.
     */
    private void resolveLineUrl(final LineInfo line) {
        //一个线路在会话内只请求一次ngburl
        if (line.getNgbUrl() != null) {
            startPlayingUrl();
        } else if ("1".equals(line.getSupplier())) {
            ApiFactory.createApi().fetchUrl(AppConfig.serverUrl + "ngb/",line.getPlayUrl()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Only the first line of the body is used. An exception here, such as a
                        // null body, leaves ngbUrl unset, and playback still starts below.
                        String ngbUrl = String.valueOf(response.body().source().readUtf8Line());
                        line.setNgbUrl(ngbUrl);
                        Logger.d("NGB URL =>>%s", ngbUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("NGB URL Exception =>>%s", e.getMessage());
                    }
                    startPlayingUrl();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Logger.e(t.getMessage());
                    startPlayingUrl();
                }
            });
        } else if ("2".equals(line.getSupplier())) { //aliyun
            ApiFactory.createApi().fetchStream(AppConfig.serverUrl + "httpdns/dns_resolve_stream", line.getHost(), line.getStreamid(), "live_demoapp").enqueue(new Callback<LineUrls>() {
                @Override
                public void onResponse(Call<LineUrls> call, Response<LineUrls> response) {
                    try {
                        String url = response.body().getUrls().get(0);
                        StringBuffer ngbUrl = new StringBuffer(line.getUrl()).insert("rtmp://".length(), url + "/");
                        line.setNgbUrl(ngbUrl.toString());
                        Logger.d("NGB URL =>>%s", ngbUrl.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("NGB URL Exception =>>%s", e.getMessage());
                    }
                    startPlayingUrl();
                }

                @Override
                public void onFailure(Call<LineUrls> call, Throwable t) {
                    Logger.e(t.getMessage());
                    startPlayingUrl();
                }
            });

        } else {
            startPlayingUrl();
        }
    }

    @Override
    public void manualChangeLine(LineInfo line) {
        lineChangeCount = 0;
        connectType = CurrentConnectType.ConnectTypeManual;
        currentLine = line;
        // The next automatic change counts on from the chosen line's place in the list.
        for (int i = 0; i < lineInfoList.size(); i++) {
            // Ids are compared, so the last match wins when ids repeat. A line missing from the
            // list leaves lineIndex where it was.
            if (lineInfoList.get(i).getLineId().equals(line.getLineId())) {
                lineIndex = i;
            }
        }
        lineStats.recordLine(line);
        reporter.reportChangeLine();
        restartPlayback();
    }

    /**
     * Unlike a manual change, this does not reset lineChangeCount, so consecutive automatic
     * switches keep counting toward the over-times event.
     */
    private void switchToLine(LineInfo line) {
        connectType = CurrentConnectType.ConnectTypeAuto;
        listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineStart);
        Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineStart);
        currentLine = line;
        lineStats.recordLine(line);
        restartPlayback();
    }

    @Override
    public void setLineInfoList(List<LineInfo> lineInfoList) {
        this.lineInfoList = lineInfoList;
        lineIndex = 0;
        lineChangeCount = 0;
        currentLine = lineInfoList.get(0);
        restartPlayback();
    }

    @Override
    public void mute(boolean mute) {
        player.mute(mute);
    }

    @Override
    public boolean isMuted() {
        return player.isMuted();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void destroy() {
        lineSwitchTimer.shutdownTimers();
        statisticsMonitor.shutdown();
        scheduler.shutdownNow();
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (player != null) {
            //移除监听
            player.removeAllErrorListeners();
            player.removeAllStatusChangedListeners();
            mediaFactory.destroyPlayer(player);
            mediaFactory.uninitMedia();
            player = null;
        }
        uploadLog();
    }

    /**
     * Starts the play-time baseline and sends loadplayer.
     */
    private void recordLoadStart() {
        lineStats.startTime = System.currentTimeMillis();
            reporter.reportLoadPlayer();
    }

    /**
     * The bufferplay report is always sent. When lineStats.enabled is set, the flag is consumed
     * and the baseline restarts with no buffering report. Otherwise a stamped stall start gives
     * its length; for example, a stall starting at 10,000 ms and ending at 12,500 ms gives 2,500,
     * which the buffering report uses before both values go back to 0.
     */
    private void recordBufferingEnd() {
            reporter.reportBufferPlay();
            if (lineStats.enabled) {
                lineStats.enabled = false;
                lineStats.endTime = 0;
                lineStats.startTime = System.currentTimeMillis();
            } else if (lineStats.endTime > 0) {
                lineStats.sampleTime = System.currentTimeMillis() - lineStats.endTime;
                Logger.d("TM delayTime %s", lineStats.sampleTime);
                reporter.reportBuffering();
                lineStats.endTime = 0;
                lineStats.sampleTime = 0;
            } else {
                Logger.d("TM stopBuffer 未上报 beginDalayTime = 0");
            }
    }

    // 累计播放时长，扣除本段内的缓冲时间
    private long computePlayTime() {
        long current = System.currentTimeMillis();
        if (lineStats.endTime > 0) {
            lineStats.sampleTime = current - lineStats.endTime;
        }
        // elapsed = current − startTime; the total grows by elapsed minus the smaller of elapsed
        // and sampleTime. Example: total 60,000, startTime 0, current 30,000, sampleTime 2,500
        // gives 87,500, and startTime moves to 30,000. While a stall is still running, sampleTime
        // is first refreshed to the time since the stall began.
        lineStats.sampleCount = current - lineStats.startTime + lineStats.sampleCount - Math.min(current - lineStats.startTime, lineStats.sampleTime);
        lineStats.startTime = current;
        return lineStats.sampleCount;
    }


    /**
     * 启动日志上传服务
     */
    private void uploadLog() {
        // Hands the user id and the stream id to the upload service; the service is started even
        // when no user id was ever set.
        Context applicationContext = LiveClassManager.getInstance().getContext();
        Intent intent = new Intent(applicationContext, LogFileUpLoadService.class);
        intent.putExtra("userid", LiveClassManager.getInstance().getUserId());
        intent.putExtra("streamId", currentLine.getStreamid());
        applicationContext.startService(intent);
    }

    /**
     * 上报
     */
    class PlayerReporter {
        /**
         * Holds networkerror maps while the network is down. Each lost-network broadcast adds one,
         * and flushNetworkErrors sends and clears them all once the network returns.
         */
        private List<Map> pendingErrorReports = new ArrayList<Map>();

        void reportLoadPlayer() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "loadplayer");
            fillCommonParams(params);
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> loadplayer %s", params);
        }

        /**
         * Line fields are read from currentLine at call time, and the timestamp is formatted when
         * the report is built.
         */
        private void fillCommonParams(Map<String, String> params) {
            params.put("videotype", "live");
            params.put("url", currentLine.getUrl());
            params.put("streamid", currentLine.getStreamid());
            params.put("lineid", currentLine.getLineId());
            params.put("time", TimeUtil.formatNow());
        }

        void reportNetworkError() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "networkerror");
            fillCommonParams(params);
            pendingErrorReports.add(params);
        }

        void flushNetworkErrors() {
            for (Map p : pendingErrorReports) {
                ReportSender.send("350", p);
            }
            pendingErrorReports.clear();
            Logger.d("REPORT ACTION==>> networkerror size %s", pendingErrorReports.size());
        }

        void reportNetworkResume() {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);
            params.put("action", "networkresume");
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> networkresume");
        }

        void reportFirstVideoSize() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "firstvideosize");
            fillCommonParams(params);
            // The poller is asked to collect before the byte total is read from staticsModel, the
            // model last stored by the statistics listener.
            statisticsMonitor.collectStatistics();
            params.put("firstvideobyte", String.valueOf(staticsModel.videoRecvBytes + staticsModel.audioRecvBytes));
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> firstvideosize %s", params);
        }

        void reportStartPlay() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "startplay");
            fillCommonParams(params);
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> startplay");
        }

        void reportStopPlay() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "stopplay");
            // computePlayTime changes lineStats, so every stopplay, heartbeat, buffering or
            // playerror report moves the play-time baseline forward.
            params.put("playtime", String.valueOf(computePlayTime()));
            fillCommonParams(params);
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> stopplay");
        }

        void reportBuffering() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<String, String>();
                fillCommonParams(params);
                params.put("action", "buffering");
                params.put("playtime", String.valueOf(computePlayTime()));
                // Buffer time is capped at 5,000; a stall of 7,200 is reported as 5000.
                params.put("buffertime", String.valueOf(Math.min(lineStats.sampleTime, 5_000L)));
                ReportSender.send("350", params);
                Logger.d("REPORT ACTION==>> buffering %s", params);
            }
        }

        void reportBufferPlay() {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);
            params.put("action", "bufferplay");
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> bufferplay");
        }

        void reportBufferNull() {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);
            params.put("action", "buffernull");
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> buffernull");
        }

        void reportChangeLine() {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);
            params.put("action", "changeline");
            // The previous and current line values come from lineStats, which recordLine updated
            // before this report was sent.
            params.put("old_line_url", lineStats.prevUrl);
            params.put("line_url", lineStats.curUrl);
            params.put("old_line_id", lineStats.prevLineId);
            params.put("line_id", lineStats.curLineId);
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> changeline");
        }

        void reportAutoChangeLine(PlayerAutoChangeLineReason reason) {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);
            params.put("action", "autochangeline");
            params.put("autochange_cause", String.valueOf(reason.getValue()));
            params.put("old_line_url", lineStats.prevUrl);
            params.put("line_url", lineStats.curUrl);
            params.put("old_line_id", lineStats.prevLineId);
            params.put("line_id", lineStats.curLineId);
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> autochangeline %s", params.toString());
        }

        void reportHeartbeat() {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);
            params.put("action", "heartbeat");
            params.put("playtime", String.valueOf(computePlayTime()));
            // Speed is the sum of the video and audio rates from the latest statistics.
            params.put("speed", String.valueOf(staticsModel.videoRate + staticsModel.audioRate));
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> heartbeat");
        }

        void reportSeriousBuffer() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<String, String>();
                fillCommonParams(params);
                params.put("action", "seriousbuffer");
                ReportSender.send("350", params);
                Logger.d("REPORT ACTION==>> seriousbuffer");
            }
        }

        void reportDataUpdateOvertime() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<String, String>();
                fillCommonParams(params);
                params.put("action", "data_update_overtime");
                ReportSender.send("350", params);
                Logger.d("REPORT ACTION==>> data_update_overtime");
            }
        }

        void reportPlayError() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<String, String>();
                fillCommonParams(params);
                params.put("action", "playerror");
                params.put("playtime", String.valueOf(computePlayTime()));
                params.put("speed", String.valueOf(staticsModel.videoRate + staticsModel.audioRate));
                ReportSender.send("350", params);
                Logger.d("REPORT ACTION==>> playerror");
            }
        }

        void reportLossDelay(com.stealthcopter.networktools.a.c pingStats) {
            Map<String, String> params = new HashMap<String, String>();
            fillCommonParams(params);

            params.put("action", "lossdelay");
            // b() times 100, divided by a() floored at 1 so a zero never divides, then suffixed
            // with %. For example, 1 and 3 give 33%.
            params.put("loss", pingStats.b() * 100L / Math.max(1L, pingStats.a()) + "%");
            // c() divided by 100 and truncated to an int. For example, 250 gives 2.
            params.put("delay", String.valueOf((int) (pingStats.c() / 100f)));
            ReportSender.send("350", params);
            Logger.d("REPORT ACTION==>> lossdelay");
        }
    }

    /**
     * One-shot watchdogs that drive reconnects. A 5 s connect timeout is cancelled by
     * NetworkConnected, which arms a 2 s first-video timeout that VideoSize cancels. Buffering
     * arms a 5 s timeout that StopBuffering cancels. Five zero-byte statistics ticks in a row, or
     * an error 3 s after it occurs, also lead into handleTimeout.
     */
    class LineSwitchTimer {

        /**
         * A single thread of its own, separate from the heartbeat scheduler, so timeouts and
         * retries run one at a time.
         */
        private final ScheduledExecutorService timerExecutor = Executors.newSingleThreadScheduledExecutor();
        private ScheduledFuture<?> connectTimeoutFuture;
        private ScheduledFuture<?> firstVideoSizeFuture;
        private ScheduledFuture<?> bufferTimeoutFuture;
        private ScheduledFuture<?> retryFuture;

        private void cancelTimers() {
            if (connectTimeoutFuture != null) {
                connectTimeoutFuture.cancel(true);
            }
            if (firstVideoSizeFuture != null) {
                firstVideoSizeFuture.cancel(true);
            }
            if (bufferTimeoutFuture != null) {
                bufferTimeoutFuture.cancel(true);
            }
            if (retryFuture != null) {
                retryFuture.cancel(true);
            }
        }

        /**
         * Reconnect or switch if NetworkConnected does not arrive within 5 seconds of starting a
         * line.
         */
        private void scheduleConnectTimeout() {
            if (!timerExecutor.isShutdown()) {
                connectTimeoutFuture = timerExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonConnectTimeout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5, TimeUnit.SECONDS);
            }
        }

        /**
         * Armed at NetworkConnected; the first video size must follow within 2 seconds.
         */
        private void scheduleFirstVideoTimeout() {
            if (!timerExecutor.isShutdown()) {
                firstVideoSizeFuture = timerExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonFirstVideoSizeTimeout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2, TimeUnit.SECONDS);
            }
        }

        /**
         * A single stall longer than 5 seconds triggers a reconnect or switch.
         */
        private void scheduleBufferTimeout() {
            if (!timerExecutor.isShutdown()) {
                bufferTimeoutFuture = timerExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonBufferTimeout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5, TimeUnit.SECONDS);
            }
        }

        /**
         * Runs on whichever thread delivered the statistics, not on timerExecutor.
         */
        private void onUpdateTimeout() {
            handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonUpdateTimeout);
        }

        /**
         * A buffer timeout keeps the stall's start stamp so its time is still deducted from play
         * time; every other reason clears it. A manual change that times out falls back to the
         * default type. The other watchdogs are cancelled and the zero-byte count is reset before
         * the line is restarted or switched.
         */
        private void handleTimeout(PlayerAutoChangeLineReason errorType) {
            if (errorType != PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonBufferTimeout) {
                lineStats.endTime = 0;
            }

            if (connectType == CurrentConnectType.ConnectTypeManual) {
                connectType = CurrentConnectType.ConnectTypeDefault;
                listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventManualChangeLineTimeout);
                Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventManualChangeLineTimeout);
            }
            cancelTimers();
            silentCount = 0;
            Logger.d("AutoChangeLine 重连/切换线路 reason=%s  autoChangeLineEnable=%s", errorType, autoChangeLineEnable);
            if (autoChangeLineEnable) {
                switchToNextLine(errorType);
            } else {
                restartPlayback();
                Logger.d("AutoChangeLine 重连 reason=%s", errorType);
            }
            if (replayCount == 3) {
                listener.onPlayerEvent(TALLivePlayerEvent.TALivePlayerEventReplayTimeout);
                Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALivePlayerEventReplayTimeout);
                replayCount = 0;
            }
            replayCount++;
        }

        /**
         * Steps through the list in a circle. With 3 lines, index 2 moves to 0. An empty list
         * makes this a no-op. The line is switched before the autochangeline report is sent, so
         * the report names the new line as current.
         */
        private void switchToNextLine(PlayerAutoChangeLineReason reason) {
            if (lineInfoList.size() > 0) {
                lineIndex++;
                if (lineIndex >= lineInfoList.size()) {
                    lineIndex = 0;
                }
                if (lineChangeCount == 3) {
                    listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineOverTimes);
                    Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineOverTimes);
                }
                lineChangeCount++;
                LineInfo line = lineInfoList.get(lineIndex);
                switchToLine(line);
                reporter.reportAutoChangeLine(reason);
                Logger.d("TM AutoChangeLine 切换线路 reason=%s lineIndex=%d lineUrl=%s lineId=%s", reason, lineIndex, line.getUrl(), line.getLineId());
            }
        }

        /**
         * Called from startPlayingUrl each time a line starts.
         */
        public void startConnectWatch() {
            scheduleConnectTimeout();
        }

        public void onStatusChanged(TALLivePlayerStatus status) {
            switch (status) {
                case TALLivePlayerStatusNetworkConnected:
                    if (connectTimeoutFuture != null) {
                        connectTimeoutFuture.cancel(true);
                    }
                    scheduleFirstVideoTimeout();
                    break;
                case TALLivePlayerStatusVideoSize:
                    // A picture means the reconnect chain worked, so the replay count starts over.
                    replayCount = 0;
                    firstVideoSizeFuture.cancel(true);
                    if (connectType == CurrentConnectType.ConnectTypeManual) {
                        listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventManualChangeLineSuccess);
                        Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventManualChangeLineSuccess);
                    } else if (connectType == CurrentConnectType.ConnectTypeAuto) {
                        listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineSuccess);
                        Logger.d("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineSuccess);
                    }
                    connectType = CurrentConnectType.ConnectTypeDefault;
                    break;
                case TALLivePlayerStatusStartBuffering:
                    // Zero-byte counting starts over whenever a stall begins; the buffer timeout
                    // covers the stall instead.
                    silentCount = 0;
                    scheduleBufferTimeout();
                    break;
                case TALLivePlayerStatusStopBuffering:
                    if (bufferTimeoutFuture != null) {
                        bufferTimeoutFuture.cancel(true);
                    }
                    break;
                // A stopped player has nothing left to watch, so every pending timeout and retry
                // is dropped.
                case TALLivePlayerStatusStopped:
                    cancelTimers();
                    break;
            }
        }

        /**
         * Consecutive statistics ticks in which no audio or video bytes arrived.
         */
        private int silentCount;

        /**
         * Five zero-byte ticks in a row reset the count, send data_update_overtime if enabled, and
         * then reconnect or switch. A single tick with any bytes sets the count back to 0.
         */
        public void onStatics(TALPlayerStaticsModel staticsModel) {
            if ((staticsModel.audioRecvBytes + staticsModel.videoRecvBytes) == 0) {
                silentCount++;
                if (silentCount == 5) {
                    silentCount = 0;
                    if (bufferReportEnable) {
                        reporter.reportDataUpdateOvertime();
                    }
                    onUpdateTimeout();
                }
            } else {
                silentCount = 0;
            }
        }


        /**
         * The four listed errors go through handleTimeout with a matching reason. Any other error,
         * NoError included, only restarts the same line, with no switch and no replay count.
         */
        void onPlayError(ITALPlayer.TALPlayerError error) {
            switch (error) {
                case TALMediaErrorInternalError:
                    handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonInternalError);
                    break;
                case TALMediaErrorConnectStreamFailed:
                    handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonConnectStreamFailedError);
                    break;
                case TALMediaErrorBadStream:
                    handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonBadStreamError);
                    break;
                case TALMediaErrorEndOfStream:
                    handleTimeout(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonEndOfStreamError);
                    break;
                default:
                    restartPlayback();
                    break;
            }
        }

        /**
         * The player state is judged 3 seconds after the error rather than at once. The future is
         * stored so stopPlayback and cancelTimers can drop the retry.
         */
        void scheduleRetry(final ITALPlayer.TALPlayerError error) {
            retryFuture = timerExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        onPlayError(error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3, TimeUnit.SECONDS);
        }

        /**
         * Used by stopPlayback to drop every pending timeout and retry.
         */
        public void cancelAll() {
            cancelTimers();
        }

        /**
         * Interrupts running tasks; after this the schedule methods guarded by isShutdown no
         * longer arm anything.
         */
        public void shutdownTimers(){
            timerExecutor.shutdownNow();
        }
    }
}
