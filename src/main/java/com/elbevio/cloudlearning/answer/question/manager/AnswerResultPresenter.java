/*
 * Submits a finished answer session and walks the learner through the result screens that follow.
 * submitAndShowResult posts the commit parameters built by AnswerQuestionManager and, depending on
 * the course type, either fetches the level's pass score and shows a completion toast (showResult)
 * or shows a score report dialog (showResultDialog). After the completion toast, a session with
 * every answer right goes to the rank result. Other sessions go to a level result or to a
 * per-question result dialog that can offer a video. Before opening the answer page in model 2,
 * choosing a question or the analysis button may first load oral-question works and subjective
 * grading details. State is read from and written to static collections on AnswerQuestionManager
 * and AnswerQuestionHelpUtils and to the ClUserInfo score, and finishSession resets the manager
 * and posts a FinishBean event.
 */
package com.elbevio.cloudlearning.answer.question.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.bean.FinishBean;
import com.elbevio.cloudlearning.answer.c.CommitAnswerRequest;
import com.elbevio.cloudlearning.answer.question.activity.XdAnswerPageActivity;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdQuestionRightOrError;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseAnswerResultModule;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.OpusByLevelRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.PassScoreRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.SubjectiveAnswerDetailRequest;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.viewtools.callback.FourArgCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.VideoLauncher;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The only instance state is one counter shared by asynchronous callbacks; every other value comes
 * from singletons and static fields.
 */
public class AnswerResultPresenter {
    /**
     * Number of subjective-detail requests that have succeeded in the current
     * correctSubjectiveAnswers batch. It is compared with the batch size to decide when to open
     * the answer page.
     */
    private int finishedCount;

    /**
     * Commits the session's answers, then branches on the course type once the commit succeeds.
     * The manager builds the request body from the elapsed time, the service flag and the model,
     * so its answer state must be complete before this call.
     */
    public void submitAndShowResult(final Activity activity, long useTime, boolean isService, int model) {
        String params = AnswerQuestionManager.getInstance().buildCommitParams(useTime, isService, model);
        CommitAnswerRequest commitAnswerRequest = new CommitAnswerRequest(params);
        commitAnswerRequest.execute(new LoadingCallback<Object>(activity, true, true, true) {
            @Override
            public void onSuccess(Object response) {
                int courseType = ClassCourseInfo.getInstance().getCourseType();
                // Course type 0 takes the pass-score path, 1 takes the report dialog, and any
                // other value only shows a toast and opens no result screen.
                if (0 == courseType) {
                    showResult(activity, false);
                } else if (1 == courseType) {
                    // cached is false here, so calculateScore runs and adds this session's points
                    // to the stored user score.
                    showResultDialog(activity, false, false);
                } else {
                    DialogUtils.getInstance().showMapToast(activity, "暂不支持考试类和体验课次");
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                // On failure only the exception message is shown; the session is neither reset nor
                // finished.
                CustomToast.getInstance().showTextToast(activity, e.getMessage(), false);
            }
        });
    }

    /**
     * Entry to the course-type-0 result path. An empty or null stored score becomes "0" so that
     * the later Integer.parseInt gets a number.
     */
    public void showResult(Activity activity, boolean isService) {
        String myScore = ClUserInfo.getInstance().getScore();
        if (TextUtils.isEmpty(myScore)) {
            myScore = "0";
        }
        loadLevelScore(activity, myScore, isService);
    }

    /**
     * Sums the level score of each question whose right/error record has state 1. It also adds the
     * same points to the ClUserInfo score, one question at a time. Questions with no record, a
     * null record or another state add nothing. Example: three questions worth 5, 10 and 5 with
     * states 1, 0, 1 return 10 and raise a stored score of 40 to 50. Each call adds the points
     * again.
     */
    private int calculateScore() {
        int correctScore = 0;
        int totalCount = AnswerQuestionManager.questionContents.size();
        for (int i = 0; i < totalCount; i++) {
            String questionid = AnswerQuestionManager.questionContents.get(i).questionid;
            // levelQuestionMap is keyed by the level question id, while rightOrErrors is keyed by
            // the content's own question id.
            String levelQuestionId = AnswerQuestionManager.getInstance().getLevelQuestionId(questionid);
            if (AnswerQuestionManager.rightOrErrors.containsKey(questionid)) {
                XdQuestionRightOrError record = AnswerQuestionManager.rightOrErrors.get(questionid);
                if (record != null) {
                    if (record.state == 1) {
                        //将当前得分更新
                        LevelQuestionsBean levelQuestionsBean = AnswerQuestionHelpUtils.levelQuestionMap.get(levelQuestionId);
                        correctScore += levelQuestionsBean.getScore();
                        String myScoreStr = ClUserInfo.getInstance().getScore();
                        // The stored score is re-read and written back for every scoring question,
                        // so it grows cumulatively inside the loop.
                        int myScore = Integer.parseInt(TextUtils.isEmpty(myScoreStr) ? "0" : myScoreStr);
                        myScore += levelQuestionsBean.getScore();
                        ClUserInfo.getInstance().setScore("" + myScore);
                    }
                }
            }
        }
        return correctScore;
    }

    /**
     * Shows the test report with this session's score and the user's overall score. With cached
     * false, the session score is recomputed (which also adds it to the user score) and saved in
     * AnswerQuestionHelpUtils.correctScore. With cached true, that saved value is shown and the
     * user score is not raised again.
     */
    public void showResultDialog(final Activity activity, final boolean isService, boolean cached) {
        //计算当前的得分
        int correctScore = 0;
        if (!cached) {
            correctScore = calculateScore();
            AnswerQuestionHelpUtils.correctScore = correctScore;
        } else {
            correctScore = AnswerQuestionHelpUtils.correctScore;
        }
        // Read after calculateScore, so the total shown already includes this session's points.
        String myScoreStr = ClUserInfo.getInstance().getScore();
        if (TextUtils.isEmpty(myScoreStr)) {
            myScoreStr = "0";
        }
        int myScore = Integer.parseInt(myScoreStr);
        List<CourseAnswerResultModule> courseAnswerResultModuleList = buildResultModules(isService);
        DialogUtils.getInstance().showTestReportDialog(activity, true, false, true, "", "查看解析", String.valueOf(correctScore),
                String.valueOf(myScore), null, null,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Close finishes the activity and ends the session; the analysis button
                        // opens model 2 at selector position 0.
                        if (v.getId() == R.id.dialog_close) {
                            exitAnswer(activity);
                        } else if (v.getId() == R.id.btn_view_parsing) {
                            startAnswerPage(activity, 2, isService, 0, 0);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, courseAnswerResultModuleList, new FourArgCallback() {
                    @Override
                    public void onResult(int selectPos, String one, int two, String three) {
                        startAnswerPage(activity, 2, isService, 0, selectPos);
                    }
                });
    }

    /**
     * Fetches the pass score for the current level type and grade type, then shows the completion
     * toast. When there is no current exercise bean, an empty level type id is sent. If the
     * request fails, the error is shown and the answer session is exited.
     */
    private void loadLevelScore(final Activity activity, final String score, final boolean isService) {
        int type = ClassCourseInfo.getInstance().getGradeType();
        PassScoreRequest request = new PassScoreRequest(AnswerQuestionHelpUtils.curExercisesMapBean != null ? AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId() : "", "" + type);
        request.execute(new LoadingCallback<Map<String, Integer>>(activity, true, true, true) {
            @Override
            public void onSuccess(Map<String, Integer> response) {
                // A null response, or one without a "score" key, counts as 0 points.
                Integer levelScore = 0;
                if (response != null && response.containsKey("score")) {
                    levelScore = response.get("score");
                }
                showFinishDialog(activity, Integer.toString(levelScore), score, isService);
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                CustomToast.getInstance().showTextToast(activity, e.getMessage(), false);
                exitAnswer(activity);
            }
        });
    }

    /**
     * Adds the level score to the user score, stores the sum, and shows a completion toast. The
     * next screen is chosen only when that toast is dismissed. Example: levelScore "20" and
     * myScore "35" store and display 55. Both strings must parse as integers.
     */
    private void showFinishDialog(final Activity activity, String levelScore, String myScore, final boolean isService) {
        int levelScore_i = Integer.parseInt(levelScore);
        int mySourceValue = Integer.parseInt(myScore);
        mySourceValue += levelScore_i;
        ClUserInfo.getInstance().setScore("" + mySourceValue);
        DialogUtils.getInstance().showAnswerCompleteToast(activity, "全部答完！",
                levelScore, mySourceValue + "", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // A session with every answer right opens the rank result only for course
                        // type 0; any other type just shows a toast.
                        if (isAllCorrect()) {
                            int courseType = ClassCourseInfo.getInstance().getCourseType();
                            if (0 == courseType) {
                                ResultController.getInstance().showRankResult(activity, isService);
                            } else {
                                DialogUtils.getInstance().showMapToast(activity, "暂不支持此课次类型！");
                            }
                        } else {
                            // Grade type 2 with level type id "2" or "3" opens the level result.
                            // Every other case opens the per-question dialog with pass set to
                            // true. This branch reads curExercisesMapBean directly, so it must be
                            // set.
                            int gradeType = ClassCourseInfo.getInstance().getGradeType();
                            if (gradeType == 2 && ("2".equals(AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId())
                                    || "3".equals(AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId()))) {
                                ResultController.getInstance().showLevelResult(activity, isService);
                            } else {
                                showResultDialogWithVideo(activity, true, isService);
                            }
                        }
                    }
                });
    }

    /**
     * Returns true only when there is one record per question content and no non-null record has a
     * state other than 1. Null records are skipped, so they never make the result false. Example:
     * 4 contents with 3 records return false at once, whatever the states.
     */
    public boolean isAllCorrect() {
        if (AnswerQuestionManager.rightOrErrors.size() == AnswerQuestionManager.questionContents.size()) {
            for (XdQuestionRightOrError record : AnswerQuestionManager.rightOrErrors.values()) {
                if (record != null) {
                    if (record.state != 1) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the per-question result dialog. The analysis button and a question cell use the same
     * routing. An oral question first loads works; otherwise subjective questions first load
     * grading details; otherwise model 2 opens directly. selectPos is 0 for the button and the
     * tapped position for a cell.
     */
    private void showResultDialogWithVideo(final Activity activity, boolean pass, final boolean isService) {
        List<CourseAnswerResultModule> courseAnswerResultModuleList = buildResultModules(isService);

        final String videoid = AnswerQuestionHelpUtils.curExercisesMapBean.getVideoId();
        final String videoUrl = AnswerQuestionHelpUtils.curExercisesMapBean.getVideoUrl();
        // The video button is shown when either a video id or a video URL is present.
        boolean hasVideo = !TextUtils.isEmpty(videoid) || !TextUtils.isEmpty(videoUrl);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int i = v.getId();
                if (i == R.id.btn_view_parsing) {
                    List<String> mainQuestions = getMainQuestionIds();
                    String oralQuestionId = getOralQuestionId();
                    if (!StringUtils.isEmpty(oralQuestionId)) {
                        loadOpusAndNext(oralQuestionId, activity, 0, isService);
                    } else if (mainQuestions.size() > 0) {
                        correctSubjectiveAnswers(mainQuestions, activity, 0);
                    } else {
                        startAnswerPage(activity, 2, isService, 0, 0);
                    }
                } else if (i == R.id.dialog_close) {
                    // Close here ends the session but, unlike exitAnswer, does not finish the
                    // activity.
                    finishSession();
                } else if (i == R.id.btn_watch_video) {
                    String title = "";
                    // Level type id "1" picks the first title; every other value, null included,
                    // picks the second.
                    if ("1".equals(AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId())) {
                        title = "预习视频";
                    } else {
                        title = "讲解视频";
                    }
                    new VideoLauncher(activity, videoid, videoUrl, title);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        DialogUtils.getInstance().showAnswerResultDialog(activity, pass, true, hasVideo, true,
                "作答结果", "", "查看解析", onClickListener,
                courseAnswerResultModuleList, new FourArgCallback() {
                    @Override
                    public void onResult(int selectPos, String one, int two, String three) {
                        List<String> mainQuestions = getMainQuestionIds();
                        String oralQuestionId = getOralQuestionId();
                        if (!StringUtils.isEmpty(oralQuestionId)) {
                            loadOpusAndNext(oralQuestionId, activity, selectPos, isService);
                        } else if (mainQuestions.size() > 0) {
                            correctSubjectiveAnswers(mainQuestions, activity, selectPos);
                        } else {
                            startAnswerPage(activity, 2, isService, 0, selectPos);
                        }
                    }
                });
    }

    /**
     * Collects, in list order, the ids of contents flagged as main questions; the list can be
     * empty.
     */
    private List<String> getMainQuestionIds() {
        List<String> mainQuestions = new ArrayList<>();
        for (XdAnsQuestionContentInfo contentInfo: AnswerQuestionManager.questionContents) {
            if (contentInfo.isMainQuestion()) {
                mainQuestions.add(contentInfo.questionid);
            }
        }
        return mainQuestions;
    }

    /**
     * Returns the id of the first content flagged as oral, skipping null entries, or an empty
     * string when there is none.
     */
    private String getOralQuestionId() {
        String oralQuestionId = "";
        for (XdAnsQuestionContentInfo contentInfo: AnswerQuestionManager.questionContents) {
            if (contentInfo != null && contentInfo.isOralaccountQuestion()) {
                oralQuestionId = contentInfo.questionid;
                break;
            }
        }
        return oralQuestionId;
    }

    /**
     * Starts one grading-detail request per given question, each using the level question id
     * mapped from the content id. Model 2 opens once the success count reaches the list size. That
     * page is opened with isService false whatever the caller passed. Any single failure exits the
     * session.
     */
    private void correctSubjectiveAnswers(final List<String> questionIds, final Activity activity, final int selectPos) {
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String courseLevelId = ClassCourseInfo.getInstance().getCourseLevelId();
        // Reset before any request is issued, so the count covers only this batch.
        finishedCount = 0;
        for (final String questionId : questionIds) {
            final String questionIdr = AnswerQuestionManager.levelQuestionIds.get(questionId);
            SubjectiveAnswerDetailRequest request = new SubjectiveAnswerDetailRequest(courseId, courseLevelId, questionIdr, "" + 10, "" + 1);
            request.execute(new LoadingCallback<SubjectiveAnswerDetailBean>() {
                @Override
                public void onSuccess(SubjectiveAnswerDetailBean bean) {
                    // Success marks the level question id as corrected, while the detail is cached
                    // under the question id that the returned bean reports.
                    AnswerQuestionHelpUtils.subjectiveIsCorrection.put(questionIdr, 1);
                    finishedCount += 1;
                    AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.put(bean.getQuestionId(), bean);
                    //全部主观题批改详情返回后进入答题页
                    if (finishedCount >= questionIds.size()) {
                        startAnswerPage(activity, 2, false, 0, selectPos);
                    }
                }

                @Override
                public void onFailure(ClHttpException e, String message) {
                    exitAnswer(activity);
                }
            });
        }
    }

    /**
     * Loads works for the level of the given oral question and replaces the cached works list with
     * them. It then continues as if there were no oral question: subjective details when main
     * questions exist, model 2 otherwise. If no level question ids are mapped, it returns at once
     * and the tap does nothing.
     */
    private void loadOpusAndNext(String questionId, final Activity activity, final int selectPos, final boolean isService) {
        if (AnswerQuestionManager.levelQuestionIds == null || AnswerQuestionManager.levelQuestionIds.isEmpty()) {
            return;
        }
        String courseLevelId = AnswerQuestionManager.getInstance().getCourseLevelId(questionId);
        OpusByLevelRequest request = new OpusByLevelRequest(courseLevelId);
        request.execute(new LoadingCallback<List<QueryOpusByLevelBean>>(activity, true, false, true) {
            @Override
            public void onSuccess(List<QueryOpusByLevelBean> response) {
                // Cleared first so that works from an earlier level never remain; a null response
                // leaves the list empty.
                AnswerQuestionHelpUtils.queryOpusByLevelBeans.clear();
                if (response != null) {
                    AnswerQuestionHelpUtils.queryOpusByLevelBeans.addAll(response);
                }
                List<String> mainQuestions = getMainQuestionIds();
                if (mainQuestions.size() > 0) {
                    correctSubjectiveAnswers(getMainQuestionIds(), activity, selectPos);
                } else {
                    startAnswerPage(activity, 2, isService, 0, selectPos);
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                exitAnswer(activity);
            }
        });
    }

    /**
     * Builds one result cell per question content, with titles counting from 1 and ids from 0. In
     * service mode the cell type comes from the stored student answer for the level question id.
     * Otherwise it is the right/error record's state, or 2 when the record is missing or null.
     * Example: three contents where only the second has a record with state 1 give types 2, 1, 2.
     */
    public List<CourseAnswerResultModule> buildResultModules(boolean isService) {
        List<CourseAnswerResultModule> courseAnswerResultModuleList = new ArrayList<>();
        if (isService) {
            for (int i = 0; i < AnswerQuestionManager.questionContents.size(); i++) {
                String questionId = AnswerQuestionManager.questionContents.get(i).questionid;
                String levelQuestionId = AnswerQuestionManager.getInstance().getLevelQuestionId(questionId);
                // Service mode expects a stored answer for every question's level question id.
                StudentAnswersBean answersBean = AnswerQuestionManager.studentAnswers.get(levelQuestionId);
                CourseAnswerResultModule courseAnswerResultModule = new CourseAnswerResultModule();
                courseAnswerResultModule.setTitle("" + (i + 1));
                courseAnswerResultModule.setId("" + i);
                int answerStatus = answersBean.getAnswerStatus();
                // Answer status 2 combined with isFixup 1 is reported as type 1; any other status
                // is passed through unchanged.
                if (answerStatus == 2 && answersBean.getIsFixup() == 1) {
                    courseAnswerResultModule.setType(1);
                } else {
                    courseAnswerResultModule.setType(answerStatus);
                }
                courseAnswerResultModuleList.add(courseAnswerResultModule);
            }
        } else {
            for (int i = 0; i < AnswerQuestionManager.questionContents.size(); i++) {
                XdAnsQuestionContentInfo contentInfo = AnswerQuestionManager.questionContents.get(i);
                CourseAnswerResultModule courseAnswerResultModule = new CourseAnswerResultModule();
                courseAnswerResultModule.setTitle("" + (i + 1));
                courseAnswerResultModule.setId("" + i);
                if (AnswerQuestionManager.rightOrErrors.containsKey(contentInfo.questionid)) {
                    XdQuestionRightOrError record = AnswerQuestionManager.rightOrErrors.get(contentInfo.questionid);
                    if (record != null) {
                        courseAnswerResultModule.setType(record.state);
                    } else {
                        courseAnswerResultModule.setType(2);
                    }
                } else {
                    courseAnswerResultModule.setType(2);
                }
                courseAnswerResultModuleList.add(courseAnswerResultModule);
            }
        }
        return courseAnswerResultModuleList;
    }

    /**
     * Opens the answer page with the given model and positions. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing instance of that page to the top and removes the activities above it.
     */
    public void startAnswerPage(Context context, int model, boolean isService, int index, int selectorIndex) {
        Intent answerPage = new Intent(context, XdAnswerPageActivity.class);
        answerPage.putExtra("model", model);
        answerPage.putExtra("index", index);
        answerPage.putExtra("isService", isService);
        answerPage.putExtra("selectorIndex", selectorIndex);
        answerPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(answerPage);
        // For model 2, pending answers are cleared after the start request has been issued.
        if (model == 2) {
            AnswerQuestionManager.getInstance().pendingAnswers.clear();
        }
    }

    /**
     * A null or already finishing activity is left alone, and the session is ended in every case.
     */
    private void exitAnswer(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        finishSession();
    }

    /**
     * Resets the static answer state in AnswerQuestionManager and posts a FinishBean to
     * subscribers of the default EventBus.
     */
    public void finishSession() {
        AnswerQuestionManager.reset();
        EventBus.getDefault().post(new FinishBean());
    }
}
