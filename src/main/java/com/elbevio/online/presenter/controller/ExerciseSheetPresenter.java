/*
 * Runs the in-class answer sheet. loadTeacherTest builds a fresh sheet for a live question set,
 * and loadRevertAnswer rebuilds one with earlier answers and results for preview or playback. Both
 * keep only the questions found in the supplied map keyed by ques_id, save the classroom and test
 * parameters, and may start a one-second countdown whose ticks run through the main handler.
 * Single answers go through submitAnswer or answerQuestion and the whole sheet through
 * confirmSubmit or submitTest, with SubmitAnswerApi replies arriving in onAnswerResult and
 * onFinishSheet. attachView must run before any load, and a load must set classRoom before
 * anything is submitted.
 */
package com.elbevio.online.presenter.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.elbevio.online.model.api.SubmitAnswerApi;
import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.bean.AnswerSheetBean;
import com.elbevio.online.model.bean.ClassRoomBean;
import com.elbevio.online.model.bean.CurrentTestListBean;
import com.elbevio.online.model.bean.RevertAnswerBean;
import com.elbevio.online.model.bean.RevertAnswerListBean;
import com.elbevio.online.model.bean.TeacherAskExercisesBean;
import com.elbevio.online.model.bean.UserAnswerBean;
import com.elbevio.online.model.callback.AnswerCallback;
import com.elbevio.online.model.response.BaseResponse;
import com.elbevio.online.model.response.FinishSheetResponse;
import com.elbevio.online.presenter.helper.EventReporter;
import com.elbevio.online.presenter.helper.UserSession;
import com.elbevio.online.presenter.util.NetworkUtil;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.presenter.viewcallback.AnswerSheetCallBack;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.view.LiveInteractLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseSheetPresenter extends BasePresenter<AnswerSheetCallBack> implements AnswerCallback {

    private SubmitAnswerApi model;
    /**
     * finished blocks submitAnswer; it starts true for playback and becomes true after a
     * successful finishSheet reply.
     */
    private boolean finished, isPreview, isPlayback;
    /**
     * Set only from a playback revert; a value of 1 makes buildResultMessage give the all-right
     * message whatever the per-question results.
     */
    private int allRightState;
    private ClassRoomBean classRoom;
    private String userName, tests, testsType;
    /**
     * Seconds left on the countdown, decremented once per timer tick and also sent in the submit
     * events.
     */
    private int countDown;
    private AnswerSheetCallBack callBack;
    /**
     * Bound to the constructing thread's Looper, so the work of each timer tick runs on that
     * thread.
     */
    private Handler mainHandler = new Handler();
    private Timer timer;
    /**
     * Entries in server order minus any question absent from answerDataMap, so positions here can
     * differ from positions in the server list; every index argument below refers to this list.
     */
    private List<AnswerSheetBean> answerSheets = new ArrayList<>();
    /**
     * Question content keyed by ques_id, replaced on each load.
     */
    HashMap<String, AnswerQuestionData> answerDataMap;

    public void attachView(AnswerSheetCallBack call) {
        this.callBack = call;
        this.model = new SubmitAnswerApi(this);
    }

    /**
     * Stops the timer and drops the view, so late replies and ticks find no attached view.
     */
    public void detachView(AnswerSheetCallBack call) {
        this.callBack = null;
        stopCountDown();
    }

    public void setView(LiveInteractLauncher view) {
        this.view = view;
    }

    @Override
    public void onError(int... errorCode) {

    }

    public void loadTeacherTest(TeacherAskExercisesBean rsp, ClassRoomBean classRoom, String userName, HashMap<String, AnswerQuestionData> map) {
        answerDataMap = map;
        // A missing or empty question set is ignored and the previous sheet stays as it was.
        if (rsp != null && rsp.currenttestdata != null && rsp.currenttestdata.list != null && rsp.currenttestdata.list.size() != 0) {
            if (rsp != null && answerDataMap != null) {
                // A count_down that is not an integer makes Integer.valueOf throw, which skips the
                // countdown setup but still builds the sheet.
                try {
                    setupCountDown(rsp.currenttestdata.time_type, Integer.valueOf(rsp.currenttestdata.count_down));
                } catch (Exception e) {
                }
                // Live tests are neither preview nor playback, so finished is reset to false.
                saveTestParams(classRoom, userName, false, false, rsp.currenttestdata.tests, rsp.currenttestdata.tests_type);
                answerSheets.clear();
                for (CurrentTestListBean bean : rsp.currenttestdata.list) {
                    if (!TextUtils.isEmpty(bean.ques_id) && answerDataMap.containsKey(bean.ques_id)) {
                        AnswerSheetBean ansSheet = new AnswerSheetBean();
                        // Fresh questions start with no answer.
                        ansSheet.userAnswer = null;
                        ansSheet.queId = bean.ques_id;
                        ansSheet.data = answerDataMap.get(bean.ques_id).data;
                        ansSheet.jsonAnalysis = answerDataMap.get(bean.ques_id).jsonAnalysis;
                        ansSheet.jsonAnswer = answerDataMap.get(bean.ques_id).jsonAnswer;
                        ansSheet.id = bean.id;
                        ansSheet.index = bean.index;
                        ansSheet.status = AnswerSheetBean.STATUS.NO_ANSWER;
                        ansSheet.title = answerDataMap.get(bean.ques_id).title;
                        answerSheets.add(ansSheet);
                    }
                }
                callBack.setViewPager(answerSheets);
            }
        }
    }

    /**
     * time_type "0" hides the countdown without a timer; otherwise a positive count starts ticking
     * and shows it, while zero or a negative count hides it.
     */
    private void setupCountDown(String time_type, int count_down) {
        if (TextUtils.equals(time_type, "0")) {
            callBack.setCountDownVisible(false);
        } else {
            this.countDown = count_down;
            if (countDown > 0) {
                startCountDown();
            } else {
                callBack.setCountDownVisible(false);
            }
            callBack.setCountDownVisible(this.countDown > 0);
        }
    }

    private void saveTestParams(ClassRoomBean classRoom, String userName, boolean isPreview, boolean isPlayback, String tests, String testsType) {
        this.userName = userName;
        this.classRoom = classRoom;
        this.isPreview = isPreview;
        this.isPlayback = isPlayback;
        this.tests = tests;
        this.testsType = testsType;

        // Playback sheets are already final, so they start finished and submitAnswer ignores them.
        finished = isPlayback;
    }

    public void loadRevertAnswer(RevertAnswerBean rsp, ClassRoomBean classRoom, String userName, boolean isPreview, boolean isPlayback, HashMap<String, AnswerQuestionData> map) {
        answerDataMap = map;
        if (rsp != null && answerDataMap != null) {
            saveTestParams(classRoom, userName, isPreview, isPlayback, rsp.last_tests, rsp.tests_type);
            // For example count_down 300, system_time 1000 and board_start_time 940 leave 300 - 60
            // = 240 seconds; after more than 300 seconds the result is negative and the countdown
            // is hidden. Any non-integer field skips the countdown entirely.
            try {
                // Remaining time is the total minus the time elapsed since the board started
                int totalTime = Integer.valueOf(rsp.count_down);
                int sysTime = Integer.valueOf(rsp.system_time);
                int startTime = Integer.valueOf(rsp.board_start_time);
                setupCountDown(rsp.time_type, totalTime - (sysTime - startTime));
            } catch (Exception e) {
            }
            answerSheets.clear();
            for (RevertAnswerListBean bean : rsp.list) {
                if (!TextUtils.isEmpty(bean.ques_id) && answerDataMap.containsKey(bean.ques_id)) {
                    AnswerSheetBean ansSheet = new AnswerSheetBean();
                    ansSheet.userAnswer = bean.user_answer;
                    ansSheet.queId = bean.ques_id;
                    ansSheet.data = answerDataMap.get(bean.ques_id).data;
                    ansSheet.jsonAnalysis = answerDataMap.get(bean.ques_id).jsonAnalysis;
                    ansSheet.jsonAnswer = answerDataMap.get(bean.ques_id).jsonAnswer;
                    ansSheet.title = answerDataMap.get(bean.ques_id).title;
                    ansSheet.id = bean.id;
                    ansSheet.index = bean.index;
                    // is_right 2, 0 and 1 map to no answer, wrong and right; any other value
                    // leaves status at its AnswerSheetBean default.
                    if (bean.is_right == 2) {
                        ansSheet.status = AnswerSheetBean.STATUS.NO_ANSWER;
                    } else if (bean.is_right == 0) {
                        ansSheet.status = AnswerSheetBean.STATUS.WRONG;
                    } else if (bean.is_right == 1) {
                        ansSheet.status = AnswerSheetBean.STATUS.RIGHT;
                    }
                    answerSheets.add(ansSheet);
                }
            }
            callBack.setViewPager(answerSheets);
            // Preview also fills the answer card, which countUnanswered later reads.
            if (isPreview) {
                callBack.setAnswerCardData(answerSheets);
            }
            // Playback shows results at once with the last argument false, where onFinishSheet
            // passes true.
            if (isPlayback) {
                allRightState = rsp.is_all_right;
                callBack.showRevertAnswers(buildResultMessage(rsp.list), rsp.list, false);
            }
        }
    }

    public void submitAnswer(int index, UserAnswerBean choice) {
        // Ignored once finished or before a load has set classRoom; an empty choice or an index
        // past the sheet returns without a request.
        if (!finished && classRoom != null) {
            if (choice != null && choice.data.size() == 0) {
                return;
            }
            if (index >= answerSheets.size()) {
                return;
            }
            // Only the first option of the choice is sent as the selection.
            String selection = choice.data.get(0);
            callBack.onStateChanged(BaseCallBack.State.Lodding);
            // Without user info no request is sent, although the view has already been set to
            // loading.
            if (UserSession.getInstance().getUserInfo() != null) {
                model.submitAnswer(index, classRoom.chapterid, classRoom.chapterstarttime, classRoom.mainteacherid, classRoom.teacherid, tests,
                        classRoom.classroomid, answerSheets.get(index).id, choice, "1",
                        testsType, answerSheets.get(index).index + "", UserSession.getInstance().getUserInfo().encryptuid, classRoom.normal_class_id, "", selection, "");
                reportAnswerSubmit(selection, answerSheets.get(index).id);
            }
        }
    }

    /**
     * Unlike submitAnswer this ignores finished and wraps the single option into a new
     * UserAnswerBean; classRoom must already be set by a load.
     */
    public void answerQuestion(String queId, int index, String option) {
        if (UserSession.getInstance().getUserInfo() != null && index < answerSheets.size()) {
            callBack.onStateChanged(BaseCallBack.State.Lodding);
            UserAnswerBean choice = new UserAnswerBean();
            choice.data = Arrays.asList(new String[]{option});
            choice.queId = queId;
            String id = answerSheets.get(index).id;
            model.submitAnswer(index, classRoom.chapterid, classRoom.chapterstarttime, classRoom.mainteacherid, classRoom.teacherid, tests,
                    classRoom.classroomid, id, choice, "1", testsType,
                    answerSheets.get(index).index + "", UserSession.getInstance().getUserInfo().encryptuid, classRoom.normal_class_id, "", option, "");
            reportAnswerSubmit(option, id);
        }
    }

    /**
     * Sends an answer_submitxs event carrying the test type, remaining countdown and tests value
     * as a JSON string.
     */
    private void reportAnswerSubmit(String selection, String id) {
        if (classRoom != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("curQuesTestsType", testsType);
                params.put("curQuesCountDown", countDown);
                params.put("curQuesTests", tests);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(classRoom.mainteacherid, classRoom.courseid,
                    classRoom.teacherid, classRoom.chapterid,
                    classRoom.chapterstarttime, classRoom.normal_class_id,
                    classRoom.classroomid,
                    "answer_submitxs", selection, "", id, params.toString());
        }
    }

    @Override
    public void onAnswerResult(int index, BaseResponse rsp, UserAnswerBean choice) {
        // Nothing is handled while isViewAttached is false, which includes while the view reports
        // its own countdown running. A null reply calls onSubmit, errcode 0 records the choice at
        // that index, and any other code only clears the loading state.
        if (isViewAttached()) {
            callBack.onStateChanged(BaseCallBack.State.Success);
            if (rsp == null) {
                callBack.onSubmit();
            } else if (rsp.errcode == 0) {
                callBack.updateUserAnswer(index, choice);
            }
        }
    }

    @Override
    public void onFinishSheet(FinishSheetResponse rsp, boolean reportEvent) {
        // With data and errcode 0 the sheet becomes finished; board_status "0" ends the countdown
        // with a toast and returns before any event, otherwise results are shown. The
        // paper_submitxs event is sent when reportEvent is set, even for a non-zero errcode; a
        // missing response or data calls onSubmit instead.
        if (isViewAttached()) {
            callBack.onStateChanged(BaseCallBack.State.Success);
            if (rsp != null && rsp.data != null) {
                if (rsp.errcode == 0) {
                    finished = true;
                    if (TextUtils.equals(rsp.data.board_status, "0")) {
                        callBack.onCountDownFinish();
                        Toast.makeText(view.getContext(), "老师结束了试题评测", Toast.LENGTH_LONG).show();
                        return;
                    }
                    callBack.showRevertAnswers(buildResultMessage(rsp.data.list), rsp.data.list, true);
                }
                if (reportEvent) {
                    reportPaperSubmit();
                }
            } else {
                callBack.onSubmit();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Picks a message by counting is_right == 1; for example with 5 questions, 5 right or
     * allRightState 1 gives the all-right message with 5, 3 right gives the partial message with
     * 3, and 0 right gives the encouragement message. A null list yields null.
     */
    private String buildResultMessage(List<RevertAnswerListBean> list) {
        String message = null;
        if (list == null) {
            message = null;
        } else if (allRightState == 1) {
            message = "答对了" + list.size() + "题，真棒";
        } else {
            int rightCount = 0;
            for (RevertAnswerListBean bean : list) {
                if (bean.is_right == 1) {
                    rightCount++;
                }
            }
            if (rightCount == list.size()) {
                message = "答对了" + list.size() + "题，真棒";
            } else if (rightCount == 0) {
                message = "接下来一定要认真听讲啦！";
            } else {
                message = "您答对了" + rightCount + "道题，再接再厉";
            }
        }
        return message;
    }

    /**
     * An index past the sheet returns an empty string; an entry built by loadTeacherTest returns
     * null.
     */
    public String getUserAnswer(int index) {
        return index < answerSheets.size() ? answerSheets.get(index).userAnswer : "";
    }

    /**
     * checkNetwork false skips the connectivity test, and auto is passed to finishSheet as given;
     * without user info the loading state stays set and nothing is sent.
     */
    public void submitTest(boolean checkNetwork, boolean auto) {
        if (isViewAttached() && (!checkNetwork || NetworkUtil.isNetworkAvailable())) {
            callBack.onStateChanged(BaseCallBack.State.Lodding);
            if (UserSession.getInstance().getUserInfo() != null) {
                model.finishSheet(classRoom.chapterid, classRoom.chapterstarttime,
                        tests, UserSession.getInstance().getUserInfo().encryptuid,
                        userName, classRoom.classroomid, classRoom.teacherid, classRoom.courseid, auto);
            }
        }
    }

    /**
     * Any unanswered question hands the count to the view for confirmation; with none, the sheet
     * is submitted at once, without the network check and with auto true.
     */
    public void confirmSubmit() {
        int unanswer = countUnanswered();
        if (unanswer > 0) {
            callBack.onQuestionSelected(unanswer);
        } else {
            submitTest(false, true);
        }
    }

    /**
     * Counts from the view's answer card rather than from answerSheets; a null card counts as zero
     * unanswered.
     */
    private int countUnanswered() {
        int unanswered = 0;
        List<AnswerSheetBean> list = callBack.getAnswerCardData();
        if (list != null) {
            for (AnswerSheetBean bean : list) {
                if (bean.status == AnswerSheetBean.STATUS.NO_ANSWER) {
                    unanswered++;
                }
            }
        }
        return unanswered;
    }

    /**
     * The uncomplete event is sent only when at least one card entry is still unanswered.
     */
    public void reportTestUncomplete() {
        if (countUnanswered() != 0 && classRoom != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("curQuesTests", tests);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(classRoom.mainteacherid, classRoom.courseid,
                    classRoom.teacherid, classRoom.chapterid,
                    classRoom.chapterstarttime, classRoom.normal_class_id,
                    classRoom.classroomid,
                    "test_end_uncompletexs", "", "", "", "0", params.toString());
        }
    }

    /**
     * Also called from onFinishSheet when reportEvent is set; it sends the same parameters as the
     * answer event but with no selection or question id.
     */
    public void reportPaperSubmit() {
        if (classRoom != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("curQuesTestsType", testsType);
                params.put("curQuesCountDown", countDown);
                params.put("curQuesTests", tests);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(classRoom.mainteacherid, classRoom.courseid,
                    classRoom.teacherid, classRoom.chapterid,
                    classRoom.chapterstarttime, classRoom.normal_class_id,
                    classRoom.classroomid,
                    "paper_submitxs", "", "", "", params.toString());
        }
    }

    /**
     * A cancelled Timer cannot schedule new tasks, so stopCountDown nulls it and a new Timer is
     * built here. Ticks fire every 1000 ms starting at once and hop to mainHandler, so countDown
     * and the view are touched on that thread.
     */
    private void startCountDown() {
        stopCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // While isViewAttached is false a tick does nothing, so countDown pauses
                        // instead of being decremented.
                        if (isViewAttached()) {
                            // For example countDown 3 shows 3, 2 and 1 on successive ticks, then
                            // on the fourth tick hides the display and cancels the timer.
                            if (countDown <= 0) {
                                callBack.setCountDownVisible(false);
                                stopCountDown();
                            } else {
                                callBack.setCountDownText(TimeUtil.formatClock(countDown));
                                countDown--;
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * True only with a view attached whose own countdown is not running; onAnswerResult,
     * onFinishSheet, submitTest and the timer ticks all check this.
     */
    public boolean isViewAttached() {
        return callBack != null && !callBack.isCountDownRunning();
    }

    /**
     * Sends a test_close event with no extra parameters.
     */
    public void reportTestClose() {
        if (classRoom != null) {
            EventReporter.report(classRoom.mainteacherid, classRoom.courseid,
                    classRoom.teacherid, classRoom.chapterid,
                    classRoom.chapterstarttime, classRoom.normal_class_id,
                    classRoom.classroomid,
                    "test_close", "", "", "");
        }
    }

    /**
     * Sends an answer_checkxs event for the entry at index; an index past the sheet sends nothing.
     */
    public void reportAnswerCheck(int index) {
        if (classRoom != null && index < answerSheets.size()) {
            JSONObject params = new JSONObject();
            try {
                params.put("curQuesTestsType", testsType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(classRoom.mainteacherid, classRoom.courseid,
                    classRoom.teacherid, classRoom.chapterid,
                    classRoom.chapterstarttime, classRoom.normal_class_id,
                    classRoom.classroomid,
                    "answer_checkxs", "", "", answerSheets.get(index).id, params.toString());
        }
    }
}
