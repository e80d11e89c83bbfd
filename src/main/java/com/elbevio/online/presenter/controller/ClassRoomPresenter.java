/*
 * Runs a student's live classroom session: it loads classroom data through ClassroomApi, checks
 * the student in, connects to a Pomelo push server and turns teacher pushes into calls on the
 * attached LiveRoomCallBack. The usual order is attachView (which creates the model),
 * bindTemplate, then requestClassRoom; onClassRoom stores classRoomInfo, schedules the check
 * request and connects to the push server, and onCheck or onCheckError set checkedIn, which gates
 * push handling and answer loading. Failed requests come back through onError, which reposts them
 * on a main-thread Handler within the budgets teacherRetryCount and redRetryCount. Two
 * java.util.Timer objects time the 30-second answer countdown and the 5-second red packet window,
 * and their results are posted back to the main thread. detachView undoes all of this by removing
 * listeners, releasing the client, stopping the countdown and cancelling requests.
 */
package com.elbevio.online.presenter.controller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.model.api.ClassroomApi;
import com.elbevio.online.model.callback.ClassroomCallback;
import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.bean.CheckInfoBean;
import com.elbevio.online.model.bean.ClassRoomInfoBean;
import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.model.bean.Event;
import com.elbevio.online.model.bean.LiveOptionBean;
import com.elbevio.online.model.bean.RevertAnswerListBean;
import com.elbevio.online.model.bean.TeacherAskExercisesBean;
import com.elbevio.online.model.response.BaseResponse;
import com.elbevio.online.model.response.CheckResponse;
import com.elbevio.online.model.response.ClassRoomResponse;
import com.elbevio.online.model.response.GrabRedPacketResponse;
import com.elbevio.online.model.response.RevertAnswerResponse;
import com.elbevio.online.model.response.RevertRedPacketResponse;
import com.elbevio.online.presenter.listener.ConnectStateListener;
import com.elbevio.online.presenter.listener.ErrorListener;
import com.elbevio.online.presenter.listener.KickListener;
import com.elbevio.online.presenter.listener.MessageListener;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.CloudLog;
import com.elbevio.online.presenter.helper.EventReporter;
import com.elbevio.online.presenter.helper.PomeloClient;
import com.elbevio.online.presenter.helper.UserSession;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.presenter.viewcallback.LiveRoomCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.costom.liveinteract.LiveInteractCheckInView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractRedPacketView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 课堂空间控制器
 */
@NBSInstrumented
public class ClassRoomPresenter extends BasePresenter<LiveRoomCallBack> implements ClassroomCallback, LiveInteractCheckInView.CheckInCallback, LiveInteractRedPacketView.GrabCallback {
    public static String TAG = ClassRoomPresenter.class.getSimpleName();
    /**
     * Set only in onClassRoom from the response data; most methods test it and its classroom or
     * user_info for null before reading them.
     */
    ClassRoomInfoBean classRoomInfo;
    TeacherAskExercisesBean askExercises;
    /**
     * Question data filled by onAnswerQuestions; while it is null or empty, callers first load the
     * element list and only then load answers or show an exercise.
     */
    HashMap<String, AnswerQuestionData> answerMap;
    private LiveRoomCallBack callBack;
    private ClassTemplateBean templateBean;
    private CheckInfoBean checkInfo;
    /**
     * True once the server reports is_checkin "1"; until then handleMessage drops every push and
     * answers are not loaded.
     */
    private boolean checkedIn;
    /**
     * Set when a red game starts, either from a gameStart push or restored through
     * onRevertRedPacket.
     */
    private boolean redGameStarted;
    /**
     * Id of the current red packet; onEvent passes it to onGrab to try again after a reconnect.
     */
    private String redPacketId;
    private String btnState;
    private String classIndex;
    /**
     * Budget of 5-second retries for the check or sign-in request in onError code 1.
     */
    private int teacherRetryCount = 5;
    /**
     * Budget of answer submission retries in onError code 2; startQuestion resets it to 5 for each
     * new answer.
     */
    private int redRetryCount = 5;
    /**
     * Loading gate for the answer board; set while a refresh is in flight and cleared by
     * onRevertAnswer or onAnswerQuestions when their loading flag is true.
     */
    public boolean answerLoading;
    /**
     * Question number from the latest push, sent as text with each submission, so 3 goes out as
     * "3".
     */
    private int currentAnswer;
    /**
     * Test data from the last exercise push or answer board, attached to the option log.
     */
    private String lastTests;
    private String optionId;
    private Timer redPacketTimer;
    private Timer countdownTimer;
    /**
     * Seconds left to answer; startCountdown sets it to 30 and each timer tick takes one off.
     */
    private int countdown = 30;
    /**
     * Primary and backup push servers, taken from the first and second entries of the server list
     * in initChannels.
     */
    private String pomeloHost;
    private String pomeloPort;
    private String pomeloHostBackup;
    private String pomeloPortBackup;
    /**
     * Request and channel payloads for the assistant teacher channel (rtype "2") and the main
     * teacher channel (rtype "1"), handed to PomeloClient on each connect.
     */
    private JSONObject assTeacherRequest;
    private JSONObject assTeacherChannel;
    private JSONObject mainTeacherRequest;
    private JSONObject mainTeacherChannel;
    /**
     * Set at the end of initChannels; onResume and onEvent only try to reconnect after it.
     */
    private boolean ready;

    private ClassroomApi model;
    /**
     * Delayed retries and timer results run through this main-looper Handler, so callBack is
     * always called on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts the check request after the delay and tests user, template and classroom again when it
     * runs, since the view may detach or data change in between.
     */
    private void scheduleCheckIn(long delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserSession.getInstance().getUserInfo() != null && templateBean != null && classRoomInfo != null)
                    model.checkClass(classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.classroomid, UserSession.getInstance().getUserInfo().encryptuid);
            }
        }, delay);
    }

    /**
     * Submits the stored optionId with currentAnswer after the delay; auto is passed through to
     * the API unchanged.
     */
    private void scheduleAnswerRequest(long delay, final boolean auto) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserSession.getInstance().getUserInfo() != null && classRoomInfo != null && classRoomInfo.classroom != null && classRoomInfo.user_info != null)
                    model.submitOption(classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.teacherid, classRoomInfo.classroom.mainteacherid, optionId, currentAnswer + "", classRoomInfo.classroom.classroomid, classRoomInfo.classroom.classname, UserSession.getInstance().getUserInfo().encryptuid, auto);
            }
        }, delay);
    }

    /**
     * Posts the sign-in request (enterClass), which is sent only while callBack.hasRedPacket() is
     * true and checkInfo, template, user and classroom user info are all present.
     */
    private void scheduleSignInRequest(long delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && callBack.hasRedPacket() && UserSession.getInstance().getUserInfo() != null && (templateBean != null) && checkInfo != null && classRoomInfo != null && classRoomInfo.user_info != null)
                    model.enterClass(classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.classroomid, UserSession.getInstance().getUserInfo().encryptuid, classRoomInfo.user_info.username, classRoomInfo.classroom.classname, classRoomInfo.classroom.teacherid, classRoomInfo.classroom.mainteacherid);
            }
        }, delay);
    }

    /**
     * Chooses which request to retry: the check while no checkInfo has been stored, the sign-in
     * once it has.
     */
    private void scheduleCheckRetry(long delay) {
        if (checkInfo == null)
            scheduleCheckIn(delay);
        else
            scheduleSignInRequest(delay);
    }

    /**
     * Creates a new ClassroomApi with this presenter as its callback; every request method uses
     * model, so this must run before them.
     */
    public void attachView(LiveRoomCallBack view) {
        this.callBack = view;
        model = new ClassroomApi(this);
    }

    public void detachView(LiveRoomCallBack view) {
        // Cleared first so that responses arriving after detach return early in the callbacks that
        // test callBack.
        this.callBack = null;
        // Removal and release sit in separate try blocks so a failure in removing listeners still
        // lets the client be released.
        try {
            PomeloClient.removeMessageListener(messageListener);
            PomeloClient.removeErrorListener(errorListener);
            PomeloClient.removeConnectStateListener(connectStateListener);
            PomeloClient.removeKickListener(kickListener);
        } catch (Exception e) {
            e.printStackTrace();
            CloudLog.logError(e.getMessage());
        }
        try {
            PomeloClient.release();
        } catch (Exception e) {
            e.printStackTrace();
            CloudLog.logError(e.getMessage());
        }
        cancelCountdown();
        model.cancelRequests();
    }

    /**
     * Reconnects only after initChannels has run, so no connection is tried before the server list
     * is known.
     */
    public void onResume() {
        if (ready)
            reconnectIfNeeded();
    }

    /**
     * Stores the template that requestClassRoom and the check logic read; classIndex and btnState
     * only go into the login log.
     */
    public void bindTemplate(ClassTemplateBean bean, String classIndex, String btnState) {
        this.templateBean = bean;
        this.classIndex = classIndex;
        this.btnState = btnState;

    }

    /**
     * Does nothing without a bound template or a logged-in user; the result arrives in
     * onClassRoom.
     */
    public void requestClassRoom() {
        if (templateBean == null || UserSession.getInstance().getUserInfo() == null)
            return;
        model.loadClassRoom(templateBean.chapters_id, templateBean.course_id, templateBean.date_id, UserSession.getInstance().getUserInfo().hb_token);
    }

    /**
     * Sets the inherited view, whose context the reconnect and network checks read, so it must be
     * set before onEvent or a reconnect runs.
     */
    public void setLauncher(LiveInteractLauncher launcher) {
        this.view = launcher;
    }

    // 0: clear the interaction, 1: retry the check-in request, 2: retry the answer submission
    @Override
    public void onError(int... code) {
        // Ignores the call when the view is gone, when callBack.hasRedPacket() is false or when no
        // code is passed.
        if (callBack == null || !callBack.hasRedPacket() || code == null || code.length <= 0)
            return;
        if (code[0] == 0) {
            callBack.clearInteract();
        } else if (code[0] == 1) {
            // For code 1 the red packet is shown again 5 seconds later, whatever the retry budget
            // says.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null)
                        callBack.showRedPacket();
                }
            }, 5000);
            if (!checkedIn && templateBean != null) {
                // The first five failures retry every 5 seconds, the check while no checkInfo is
                // stored and sign-in otherwise. After that, each further
                // failure waits 30 seconds. Nothing shown here resets teacherRetryCount, so the
                // slower pace lasts for the life of the presenter.
                if (teacherRetryCount <= 0) {
                    if (!checkedIn) {
                        scheduleCheckRetry(30000);
                    }
                } else {
                    teacherRetryCount--;
                    scheduleCheckRetry(5000);
                }
            }
        } else if (code[0] == 2) {
            // Counts down before testing: from 5, the first four failures each retry 4 seconds
            // later and the fifth (count 0) disables interaction instead.
            redRetryCount--;
            if (redRetryCount <= 0) {
                if (callBack != null)
                    callBack.setInteractEnabled(false);
            } else
                scheduleAnswerRequest(4000, false);
        }
    }

    /**
     * A missing response or missing data counts as a failed check and goes to the retry path of
     * onError(1).
     */
    @Override
    public void onCheck(CheckResponse response) {
        if (callBack == null || !callBack.hasRedPacket())
            return;
        if (response == null) {
            onError(1);
        } else if (response.data == null) {
            onError(1);
        } else {
            checkInfo = response.data;
            // Any value but "1", null included, leaves the student not checked in.
            checkedIn = TextUtils.equals(checkInfo.is_checkin, "1");
            // When checked in and live_status is "1", restores red packet state and loads
            // questions and answers.
            if (checkedIn && (templateBean != null && TextUtils.equals("1", templateBean.live_status))) {
                requestCheckIn();
                fetchQuestions();
            }
            // Check info is shown only to a student who is not checked in, and never when
            // live_status is "2".
            if (templateBean != null && !TextUtils.equals(templateBean.live_status, "2") && !checkedIn) {
                callBack.showCheckInfo(checkInfo, classRoomInfo.classroom);
            }
        }
    }


    /**
     * Handles the error callback like onCheck, but a response with errcode 0 and data still counts
     * as success; unlike onCheck, it shows check info even when checked in, before restoring
     * state.
     */
    @Override
    public void onCheckError(CheckResponse response) {
        if (callBack == null || !callBack.hasRedPacket())
            return;
        if (response == null || response.data == null) {
            onError(1);
        } else {
            if (response.errcode != 0)
                onError(1);
            else {
                checkInfo = response.data;
                if (checkInfo == null || classRoomInfo == null) {
                    onError(1);
                } else {
                    checkedIn = TextUtils.equals(checkInfo.is_checkin, "1");
                    callBack.showCheckInfo(checkInfo, classRoomInfo.classroom);
                    if (checkedIn && (templateBean != null && TextUtils.equals("1", templateBean.live_status))) {
                        requestCheckIn();
                        fetchQuestions();
                    }
                }
            }
        }
    }

    /**
     * Skipped while the interact panel is open; with no question data it loads the element list
     * first (leading to onAnswerQuestions), otherwise it loads answers directly, but only once
     * checked in.
     */
    private void fetchQuestions() {
        if (callBack.isInteractOpen() || classRoomInfo == null || classRoomInfo.classroom == null)
            return;
        if (answerMap == null || answerMap.size() == 0)
            model.loadElementList(classRoomInfo.classroom.chapterid, false, false);
        else if (checkedIn)
            loadAnswers(false);
    }

    @Override
    public void onClassRoom(ClassRoomResponse response) {
        if (callBack == null || !callBack.hasRedPacket())
            return;
        // A null response keeps the earlier classRoomInfo rather than clearing it.
        if (response != null)
            this.classRoomInfo = response.data;
        if (classRoomInfo == null || classRoomInfo.classroom == null)
            return;
        // The check is posted 200 ms later, while the push connection, course name toast, room
        // info and login log happen at once.
        scheduleCheckIn(200);
        initChannels();
        showCourseName();
        notifyClassRoomInfo();
        sendLoginLog();
    }

    private void sendLoginLog() {
        // The log content is a JSON object with the classIndex and btnState passed to
        // bindTemplate.
        JSONObject content = new JSONObject();
        try {
            content.put("classIndex", classIndex);
            content.put("btnState", btnState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report(classRoomInfo.classroom.mainteacherid, classRoomInfo.classroom.courseid, classRoomInfo.classroom.teacherid, classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.normal_class_id, classRoomInfo.classroom.classroomid, "login_xs", "", "", content.toString());
    }

    private void sendSignInLog() {
        if (classRoomInfo == null || classRoomInfo.classroom == null)
            return;
        EventReporter.report(classRoomInfo.classroom.mainteacherid, classRoomInfo.classroom.courseid, classRoomInfo.classroom.teacherid, classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.normal_class_id, classRoomInfo.classroom.classroomid, "sighin", "", "", "");
    }

    /**
     * 通知视图，ClassRoom信息请求成功了
     */
    private void notifyClassRoomInfo() {
        callBack.showRoomInfo(classRoomInfo);
    }

    private void showCourseName() {
        callBack.showToast(classRoomInfo.classroom.coursename);
    }

    private void initChannels() {
        // Without user info nothing is connected and ready stays false.
        if (classRoomInfo.user_info == null)
            return;
        assTeacherChannel = buildUserJson(classRoomInfo.classroom.assteacherchannel, "2");
        mainTeacherChannel = buildUserJson(classRoomInfo.classroom.mainteacherchannel, "1");
        assTeacherRequest = buildChannelJson("2", classRoomInfo.user_info.user_id, classRoomInfo.classroom.assteacherchannel);
        mainTeacherRequest = buildChannelJson("1", classRoomInfo.user_info.user_id, classRoomInfo.classroom.mainteacherchannel);
        // Indexes 0 and 1 are primary and backup; with one entry the backup stays unset, and with
        // none the host stays empty so connectPomelo does nothing.
        try {
            pomeloHost = classRoomInfo.pomelo_server.pomelo_server_list.get(0).host;
            pomeloPort = classRoomInfo.pomelo_server.pomelo_server_list.get(0).port;
            pomeloHostBackup = classRoomInfo.pomelo_server.pomelo_server_list.get(1).host;
            pomeloPortBackup = classRoomInfo.pomelo_server.pomelo_server_list.get(1).port;
        } catch (Exception e) {
            e.printStackTrace();
        }
        connectPomelo();
        // Set even when no host was found, after which reconnect calls return early on the empty
        // host.
        ready = true;
    }

    private void connectPomelo() {
        // Hands both servers, each with its request and channel payload, to PomeloClient and then
        // registers the four listeners.
        if (!TextUtils.isEmpty(pomeloHost)) {
            PomeloClient.getInstance(pomeloHost,
                    pomeloPort,
                    assTeacherRequest,
                    assTeacherChannel,
                    pomeloHostBackup,
                    pomeloPortBackup,
                    mainTeacherRequest,
                    mainTeacherChannel);
            PomeloClient.addMessageListener(messageListener);
            PomeloClient.addErrorListener(errorListener);
            PomeloClient.addConnectStateListener(connectStateListener);
            PomeloClient.addKickListener(kickListener);
        }
    }

    /**
     * Wraps handleMessage so a malformed or incomplete push is logged instead of being thrown into
     * the push client.
     */
    private MessageListener messageListener = new MessageListener() {
        @Override
        public void onMessage(JSONObject json) {
            try {
                handleMessage(json);
            } catch (Exception e) {
                e.printStackTrace();
                CloudLog.logError(e.getMessage());
            }
        }
    };

    /**
     * 处理服务器发过来的信息
     */
    private void handleMessage(JSONObject msgJson) throws JSONException {
        // Every push is dropped until checkedIn is true, and while the view is gone.
        if (callBack == null || !callBack.hasRedPacket() || !checkedIn)
            return;
        // The push holds its payload as a JSON string under "msg", which is parsed again here.
        JSONObject json = new JSONObject(msgJson.getString("msg"));
        if (!json.isNull("action"))
            callBack.showHint(json.getString("action"));
        // A push without "type" throws JSONException, which the message listener catches and logs.
        switch (json.getString("type")) {
            case "redGame":
                // gameStart stores the red packet id and counts for the view; gameEnd stops the
                // view countdown; gameClose resets the red packet.
                if ("gameStart".equals(json.getString("state"))) {
                    JSONObject otherJsons = json.getJSONObject("otherData");
                    redPacketId = otherJsons.getString("redId");
                    int redCounts = otherJsons.getInt("redCount");
                    int shellCounts = otherJsons.getInt("shellCount");
                    redGameStarted = true;
                    callBack.updateScore(redPacketId, redCounts, shellCounts);
                }
                if ("gameEnd".equals(json.getString("state"))) {
                    callBack.stopCountDown();
                }
                if ("gameClose".equals(json.getString("state"))) {
                    callBack.resetRedPacket();
                }
                break;
            case "message":
                break;
            case "interact":
                if (!json.isNull("interact")) {
                    if ("teacherstartconfirm".equals(json.getString("interact"))) {
                        // Stores the question number that later submissions send.
                        currentAnswer = json.getInt("currentanswer");
                        callBack.hideRedPacket();
                    }
                    if ("teacherendconfirm".equals(json.getString("interact"))) {
                        cancelCountdown();
                        callBack.setInteractEnabled(true);
                    }
                    // Parses the whole msg string into the exercise bean; without question data it
                    // loads the element list with showAsk true, and onAnswerQuestions then shows
                    // the exercise.
                    if ("teacheraskexercises".equals(json.getString("interact")) && (classRoomInfo != null && classRoomInfo.classroom != null && classRoomInfo.user_info != null)) {
                        Gson gson = AppHelper.getInstance().getGson();
                        String jsonStr = msgJson.getString("msg");
                        askExercises = gson instanceof Gson ? NBSGsonInstrumentation.fromJson((Gson) gson, jsonStr, TeacherAskExercisesBean.class) : gson.fromJson(jsonStr, TeacherAskExercisesBean.class);
                        lastTests = askExercises.currenttestdata.tests;
                        if (answerMap == null) {
                            model.loadElementList(classRoomInfo.classroom.chapterid, false, true);
                        } else
                            callBack.showAskExercises(askExercises, classRoomInfo.classroom, classRoomInfo.user_info.username, answerMap);
                    }
                    if ("teacherendanswer".equals(json.getString("interact"))) {
                        callBack.hideAnswer();
                    }
                    if ("teacherfinishcourse".equals(json.getString("interact"))) {
                        callBack.setInteractEnabled(false);
                        callBack.setMicEnabled(false);
                    }
                    if ("teacherexplainexercises".equals(json.getString("interact"))) {
                        callBack.setMicEnabled(true);
                    }
                }
                break;
            case "qa":
                // Any option containing ":" makes the whole list a ranking; "A:text" becomes title
                // "A" and content "text", while "A:b:c" keeps only "A" and "b". A list with no
                // colons is shown as students.
                if ("mainteacherpublishqa".equals(json.getString("action"))) {
                    JSONArray optionArray = json.getJSONArray("optionarr");
                    currentAnswer = json.getInt("currentanswer");
                    ArrayList<LiveOptionBean> options = new ArrayList<>();
                    boolean ranking = false;
                    for (int i = 0; i < optionArray.length(); i++) {
                        LiveOptionBean bean = new LiveOptionBean();
                        String option = optionArray.getString(i);
                        if (option != null && option.contains(":")) {
                            ranking = true;
                            String[] params = option.split(":", -1);
                            bean.title = params[0];
                            bean.content = params[1];
                            bean.type = LiveInteractView.TYPE.DOC;
                        } else {
                            bean.title = option;
                        }
                        options.add(bean);
                    }
                    if (ranking) {
                        callBack.showRankList(options);
                    } else
                        callBack.showStudents(options);

                }
                // Ending the Q&A stops the answer countdown and enables interaction again.
                if ("mainteacherendqa".equals(json.getString("action"))) {
                    cancelCountdown();
                    callBack.setInteractEnabled(true);
                }
                break;
        }
    }

    /**
     * 构建pomelo客户端连接
     */
    private JSONObject buildChannelJson(String rtype, String uid, String rid) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("rtype", rtype);
            json.put("utype", "0");
            json.put("rid", rid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds the user payload for a channel; uid and username both carry user_id and uname carries
     * the display name, so user_info and classroom must be non-null, as initChannels ensures.
     */
    private JSONObject buildUserJson(String rid, String rtype) {
        JSONObject userJson = new JSONObject();
        try {
            userJson.put("uid", classRoomInfo.user_info.user_id);
            userJson.put("rid", rid);
            userJson.put("rtype", rtype);
            userJson.put("username", classRoomInfo.user_info.user_id);
            userJson.put("uname", classRoomInfo.user_info.username);
            userJson.put("ulevel", "0");
            userJson.put("role", classRoomInfo.user_info.role_id);
            userJson.put("classid", classRoomInfo.classroom.classroomid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson;
    }

    @Override
    public void onGrabRedPacket(GrabRedPacketResponse response) {
        if (callBack == null)
            return;
        if (response != null && response.data != null) {
            if (TextUtils.equals(response.data.status, "1"))
                callBack.showRedPacketState(LiveInteractRedPacketView.State.RED_SUCCESS, response.data.shell);
            else
                callBack.showRedPacketState(LiveInteractRedPacketView.State.RED_NO);
        } else
            callBack.showRedPacketState(LiveInteractRedPacketView.State.RED_CLOSE);
    }

    /**
     * Logs the chosen option together with lastTests from the last exercise.
     */
    private void sendOptionLog(String answer) {

        if (classRoomInfo == null || classRoomInfo.classroom == null)
            return;
        EventReporter.report(classRoomInfo.classroom.mainteacherid, classRoomInfo.classroom.courseid, classRoomInfo.classroom.teacherid, classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.normal_class_id, classRoomInfo.classroom.classroomid, "interaction_optionxs", answer, lastTests, "");
    }

    public void startQuestion(String optionId, boolean auto) {
        // Logs first, disables interaction 5 seconds later whatever the outcome, resets the retry
        // budget, stores optionId before the submission reads it, starts the 30-second countdown,
        // then submits after 10 ms.
        sendOptionLog(optionId);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.setInteractEnabled(false);
            }
        }, 5000);
        redRetryCount = 5;
        this.optionId = optionId;
        startCountdown();
        scheduleAnswerRequest(10, auto);
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (callBack == null)
            return;
        // A null response goes to the retry path onError(2); a non-zero errcode neither retries
        // nor disables.
        if (response == null) {
            onError(2);
        } else if (response.errcode == 0) {
            // The timer ticks at once and then every second, so countdown is still 25 or more for
            // about the first 5 seconds; a success in that window shows the notice.
            if (countdown >= 25)
                callBack.showRoomNotice("提交成功");
            callBack.setInteractEnabled(false);
            cancelCountdown();
        }
    }

    /**
     * Called from the check-in view: logs the sign-in and posts the sign-in request at once,
     * subject to its guards.
     */
    @Override
    public void onCheckIn() {
        sendSignInLog();
        scheduleSignInRequest(0);
    }

    @Override
    public void onGrab(String id) {
        // Grabs the given packet; onGrabRedPacket handles the answer, and nothing is sent without
        // user and classroom data.
        if (UserSession.getInstance().getUserInfo() != null && classRoomInfo != null && classRoomInfo.classroom != null && classRoomInfo.user_info != null)
            model.grabRedPacket(classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, id, UserSession.getInstance().getUserInfo().encryptuid, classRoomInfo.user_info.username, classRoomInfo.classroom.classroomid, classRoomInfo.classroom.classname);
    }

    public void requestCheckIn() {
        // Asks the server to restore the red packet state; the result arrives in
        // onRevertRedPacket.
        if (UserSession.getInstance().getUserInfo() != null && classRoomInfo != null && classRoomInfo.classroom != null)
            model.revertRedPacket(classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, UserSession.getInstance().getUserInfo().encryptuid);
    }

    @Override
    public void onRevertRedPacket(RevertRedPacketResponse response) {
        if (callBack == null || !callBack.hasRedPacket() || response == null || response.data == null)
            return;
        // Only revert "1" restores a running game, shown with counts of zero.
        if (TextUtils.equals(response.data.revert, "1")) {
            redGameStarted = true;
            redPacketId = response.data.bag_id;
            callBack.updateScore(response.data.bag_id, 0, 0);
        }
    }

    @Override
    public void onRevertAnswer(RevertAnswerResponse response, boolean loading) {
        // The loading flag is cleared before the view check, so a detached view cannot leave
        // reloadAnswers blocked.
        if (loading)
            answerLoading = false;
        if (callBack == null || !callBack.hasRedPacket()) return;
        callBack.onStateChanged(BaseCallBack.State.Success);
        if (response != null && response.data != null) {
            lastTests = response.data.last_tests;
            boolean correct = false;
            boolean submit = false;
            // board_status "0" means no board: the notice appears only on a user refresh, and the
            // status is logged.
            if (TextUtils.equals(response.data.board_status, "0")) {
                if (loading)
                    callBack.showRoomNotice("当前没有出题");
                sendBoardStatus(response.data.board_status);
                return;
            } else if (TextUtils.equals(response.data.board_status, "2")) {
                submit = true;
                correct = false;
            } else if (response.data.student_submit == 0) {
                submit = false;
                if (response.data.list != null) {
                    for (RevertAnswerListBean bean : response.data.list) {
                        if (bean.is_right != 2)
                            correct = true;
                    }
                }
            } else
                submit = true;
            // Without user info nothing is shown and no failure notice follows.
            if (classRoomInfo == null || classRoomInfo.user_info == null) return;
            callBack.showRevertAnswer(response.data, classRoomInfo.classroom, classRoomInfo.user_info.username, correct, submit, answerMap);
            sendBoardStatus(response.data.board_status);
            return;
        }
        // Reached only when the response or its data is missing.
        callBack.showRoomNotice(" 题板获取失败，请稍后再次尝试");
    }


    @Override
    public void onAnswerQuestions(HashMap<String, AnswerQuestionData> answerQuestionDatas, boolean refresh, boolean showAsk) {
        // The loading flag is cleared before the view check, as in onRevertAnswer.
        if (refresh)
            answerLoading = false;
        if (callBack == null || !callBack.hasRedPacket())
            return;
        answerMap = answerQuestionDatas;
        callBack.onStateChanged(BaseCallBack.State.Success);
        // showAsk comes from the teacheraskexercises push and shows the exercise stored there;
        // otherwise answers load, but only once checked in.
        if (showAsk) {
            callBack.showAskExercises(askExercises, classRoomInfo.classroom, classRoomInfo.user_info.username, answerMap);
        } else if (answerMap != null && checkedIn) {
            loadAnswers(refresh);
        }
    }

    public void onEvent(Event event) {
        // Codes 33 to 35 trigger a reconnect check and, with the network up, a new grab of a red
        // packet still on screen; other codes are ignored.
        switch (event.code) {
            // events after which the connection and a pending red packet are re-checked
            case 33:
            case 34:
            case 35:
                if (callBack == null)
                    return;
                if (ready)
                    reconnectIfNeeded();
                if (AppUtil.isNetworkAvailable(view.getContext())) {
                    if (callBack.isRedPacketShowing())
                        onGrab(redPacketId);
                }
                break;
        }
    }

    /**
     * A push client error is logged, then a reconnect is tried if the network is up and the client
     * is not ready.
     */
    private ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onError(Exception e) {
            CloudLog.logError(e.getMessage());
            reconnectIfNeeded();
        }
    };

    /**
     * Does nothing before a host is known; reconnects only when the network is available and
     * PomeloClient is not ready.
     */
    public void reconnectIfNeeded() {
        if (TextUtils.isEmpty(pomeloHost))
            return;
        if (AppUtil.isNetworkAvailable(view.getContext()) && !PomeloClient.isReady()) {
            resetAndReconnect();
        }
    }

    private ConnectStateListener connectStateListener = new ConnectStateListener() {
        @Override
        public void onStateChanged(boolean ready) {
        }
    };
    /**
     * A kick starts the view countdown.
     */
    private KickListener kickListener = new KickListener() {
        @Override
        public void onKick() {
            callBack.startCountDown();
        }
    };

    /**
     * Releases the client and removes all four listeners before connectPomelo registers them
     * again, so no listener is added twice.
     */
    private void resetAndReconnect() {
        PomeloClient.release();
        PomeloClient.removeMessageListener(messageListener);
        PomeloClient.removeErrorListener(errorListener);
        PomeloClient.removeConnectStateListener(connectStateListener);
        PomeloClient.removeKickListener(kickListener);
        connectPomelo();
    }

    /**
     * Unlike reconnectIfNeeded, this rebuilds the connection even when the client reports ready,
     * as long as a host and network exist.
     */
    public void reconnectOnResume() {
        if (!TextUtils.isEmpty(pomeloHost) && AppUtil.isNetworkAvailable(view.getContext())) {
            resetAndReconnect();
        }
    }

    private void startCountdown() {
        // Cancelling first keeps a single timer running; from 30 the tick that reaches 0 posts a
        // disable, and each later tick posts one again until cancelCountdown runs.
        cancelCountdown();
        countdown = 30;
        if (countdownTimer == null)
            countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown <= 0)
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.setInteractEnabled(false);
                            }
                        }
                    });
            }
        }, 0, 1000);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and startCountdown
     * creates a new one.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Public entry to the 5-second red packet window.
     */
    public void startRedGameTimer() {
        scheduleRedTimeout();
    }

    private void scheduleRedTimeout() {
        // One-shot timer: after 5 seconds red packet input is disabled if the view is still
        // answering.
        cancelRedGameTimer();
        if (redPacketTimer == null)
            redPacketTimer = new Timer();
        redPacketTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null && callBack.isAnswering()) {
                            callBack.setRedPacketEnabled(false);
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * Clears the field so the next scheduleRedTimeout builds a fresh Timer.
     */
    public void cancelRedGameTimer() {
        if (redPacketTimer != null) {
            redPacketTimer.cancel();
            redPacketTimer = null;
        }
    }

    /**
     * Logs the board status as a JSON object with the key boardStatus.
     */
    private void sendBoardStatus(String boardStatus) {
        if (classRoomInfo == null || classRoomInfo.classroom == null)
            return;
        JSONObject json = new JSONObject();
        try {
            json.put("boardStatus", boardStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report(classRoomInfo.classroom.mainteacherid, classRoomInfo.classroom.courseid, classRoomInfo.classroom.teacherid, classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, classRoomInfo.classroom.normal_class_id, classRoomInfo.classroom.classroomid, "test_start", "", "", json.toString());
    }

    public void reloadAnswers() {
        // answerLoading acts as a gate: a second call while a load is in flight returns at once.
        // It is set after the view and classroom checks pass.
        if (callBack == null || !callBack.hasRedPacket() || classRoomInfo == null || classRoomInfo.classroom == null)
            return;
        if (!answerLoading) {
            answerLoading = true;
        } else {
            return;
        }
        callBack.onStateChanged(BaseCallBack.State.Lodding);
        // Without question data it loads the element list with refresh true; onAnswerQuestions
        // then loads answers and clears the gate.
        if (answerMap == null)
            model.loadElementList(classRoomInfo.classroom.chapterid, true, false);
        else {
            loadAnswers(true);
        }
    }

    /**
     * With refresh the view shows loading and the gate is set; the same flag returns to
     * onRevertAnswer, which clears it, and nothing is sent without a logged-in user.
     */
    public void loadAnswers(boolean refresh) {
        if (UserSession.getInstance().getUserInfo() != null) {
            if (refresh) {
                callBack.onStateChanged(BaseCallBack.State.Lodding);
                answerLoading = true;
            }
            model.loadRevertAnswer(classRoomInfo.classroom.chapterid, classRoomInfo.classroom.chapterstarttime, UserSession.getInstance().getUserInfo().encryptuid, refresh);
        }
    }
}
