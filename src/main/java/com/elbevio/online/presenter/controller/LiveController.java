/*
 * Runs a live class player that shows either the main teacher's stream or the assisting teacher's
 * stream. setCallBack must come first because it creates the stream API with this object as its
 * callback. setClassRoomInfo then starts a chain of requests. onLiveStreamInfo builds the line
 * lists and requests the stream type, onLiveStreamType picks streamType and requests the status,
 * and onLiveStreamStatus calls startPlayer to build and start the player. Player, network and
 * teacher callbacks then update badStreamFlag, timeoutCount and streamType, and post every view
 * status change to the main looper. streamType decides which line list and pull list every lookup
 * and line swap uses.
 */
package com.elbevio.online.presenter.controller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cytato.weiduan.listener.TALLivePlayerListener;
import com.cytato.weiduan.player.ITALLivePlayer;
import com.cytato.weiduan.player.LineInfo;
import com.cytato.weiduan.player.MediaFactory;
import com.cytato.weiduan.player.TALPlayerStaticsModel;
import com.elbevio.online.model.api.LiveStreamApi;
import com.elbevio.online.model.bean.ClassRoomInfoBean;
import com.elbevio.online.model.bean.Event;
import com.elbevio.online.model.bean.LivePullStreamBean;
import com.elbevio.online.model.callback.LiveStreamCallback;
import com.elbevio.online.model.response.LiveStreamInfoResponse;
import com.elbevio.online.model.response.LiveStreamStatusResponse;
import com.elbevio.online.model.response.LiveStreamTypeResponse;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.CloudLog;
import com.elbevio.online.presenter.helper.EventReporter;
import com.elbevio.online.presenter.helper.PomeloClient;
import com.elbevio.online.presenter.helper.UserSession;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.presenter.util.NetworkUtil;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.presenter.viewcallback.LiveStatusCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.costom.CLiveStatusView;
import com.elbevio.online.view.costom.listener.LineChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Drives the live player: pull lines, stream type switching, network handling and status reporting.
 */

public class LiveController extends BasePresenter implements TALLivePlayerListener, LiveStreamCallback,
    LineChangeListener {
    public static String TAG = LiveController.class.getSimpleName();

    /**
     * MAIN selects mainLines and mainPullList, and ASSERT selects assistLines and assistPullList;
     * every branch on streamType follows this pairing.
     */
    public enum STREAM_TYPE {
        ASSERT, MAIN
    }

    /**
     * Stays null until startPlayer finds a non-empty line list for the current type.
     * checkNetworkAndPlay does not check for null because it is only posted after the player has
     * been set.
     */
    private ITALLivePlayer player;

    /**
     * Kept beside the line lists so that a line id reported by the player can be mapped back to
     * its bean, with its name, in getCurrentPullStream.
     */
    List<LivePullStreamBean> mainPullList;
    List<LivePullStreamBean> assistPullList;

    /**
     * Lines handed to the player. They are built from the pull lists in the same order, and each
     * info response appends to them.
     */
    private List<LineInfo> mainLines = new ArrayList<LineInfo>();
    private List<LineInfo> assistLines = new ArrayList<LineInfo>();

    /**
     * Counts replay timeouts. Success, line-change and buffer events reset it to 0, and reaching 3
     * triggers the fallback in onPlayerEvent.
     */
    private long timeoutCount;

    /**
     * Defaults to MAIN and can be overwritten by the type response, the switch queue, and the
     * fallback after repeated failures.
     */
    private LiveController.STREAM_TYPE streamType = LiveController.STREAM_TYPE.MAIN;

    private LiveStreamApi liveStatusReporter;

    private long classStartTime;
    private long classEndTime;
    private ClassRoomInfoBean classRoomInfo;

    private boolean autoChangingLine;

    private LiveStatusCallBack playerView;
    /**
     * Posts work to the main looper. The refresh Timer runs its tasks on its own thread, so view
     * calls and switch steps are funneled through this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by bad-stream errors, timeouts and serious buffering, so the next StartBuffering shows
     * SWITCH_LINE_TIMEOUT instead of CONNECTING. Video size, line-change success, network return,
     * retry and network click clear it.
     */
    private boolean badStreamFlag;

    /**
     * Pending stream-type requests, where true means MAIN. switching stays true while one delayed
     * step is in flight, so only one chain drains the queue at a time.
     */
    private Queue<Boolean> switchQueue = new ConcurrentLinkedQueue<>();
    private boolean switching;

    /**
     * Casts the view, so the caller must pass a LiveStatusCallBack. It must run before
     * setClassRoomInfo, which uses liveStatusReporter.
     */
    public void setCallBack(BaseCallBack view) {
        playerView = (LiveStatusCallBack) view;
        liveStatusReporter = new LiveStreamApi(this);
    }

    /**
     * before prepare data
     *  1. load live stream info
     *  2. refresh timer
     */
    public void setClassRoomInfo(ClassRoomInfoBean classRoomInfo) {
        this.classRoomInfo = classRoomInfo;
        // Without a stored user or classroom data, nothing is loaded and no refresh timer starts.
        if (UserSession.getInstance().getUserInfo() != null && this.classRoomInfo != null && this.classRoomInfo
            .classroom != null) {
            // The response arrives in onLiveStreamInfo, which starts the info, type, status,
            // player chain.
            liveStatusReporter.loadLiveStreamInfo(this.classRoomInfo.classroom.chapterid,
                this.classRoomInfo.classroom.chapterstarttime, this.classRoomInfo.classroom.mainteacherid,
                this.classRoomInfo.classroom.teacherid, this.classRoomInfo.classroom.city_id, "android",
                UserSession.getInstance().getUserInfo().encryptuid);
            // The times are treated as seconds because later code compares them with
            // currentTimeMillis / 1000. If parsing fails, both keep their old values, 0 at first.
            // In that case any current time counts as more than 20 minutes past the end, so the
            // fallback shows CLASS_END.
            try {
                classStartTime = Long.valueOf(this.classRoomInfo.classroom.chapterstarttime);
                classEndTime = Long.valueOf(this.classRoomInfo.classroom.chapterendtime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The timer starts before any player exists. Its task only reports once a current pull
            // stream can be found.
            startRefreshTimer();
        }
    }

    /**
     * Returns the pull list for the current type. This may still be null if the info response has
     * not supplied that list.
     */
    public List<LivePullStreamBean> getCurrentPullList() {
        if (streamType == LiveController.STREAM_TYPE.MAIN) {
            return mainPullList;
        } else if (streamType == LiveController.STREAM_TYPE.ASSERT) {
            return assistPullList;
        }
        return null;
    }

    /**
     * builds the player for the current stream type and starts it
     *  - stream_status "1" enables auto line change, "0" and "2" disable it
     */
    public void startPlayer(String streamStatus) {

        // No user means no player is built and nothing starts.
        if (UserSession.getInstance().getUserInfo() == null) {
            return;
        }

        // If the current type has no lines, no new player is built and the field keeps whatever it
        // held before.
        if (streamType == LiveController.STREAM_TYPE.MAIN) {
            if (mainLines.size() > 0) {
                // Passes this as the listener, so status, error and event callbacks from the
                // player come back to this class.
                player = new MediaFactory.Builder(this, mainLines, playerView.getSurfaceView())
                        .setUserId(UserSession.getInstance().getUserInfo().user_id)
                        .setProjectId("9")
                        .setVersion(AppUtil.getVersionName(AppHelper.application))
                        .build()
                        .getLivePlayer();
            }
        } else {
            if (assistLines.size() > 0) {
                player = new MediaFactory.Builder(this, assistLines, playerView.getSurfaceView())
                        .setUserId(UserSession.getInstance().getUserInfo().user_id)
                        .setProjectId("9")
                        .setVersion(AppUtil.getVersionName(AppHelper.application))
                        .build()
                        .getLivePlayer();
            }
        }

        if (player != null) {
            // Any streamStatus other than "0", "1" or "2" leaves the player's auto-change setting
            // as the builder left it.
            if (TextUtils.equals("1", streamStatus)) {
                setAutoChangeEnabled(true);
            } else if (TextUtils.equals("0", streamStatus)) {
                setAutoChangeEnabled(false);
            } else if (TextUtils.equals("2", streamStatus)) {
                setAutoChangeEnabled(false);
            }

            // Posted because checkNetworkAndPlay updates the view.
            mainHandler.post(new Runnable() {
                public void run() {
                    checkNetworkAndPlay();
                }
            });
        }
    }

    /**
     * NetworkUtil returns "" for no network, 2G/3G/4G for mobile, or "wifi". Any other value
     * neither plays nor stops the player.
     */
    private void checkNetworkAndPlay() {
        String connected = NetworkUtil.getNetworkType(AppHelper.application);
        if ("".equals(connected)) {
            player.stop();
            showStatus(CLiveStatusView.STATUS.NET_ERROR);
        }
        if (("2G".equals(connected) || "3G".equals(connected) || "4G".equals(connected))) {
            // AppHelper.sandbox becomes true through onNetworkClick(true). While it is set, mobile
            // networks play, and otherwise playback is stopped with a mobile-network notice.
            playerView.setMobEnableClick(AppHelper.sandbox);
            if (AppHelper.sandbox) {
                player.play();
            } else {
                //直接中断播放
                playerView.clearStatus();
                player.stop();

                showStatus(CLiveStatusView.STATUS.NET_MOBILE);
            }

        } else if ("wifi".equals(connected)) {
            player.play();
        }
    }

    /**
     * Cancels the refresh timer before destroying the player. Any exception from destroy is
     * printed and swallowed, and the player field is not cleared.
     */
    public void release(BaseCallBack view) {
        stopRefreshTimer();
        if (player != null) {
            try {
                player.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public void setControllerListener(LiveInteractLauncher launcher) {
        this.view = launcher;
    }

    /**
     * Calls play only when the player exists and is not already playing.
     */
    public void resumePlay() {
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }

    public void pausePlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onError(int... arg) {

    }

    @Override
    public void onLiveStreamStatus(LiveStreamStatusResponse data) {
        // The status response only starts a player while the view reports that it is not playing,
        // so a late response does not rebuild a running stream.
        if (!playerView.isPlaying() && data != null && data.data != null) {
            startPlayer(data.data.stream_status);
        }
    }

    /**
     * Swaps the running player onto the current type's lines. An empty list leaves the player on
     * its old lines.
     */
    private void applyLineInfoList() {
        if (player != null) {
            if (streamType == LiveController.STREAM_TYPE.MAIN) {
                if (mainLines.size() > 0) {
                    player.setLineInfoList(mainLines);
                }
            } else {
                if (assistLines.size() > 0) {
                    player.setLineInfoList(assistLines);
                }
            }
        }
    }

    /**
     * Example: switchStreamType(true) and then switchStreamType(false) in quick succession apply
     * MAIN about 800 ms later, then ASSERT about 800 ms after that first step finishes.
     */
    public void switchStreamType(boolean mainFlag) {
        switchQueue.add(mainFlag);
        if (!switching) {
            processSwitchQueue();
        }
    }

    /**
     * Each step waits 800 ms and takes one flag to set streamType. On the next main-loop pass it
     * restarts the live view, applies the lines, clears switching and recurses. The chain stops
     * when the queue is empty.
     */
    private void processSwitchQueue() {
        if (!switchQueue.isEmpty()) {
            switching = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is auto-unboxed. It is non-null because only this chain removes
                    // items and the queue was non-empty when the step was scheduled.
                    if (switchQueue.poll()) {
                        streamType = STREAM_TYPE.MAIN;
                    } else {
                        streamType = STREAM_TYPE.ASSERT;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            playerView.startLive();
                            applyLineInfoList();
                            switching = false;
                            processSwitchQueue();
                        }
                    });
                }
            }, 800);
        }
    }

    @Override
    public void onLiveStreamInfo(LiveStreamInfoResponse data) {

        // Ignored while the view is playing. Each pull bean becomes a LineInfo built from url, id
        // and supplier, and the id is what getCurrentPullStream later matches on.
        if (!playerView.isPlaying() && data != null && data.data != null) {
            if (data.data.mainteacher_pull_list != null) {
                mainPullList = data.data.mainteacher_pull_list;
                for (LivePullStreamBean pullStream : data.data.mainteacher_pull_list) {
                    mainLines.add(new LineInfo(pullStream.url, pullStream.id, pullStream.supplier));
                }
            }

            if (data.data.teacher_pull_list != null) {
                assistPullList = data.data.teacher_pull_list;
                for (LivePullStreamBean pullStream : data.data.teacher_pull_list) {
                    assistLines.add(new LineInfo(pullStream.url, pullStream.id, pullStream.supplier));
                }
            }

            // Next link in the chain. The type response is handled in onLiveStreamType.
            if (classRoomInfo != null) {
                liveStatusReporter.loadLiveStreamType(classRoomInfo.classroom.chapterid, classRoomInfo.classroom
                    .chapterstarttime, classRoomInfo.classroom.teacherid);
            }
        }
    }

    @Override
    public void onLiveStreamType(LiveStreamTypeResponse data) {

        if (!playerView.isPlaying() && data != null && data.data != null) {
            // stream_type 1 means MAIN, and any other value means ASSERT.
            if (data.data.stream_type == 1) {
                streamType = STREAM_TYPE.MAIN;
            } else {
                streamType = STREAM_TYPE.ASSERT;
            }

            // Last request in the chain. Its response reaches onLiveStreamStatus, which starts the
            // player.
            if (classRoomInfo != null && classRoomInfo.classroom != null) {
                liveStatusReporter.loadLiveStreamStatus(classRoomInfo.classroom.chapterid, classRoomInfo.classroom
                    .chapterstarttime);
            }
        }
    }

    /**
     * Switch requests take effect after the 800 ms queue delay, while the auto-change setting is
     * applied at once to the current player. "mainteacherendlive" and "mainteacherswitchtolive"
     * only toggle auto change and do not switch type.
     */
    public void onTeacherStatusChanged(String action) {
        //assistteacherendlive、assistteacherstartlive、mainteacherendlive、mainteacherswitchtolive
        if ("assistteacherendlive".equals(action)) {
            switchStreamType(true);
            setAutoChangeEnabled(false);
        }
        if ("assistteacherstartlive".equals(action)) {
            switchStreamType(false);
            setAutoChangeEnabled(true);
        }
        if ("mainteacherendlive".equals(action)) {
            setAutoChangeEnabled(false);
        }
        if ("mainteacherswitchtolive".equals(action)) {
            setAutoChangeEnabled(true);
        }
    }

    @Override
    public void onStatusChanged(ITALLivePlayer.TALLivePlayerStatus status) {
        // When the stream was already flagged bad, buffering is shown as a line-switch timeout
        // rather than a plain connect.
        if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStartBuffering) {
            if (badStreamFlag) {
                showStatus(CLiveStatusView.STATUS.SWITCH_LINE_TIMEOUT);
            } else {
                showStatus(CLiveStatusView.STATUS.CONNECTING);
            }

        } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStopBuffering) {
            showStatus(CLiveStatusView.STATUS.INVISIBLE);

        } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusNetworkConnected) {
        } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStarted) {
        } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStopped) {
        } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusVideoSize) {

            // The video-size callback is treated as proof that frames are arriving. It clears the
            // failure state, shows success and turns auto change back on. The started, stopped and
            // connected states do nothing here.
            timeoutCount = 0;
            badStreamFlag = false;
            showStatus(CLiveStatusView.STATUS.SUCCESS);
            setAutoChangeEnabled(true);
        }
    }

    /**
     * Auto line change and buffer reporting are always toggled together. This is a no-op before a
     * player exists.
     */
    public void setAutoChangeEnabled(boolean enabled) {
        if (player != null) {
            player.setAutoChangeLineEnable(enabled);
            player.setBufferReportEnable(enabled);
        }
    }

    @Override
    public void onPlayError(ITALLivePlayer.TALLivePlayerError error) {
        // Only bad-stream errors are recorded, and all other errors are ignored.
        if (error == ITALLivePlayer.TALLivePlayerError.TALLivePlayerErrorBadStream) {
            badStreamFlag = true;

        }
    }

    @Override
    public void onStaticsRate(TALPlayerStaticsModel model) {
    }

    /**
     * Extra strings are passed through to the view, for example a wait message and a countdown in
     * seconds. Nothing is posted when no view is set.
     */
    private void showStatus(final CLiveStatusView.STATUS status, final String... str) {
        if (playerView != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    playerView.updateStatus(status, str);



                }
            });
        }
    }

    public LineInfo getCurrentLineInfo() {
        return player != null ? player.getCurrentLineInfo() : null;
    }

    /**
     * Looks up the player's current line id in the pull list of the current type. It returns null
     * when there is no player, no current line, or no bean with that id.
     */
    public LivePullStreamBean getCurrentPullStream() {
        if (getCurrentLineInfo() == null) {
            return null;
        }
        if (streamType == LiveController.STREAM_TYPE.MAIN) {
            for (LivePullStreamBean pull : mainPullList) {
                if (TextUtils.equals(pull.id, getCurrentLineInfo().getLineId())) {
                    return pull;
                }
            }
        } else {
            for (LivePullStreamBean pull : assistPullList) {
                if (TextUtils.equals(pull.id, getCurrentLineInfo().getLineId())) {
                    return pull;
                }
            }
        }
        return null;

    }

    /**
     * The message is chosen from streamType when the runnable runs, not when it is posted.
     */
    private void notifyCurrentTeacher() {
        if (classRoomInfo != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (streamType == LiveController.STREAM_TYPE.MAIN) {
                        playerView.showMessage("当前为授课老师直播画面");
                    } else {
                        playerView.showMessage("当前为辅导老师直播画面");
                    }
                }
            });
        }
    }

    @Override
    public void onPlayerEvent(ITALLivePlayer.TALLivePlayerEvent event) {
        // A manual change that began in changeLine has finished. The view is reset, the new line's
        // name is shown, or "" if the lookup fails, and auto change is re-enabled.
        if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventManualChangeLineSuccess) {
            showStatus(CLiveStatusView.STATUS.SUCCESS);

            badStreamFlag = false;
            timeoutCount = 0;
            mainHandler.post(new Runnable() {
                public void run() {
                    playerView.resetStatus();
                    playerView.showMessage("已切换至", getCurrentPullStream() != null ? getCurrentPullStream().name : "");
                }
            });

            setAutoChangeEnabled(true);
        } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventManualChangeLineTimeout) {
            timeoutCount = 0;
            badStreamFlag = true;

        } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineSuccess) {
            timeoutCount = 0;

            badStreamFlag = false;
            // Tells the user which teacher's picture is now showing after the player moved lines
            // itself.
            notifyCurrentTeacher();
            mainHandler.post(new Runnable() {
                public void run() {
                    playerView.resetStatus();
                }
            });

            showStatus(CLiveStatusView.STATUS.SUCCESS);
        } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineOverTimes) {
            timeoutCount = 0;
            badStreamFlag = true;
            if (streamType == LiveController.STREAM_TYPE.ASSERT) {
                streamType = LiveController.STREAM_TYPE.MAIN;
                applyLineInfoList();
            } else {
                long currentTime = System.currentTimeMillis() / 1000;
                //课前
                if (currentTime < classStartTime) {
                    showStatus(CLiveStatusView.STATUS.CLASS_BEFORE, "老师正在赶往教室，请耐心等待",
                        String.valueOf(classStartTime - currentTime));
                    //课后
                } else if (currentTime > classEndTime) {
                    if (isClassOverdue(currentTime)) {
                        showStatus(CLiveStatusView.STATUS.CLASS_END);
                    } else {
                        showStatus(CLiveStatusView.STATUS.CLASS_FINISH);
                    }
                    //异常课表
                } else {
                    if (classRoomInfo != null && classRoomInfo.classroom != null) {
                        showStatus(CLiveStatusView.STATUS.CLASS_ERROR, "697043484", classRoomInfo.classroom.courseid,
                            classRoomInfo.classroom.chapterid);
                    }
                }
            }

        } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALivePlayerEventReplayTimeout) {
            // The logged count is the value before this timeout is added.
            CloudLog.logError("mTimeoutCount" + timeoutCount);
            timeoutCount++;
            badStreamFlag = true;
            // The fallback first fires on the third timeout in a row. The counter is not reset
            // here, so later timeouts fire it again until another event resets the count.
            if (timeoutCount >= 3) {
                if (streamType == LiveController.STREAM_TYPE.ASSERT) {
                    streamType = LiveController.STREAM_TYPE.MAIN;
                    applyLineInfoList();
                } else {
                    long currentTime = System.currentTimeMillis() / 1000;
                    //课前
                    if (currentTime < classStartTime) {
                        showStatus(CLiveStatusView.STATUS.CLASS_BEFORE, "老师正在赶往教室，请耐心等待",
                            String.valueOf(classStartTime - currentTime));
                        //课后
                    } else if (currentTime > classEndTime) {
                        if (isClassOverdue(currentTime)) {
                            showStatus(CLiveStatusView.STATUS.CLASS_END);
                        } else {
                            showStatus(CLiveStatusView.STATUS.CLASS_FINISH);
                        }
                        //异常课表
                    } else {
                        if (classRoomInfo != null && classRoomInfo.classroom != null) {
                            showStatus(CLiveStatusView.STATUS.CLASS_ERROR, "697043484", classRoomInfo.classroom.courseid,
                                classRoomInfo.classroom.chapterid);
                        }
                    }
                }
            }
        } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineStart) {
            // The player began choosing a line on its own, so earlier timeouts no longer count
            // toward the fallback.
            autoChangingLine = true;
            timeoutCount = 0;
            mainHandler.post(new Runnable() {
                public void run() {
                    playerView.resetStatus();
                }
            });
        } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventSeriousBuffer) {
            showStatus(CLiveStatusView.STATUS.ERROR);
            badStreamFlag = true;

            timeoutCount = 0;
        }
    }

    /**
     * Example: with classEndTime 5000, the class is overdue only after 6200, which is 20 minutes
     * (1200 s) past the end.
     */
    private boolean isClassOverdue(long currentTime) {
        return classEndTime + 20 * 60 < currentTime;
    }

    @Override
    public void changeLine(LivePullStreamBean pullStream) {
        autoChangingLine = false;
        playerView.clearStatus();
        if (player != null) {
            player.manualChangeLine(new LineInfo(pullStream.url, pullStream.id, pullStream.supplier));
            playerView.showMessage("正在切换", pullStream.name);
            showStatus(CLiveStatusView.STATUS.SUCCESS);

        }
    }

    //====================================================================
    //  network control
    //====================================================================
    private boolean networkAvailable;
    /**
     * Case 33 resumes only when a player exists. Case 34 stops playback and reports "network_open"
     * with "0" unless mobile playback was allowed. Case 35 stops the player and shows the network
     * error whether or not a player exists.
     */
    public void onEvent(Event event) {
        switch (event.code) {
            // network available
            case 33:
                networkAvailable = true;
                playerView.setMobEnableClick(true);
                if (player != null) {
                    badStreamFlag = false;
                    playerView.showStatus(CLiveStatusView.STATUS.CONNECTING);

                    if (player != null && !player.isPlaying()) {
                        player.play();
                    }
                }
                break;
            // mobile network
            case 34:
                networkAvailable = true;
                playerView.setMobEnableClick(AppHelper.sandbox);
                if (!AppHelper.sandbox) {
                    reportEvent("network_open", "0");
                    //直接中断播放
                    playerView.clearStatus();
                    if (player != null) {
                        player.stop();
                    }

                    showStatus(CLiveStatusView.STATUS.NET_MOBILE);
                }
                break;
            // no network
            case 35:
                networkAvailable = false;
                if (player != null) {
                    player.stop();
                }
                //直接中断播放
                showStatus(CLiveStatusView.STATUS.NET_ERROR);
                break;
        }
    }

    /**
     * Sends the classroom ids with the given status and value, leaving the other fields blank.
     * Nothing is sent without classroom info.
     */
    private void reportEvent(String status, String val) {
        if (classRoomInfo != null) {
            EventReporter.report(classRoomInfo.classroom.mainteacherid, classRoomInfo.classroom.courseid,
                classRoomInfo.classroom.teacherid, classRoomInfo.classroom.chapterid, classRoomInfo.classroom
                    .chapterstarttime, classRoomInfo.classroom.normal_class_id, classRoomInfo.classroom.classroomid,
                status, "", "", "", val, "");
        }
    }

    /**
     * Checks general availability rather than network type, so on a mobile network this resumes
     * even when mobile playback has not been allowed.
     */
    public void retryPlay() {
        if (!NetworkUtil.isNetworkAvailable()) {
            if (player != null) {
                player.stop();
            }
            //直接中断播放
            showStatus(CLiveStatusView.STATUS.NET_ERROR);
        } else if (player != null) {
            badStreamFlag = false;
            playerView.showStatus(CLiveStatusView.STATUS.CONNECTING);
            if (!player.isPlaying()) {
                player.play();
            }
        }
    }

    /**
     * true records the user's permission for mobile playback in AppHelper.sandbox and reports it.
     * The rest matches retryPlay except that the player is not stopped when there is no network.
     */
    public void onNetworkClick(boolean b) {
        if (b) {
            AppHelper.sandbox = true;
            reportEvent("network_click", "1");
            playerView.setMobEnableClick(true);
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            //直接中断播放
            showStatus(CLiveStatusView.STATUS.NET_ERROR);
        } else if (player != null) {
            badStreamFlag = false;
            playerView.showStatus(CLiveStatusView.STATUS.CONNECTING);
            if (!player.isPlaying()) {
                player.play();
            }
        }
    }

    Timer refreshTimer;
    /**
     * Reuses the existing Timer when one is present, and creates one after stopRefreshTimer has
     * cleared the field.
     */
    private void startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        // The first run comes after 30 ms, then every 30 s. Each run hops to the main thread
        // before touching the view or the player.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        // Stops itself once the view is playing. Until then, it reports the
                        // channel status only when a current pull stream and the user and
                        // classroom data exist, sending connection flags as "1" or "0".
                        if (playerView.isPlaying()) {
                            stopRefreshTimer();
                        } else if (getCurrentPullStream() != null
                                && classRoomInfo != null
                                && classRoomInfo.user_info != null
                                && classRoomInfo.classroom != null) {
                            liveStatusReporter.updateChannelStatus(classRoomInfo.classroom.chapterid,
                                    classRoomInfo.classroom.chapterstarttime, classRoomInfo.user_info.user_id,
                                    classRoomInfo.classroom.teacherid, classRoomInfo.classroom.courseid,
                                    classRoomInfo.user_info.username, classRoomInfo.classroom.mainteacherid,
                                    getCurrentPullStream().name, PomeloClient.isLiveConnected() ? "1" : "0",
                                    PomeloClient.isPrimaryConnected() ? "1" : "0", getCurrentPullStream().id,
                                    classRoomInfo.classroom.city_id);
                        }

                    }
                });
            }
        }, 30L, 30000L);
    }

    /**
     * Clears the field after cancel because a cancelled Timer cannot schedule new tasks, so the
     * next start needs a fresh Timer.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }


}
