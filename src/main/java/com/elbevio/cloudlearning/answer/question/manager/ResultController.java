/*
 * Runs the flow after a set of questions is answered: it submits the report, fetches the pass
 * ranking, lets the user claim points, then shows a result grid whose cells open the answer page
 * in review mode (model 2). Every dialog reads static state in AnswerQuestionManager
 * (questionContents, rightOrErrors, studentAnswers, levelQuestionIds) and AnswerQuestionHelpUtils
 * (curExercisesMapBean, levelQuestionMap and the score and detail maps), so that state must be
 * filled before any of these methods runs. The usual chain is showRankResult, showRankDialog,
 * claimScore, showNextStep, then showLevelResult or showResultDialog. Network failures in this
 * chain show a toast, close the activity and reset through finishAnswering. The single instance
 * keeps two fields between starting the subjective-detail requests and handling their callbacks.
 */
package com.elbevio.cloudlearning.answer.question.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.bean.FinishBean;
import com.elbevio.cloudlearning.answer.bean.FixUpObjectiveBean;
import com.elbevio.cloudlearning.answer.bean.TestCorrectionResultBean;
import com.elbevio.cloudlearning.answer.c.CommitRecommitAnswerRequest;
import com.elbevio.cloudlearning.answer.c.FixUpObjectiveRequest;
import com.elbevio.cloudlearning.answer.question.activity.XdAnswerPageActivity;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdQuestionRightOrError;
import com.elbevio.cloudlearning.bcmpt.bean.AddScoreBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseAnswerResultModule;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.RankBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.AddScoreRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AnalysisStatusRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.RankRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.SubjectiveAnswerDetailRequest;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.viewtools.callback.FourArgCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.VideoLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One shared instance, created on the first getInstance call and kept for the life of the process.
 */
public class ResultController {
    private static ResultController instance;
    /**
     * Despite its name, this counts successful subjective-detail responses since
     * loadSubjectiveDetails last reset it to 0.
     */
    private int pendingRequests;
    /**
     * The isService value from the result dialog, kept so the last detail callback can pass it to
     * the answer page.
     */
    private boolean detailsIsService;

    public static ResultController getInstance() {
        if (instance == null) {
            instance = new ResultController();
        }
        return instance;
    }

    /**
     * Builds the report map, then picks the endpoint by course type: 0 posts through
     * FixUpObjectiveRequest and 1 through CommitRecommitAnswerRequest. The outcome reaches the
     * listener as a FixUpObjectiveBean holding "1" on success or "0" on failure.
     */
    public void submitAnswers(String levelid, String levelQuestionId, long useTime, boolean isCorrect, ResultCallback listener) {
        Map<String, String> reportMap = AnswerQuestionManager.getInstance().buildReportParams(levelid, levelQuestionId, useTime
                , isCorrect);
        int curriculumType = ClassCourseInfo.getInstance().getCourseType();
        // For any course type other than 0 or 1 nothing is sent and the listener is never called.
        if (curriculumType == 0) {
            FixUpObjectiveRequest httpHelper = new FixUpObjectiveRequest(reportMap);
            httpHelper.execute(new LoadingCallback<Object>() {

                @Override
                public void onSuccess(Object result) {
                    if (listener != null) {
                        listener.onResult(new FixUpObjectiveBean("1"));
                    }
                }

                @Override
                public void onFailure(ClHttpException e, String message) {
                    FixUpObjectiveBean errorBean = new FixUpObjectiveBean("0");
                    // The failure text comes from the exception's message, not from the message
                    // parameter.
                    errorBean.setFailText(e.getMessage());
                    if (listener != null) {
                        listener.onResult(errorBean);
                    }
                }
            });
        } else if (curriculumType == 1) {
            // The returned correction bean is not used; only success or failure is reported.
            new CommitRecommitAnswerRequest(reportMap).execute(new LoadingCallback<TestCorrectionResultBean>() {

                @Override
                public void onSuccess(TestCorrectionResultBean bean) {
                    if (listener != null) {
                        listener.onResult(new FixUpObjectiveBean("1"));
                    }
                }

                @Override
                public void onFailure(ClHttpException e, String message) {
                    FixUpObjectiveBean errorBean = new FixUpObjectiveBean("0");
                    errorBean.setFailText(e.getMessage());
                    if (listener != null) {
                        listener.onResult(errorBean);
                    }
                }
            });
        }
    }

    /**
     * Asks the server for the pass ranking of the current exercise, keyed by its id, its level
     * type and the grade type. On success it opens the rank dialog; on failure it shows a toast,
     * closes the activity and resets the answer state, which ends the flow.
     */
    public void showRankResult(final Activity activity, final boolean isService) {
        // 查询通关排名
        String courseId = AnswerQuestionHelpUtils.curExercisesMapBean.getId();
        String levelTypeId = AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId();
        // This uses the grade type, not the course type that submitAnswers checks.
        String courseType = ClassCourseInfo.getInstance().getGradeType() + "";
        RankRequest rankRequest = new RankRequest(courseId, levelTypeId, courseType);
        rankRequest.execute(new LoadingCallback<RankBean>(activity, true, true, true) {

            @Override
            public void onSuccess(RankBean result) {
                showRankDialog(result, activity, isService);
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                CustomToast.getInstance().showTextToast(activity, e.getMessage(), false);
                finishPage(activity);
            }
        });
    }

    /**
     * Sets the dialog text by grade type: 1 gives the title "第N名通关！" with the low text, 2 gives no
     * title, the high text and a "领N积分" subtitle from the stable score, and any other value leaves
     * all three empty. Both buttons go to claimScore and differ only in isPlay.
     */
    private void showRankDialog(RankBean testRankResult, final Activity activity, final boolean isService) {
        String briefTitle = "";
        String briefContent = "";
        String subTitle = "";

        int curriculumType = ClassCourseInfo.getInstance().getGradeType();
        if (curriculumType == 1) {
            briefTitle = "第" + testRankResult.getNum() + "名通关！";
            briefContent = testRankResult.getContextLow1();
        } else if (curriculumType == 2) {
            briefTitle = "";
            briefContent = testRankResult.getContextHigh2();
            subTitle = "领" + testRankResult.getStableScore() + "积分";
        }

        DialogUtils.getInstance()
                .showPassSuccessDialog(activity, briefTitle, briefContent, subTitle, "玩一把", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btn_get_points) { // 领取积分
                            claimScore(activity, false, isService);
                        } else if (v.getId() == R.id.btn_play) { // 玩一把
                            claimScore(activity, true, isService);
                        }
                    }
                });
    }

    /**
     * Picks the card type, asks the server to add points, adds them to the cached user score and
     * shows a dialog that moves to showNextStep when dismissed.
     */
    private void claimScore(final Activity activity, final boolean isPlay, final boolean isService) {
        int cardType;
        String scoreTypeId;
        if (isPlay) {
            Random random = new Random();
            // nextInt(1) returns only 0, so after the increment playing always gives 1, which maps
            // to card type 6 below.
            int temp = random.nextInt(1);
            temp++;
            cardType = temp;
        } else {
            cardType = 0;
        }

        // Turns the local choice into the card type the server expects: 0 (claim) becomes 5 with
        // the fixed score type id, 1 or 2 become 6 with the card score type id, and anything else
        // sends 0 with an empty type id.
        switch (cardType) {
            case 0: // 直接领积分
                cardType = 5;
                scoreTypeId = AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getFixedScoreTypeId() + "";
                break;
            case 1:
                cardType = 6;
                scoreTypeId = AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getCardScoreTypeId() + "";
                break;
            case 2:
                cardType = 6;
                scoreTypeId = AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getCardScoreTypeId() + "";
                break;
            default:
                cardType = 0;
                scoreTypeId = "";
                break;
        }
        AddScoreRequest request = new AddScoreRequest(AnswerQuestionHelpUtils.curExercisesMapBean, cardType + "", scoreTypeId);
        request.execute(new LoadingCallback<AddScoreBean>(activity, true, true, true) {

            @Override
            public void onSuccess(AddScoreBean scoreInfo) {
                // 更新用户积分
                String current = ClUserInfo.getInstance().getScore();
                // An empty cached score counts as 0. For example, a stored "120" plus 15 points is
                // saved as "135". A non-numeric stored value makes parseInt throw.
                int currentScore = Integer.parseInt(TextUtils.isEmpty(current) ? "0" : current);
                currentScore += scoreInfo.getPoints();
                ClUserInfo.getInstance().setScore(currentScore + "");

                // Both branches go on to showNextStep only when their dialog is dismissed.
                if (isPlay) { // 玩一把
                    DialogUtils.getInstance().showCardGameDialog(activity, String.valueOf(scoreInfo.getPoints()), String.valueOf
                                    (currentScore),
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    showNextStep(activity, isService);
                                }
                            });
                } else { // 领取积分
                    DialogUtils.getInstance().showAnswerCompleteToast(activity, "领取积分成功！", scoreInfo.getPoints() + "",
                            currentScore + "",
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    showNextStep(activity, isService);
                                }
                            });
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                CustomToast.getInstance().showTextToast(activity, e.getMessage(), false);
                finishPage(activity);
            }
        });
    }

    /**
     * For grade type 2 with level type "2" or "3", it checks the analysis status before showing
     * results; in all other cases it shows the result dialog with the lesson marked finished.
     */
    private void showNextStep(Activity activity, boolean isService) {
        if (ClassCourseInfo.getInstance().getGradeType() == 2 && ("2".equals(AnswerQuestionHelpUtils.curExercisesMapBean
                .getLevelTypeId()) || "3".equals(AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId()))) {
            showLevelResult(activity, isService);
        } else {
            // 显示课程结果
            showResultDialog(activity, true, isService);
        }
    }

    /**
     * Asks whether analysis is ready for this curriculum and level. A result of 0 shows the dialog
     * with isLessonFinished false; null, any other value or a failed request shows it with true.
     * Unlike the other requests here, a failure does not close the page.
     */
    public void showLevelResult(final Activity activity, final boolean isService) {
        // 查询解析状态，决定结果弹窗的显示方式
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        String levelId = AnswerQuestionHelpUtils.curExercisesMapBean.getClassLevelId();
        AnalysisStatusRequest request = new AnalysisStatusRequest(curriculumId, levelId);
        request.execute(new LoadingCallback<Integer>(activity, true, true, true) {

            @Override
            public void onSuccess(Integer result) {
                if (result != null && result == 0) {
                    showResultDialog(activity, false, isService);
                } else {
                    showResultDialog(activity, true, isService);
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                showResultDialog(activity, true, isService);
            }
        });
    }

    /**
     * Shows the per-question result grid. The video button appears only when the exercise has a
     * video id or URL. "查看解析" and a tap on a grid cell both open review mode: if subjective
     * questions exist their details load first, otherwise the answer page opens directly. Close
     * resets the answer state but leaves the activity open.
     */
    public void showResultDialog(final Activity activity, boolean isLessonFinished, final boolean isService) {
        List<CourseAnswerResultModule> moduleList = buildResultModules(isService);

        final String videoId = AnswerQuestionHelpUtils.curExercisesMapBean.getVideoId();
        final String videoUrl = AnswerQuestionHelpUtils.curExercisesMapBean.getVideoUrl();

        // The button is hidden only when both the id and the URL are empty; either one alone is
        // enough to show it.
        boolean isHasVideoAddress = true;
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(videoUrl)) {
            isHasVideoAddress = false;
        }

        DialogUtils.getInstance().showAnswerResultDialog(activity, isLessonFinished, true, isHasVideoAddress, true, "作答结果", "",
                "查看解析",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.btn_view_parsing) {

                            List<String> mainQuestionIds = collectMainQuestionIds();
                            if (mainQuestionIds.size() > 0) {
                                // Kept in a field because the detail callbacks read
                                // detailsIsService, not this closure.
                                detailsIsService = isService;
                                loadSubjectiveDetails(mainQuestionIds, activity, 0);
                            } else {
                                startAnswerPage(activity, 2, isService, 0, 0);
                            }
                        } else if (i == R.id.dialog_close) {
                            finishAnswering();
                        } else if (i == R.id.btn_watch_video) {
                            String title = "";
                            // Level type "1" is titled as a preview video; every other level type
                            // is titled as an explanation video.
                            if ("1".equals(AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId())) {
                                title = "预习视频";
                            } else {
                                title = "讲解视频";
                            }
                            new VideoLauncher(activity, videoId, videoUrl, title);
                        }
                    }
                }, moduleList,
                new FourArgCallback() {

                    @Override
                    public void onResult(int questionIndex, String questionId, int subQuestionIndex, String
                            subQuestionId) {
                        // The grid jumps to the tapped questionIndex; the sub-question arguments
                        // are not used.
                        final List<String> mainQuestionIds = collectMainQuestionIds();
                        if (mainQuestionIds.size() > 0) {
                            detailsIsService = isService;
                            loadSubjectiveDetails(mainQuestionIds, activity, questionIndex);
                        } else {
                            startAnswerPage(activity, 2, isService, 0, questionIndex);
                        }
                    }
                });
    }

    /**
     * 获取所有的主观题id
     */
    private List<String> collectMainQuestionIds() {
        // Ids follow the order of questionContents, and the list is empty when there are no
        // subjective questions; both callers branch on that.
        List<String> mainQuestionIds = new ArrayList<>();
        for (XdAnsQuestionContentInfo contentInfo : AnswerQuestionManager.questionContents) {
            if (contentInfo.isMainQuestion()) { // 是主观题
                mainQuestionIds.add(contentInfo.questionid);
            }
        }
        return mainQuestionIds;
    }

    /**
     * Sends one detail request per subjective question, all at once, so responses can arrive in
     * any order. Each success stores its bean under the question id taken from the response and
     * counts itself. The answer page opens at index once the count reaches the list size, so with
     * 3 ids it opens after the third success. If a request fails, the count never reaches the
     * total, so this batch never opens the page, and the activity is closed.
     */
    private void loadSubjectiveDetails(final List<String> mainQuestionIds, final Activity activity, final int index) {

        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String courseLevelId = ClassCourseInfo.getInstance().getCourseLevelId();
        String subType = "1";

        // Reset here so successes from an earlier batch do not count toward this one.
        pendingRequests = 0;
        String levelQuestionId;
        for (String questionId : mainQuestionIds) {
            // The request uses the level question id looked up for each question; a question
            // missing from levelQuestionIds sends null.
            levelQuestionId = AnswerQuestionManager.levelQuestionIds.get(questionId);
            SubjectiveAnswerDetailRequest request = new SubjectiveAnswerDetailRequest(courseId, courseLevelId,
                    levelQuestionId,
                    "10", subType);
            request.execute(new LoadingCallback<SubjectiveAnswerDetailBean>() {

                @Override
                public void onSuccess(SubjectiveAnswerDetailBean result) {
                    pendingRequests++;
                    AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.put(result.getQuestionId(), result);
                    // 全部详情加载完后再打开解析页
                    if (pendingRequests >= mainQuestionIds.size()) {
                        // This opens with the isService value the caller passed to
                        // showResultDialog.
                        startAnswerPage(activity, 2, detailsIsService, 0, index);
                    }
                }

                @Override
                public void onFailure(ClHttpException e, String message) {
                    finishPage(activity);
                }
            });
        }
    }

    /**
     * Adds up the scores of questions whose state is 1, looking up each score through its level
     * question id; questions missing from rightOrErrors add nothing. As a side effect, each score
     * is also added to the cached user score. For example, two right answers worth 5 and 10 return
     * 15 and raise the cached score by 15, so each extra call adds them again.
     */
    private int calculateTotalScore() {
        int temp = 0;
        for (int index = 0, length = AnswerQuestionManager.questionContents.size(); index < length; index++) {
            String questionId = AnswerQuestionManager.questionContents.get(index).questionid;
            String levelQuestionId = AnswerQuestionManager.getInstance().getLevelQuestionId(questionId);
            if (AnswerQuestionManager.rightOrErrors.containsKey(questionId)) {
                XdQuestionRightOrError questionRightOrError = AnswerQuestionManager.rightOrErrors.get(questionId);
                if (questionRightOrError.state == 1) { // 答对了
                    LevelQuestionsBean levelQuestions = AnswerQuestionHelpUtils.levelQuestionMap.get(levelQuestionId);
                    temp += levelQuestions.getScore();

                    String originText = ClUserInfo.getInstance().getScore();
                    int originScore = Integer.parseInt(TextUtils.isEmpty(originText) ? "0" : originText);
                    originScore += levelQuestions.getScore();
                    ClUserInfo.getInstance().setScore(originScore + "");
                }
            }
        }
        return temp;
    }

    /**
     * 展示结果弹窗
     */
    public void showScoreDialog(final Activity activity, final boolean isService, boolean isFromNative) {

        // When isFromNative is true, the stored correctScore is reused and the cached user score
        // is left alone; otherwise the score is computed here, which updates the cached score, and
        // is saved back into correctScore.
        int addScore;
        if (isFromNative) {
            addScore = AnswerQuestionHelpUtils.correctScore;
        } else {
            addScore = calculateTotalScore();
            AnswerQuestionHelpUtils.correctScore = addScore;
        }
        Logger.error("addScore:" + addScore);

        // Read after the calculation, so the total shown already includes the points just added.
        String temp = ClUserInfo.getInstance().getScore();
        int totalScore = Integer.parseInt(TextUtils.isEmpty(temp) ? "0" : temp);

        List<CourseAnswerResultModule> moduleList = buildResultModules(isService);

        DialogUtils.getInstance().showTestReportDialog(activity, true, false, true, "", "查看解析",
                addScore + "",
                totalScore + "", null, null, null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_close) {
                            finishPage(activity);
                        } else if (v.getId() == R.id.btn_view_parsing) {
                            // Unlike showResultDialog, this opens review directly without loading
                            // subjective details first.
                            startAnswerPage(activity, 2, isService, 0, 0);
                        }
                    }
                }, moduleList, new FourArgCallback() {
                    @Override
                    public void onResult(int questionIndex, String questionId, int subQuestionIndex, String
                            subQuestionId) {
                        startAnswerPage(activity, 2, isService, 0, questionIndex);
                    }
                });
    }

    /**
     * True only when both checks pass. Subjective check: if any subjective question exists, each
     * one with a cached level question id must have commit status 1; ids missing from
     * levelQuestionIds are skipped. Objective check: every entry in studentAnswers needs answer
     * status 1 or isFixup 1, and an empty map counts as answered. For example, a single entry with
     * status 2 and isFixup 0 returns false.
     */
    public boolean isAllAnswered() {
        boolean isMainQuestionsAllAnswered = true; // 默认已答完
        if ("1".equals(getMainQuestionFlag())) { // 有主观题
            List<String> mainQuestionIds = collectMainQuestionIds();
            for (String id : mainQuestionIds) {
                String levelQuestionId = AnswerQuestionManager.levelQuestionIds.get(id);
                if (levelQuestionId != null) { // 缓存有值
                    if (AnswerQuestionHelpUtils.answerCommitTempsMap.get(levelQuestionId).getStatus() != 1) {
                        isMainQuestionsAllAnswered = false;
                        break;
                    }
                }
            }

        }

        boolean isAllAnswered = true; // 默认已答完
        if (AnswerQuestionManager.studentAnswers.size() > 0) {
            Collection<StudentAnswersBean> studentAnswersBeanCollection = AnswerQuestionManager.studentAnswers.values();
            for (StudentAnswersBean studentAnswersBean1 : studentAnswersBeanCollection) {
                if (studentAnswersBean1.getAnswerStatus() != 1 && studentAnswersBean1.getIsFixup() != 1) {
                    isAllAnswered = false;
                    break;
                }
            }
        }

        return isAllAnswered && isMainQuestionsAllAnswered;
    }

    /**
     * 是否有主观题
     */
    private String getMainQuestionFlag() {
        // Returns "1" or "0" as a string; isAllAnswered only compares it with "1".
        boolean containMainQuestion = false;
        for (XdAnsQuestionContentInfo contentInfo : AnswerQuestionManager.questionContents) {
            if (contentInfo.isMainQuestion()) { // 是主观题
                containMainQuestion = true;
                break;
            }
        }
        return containMainQuestion ? "1" : "0";
    }

    private void finishPage(Activity activity) {
        // Skips finish() when the activity is null or already finishing, but the reset and event
        // below always run.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        finishAnswering();
    }

    public void finishAnswering() {
        // Clears the shared answer state first, then posts FinishBean so EventBus subscribers can
        // close their screens.
        AnswerQuestionManager.reset();
        org.greenrobot.eventbus.EventBus.getDefault().post(new FinishBean());
    }

    /**
     * Opens the answer page with the extras "model", "index" (which carries fixedChancePassScore),
     * "isService" and "selectorIndex"; every call in this class passes model 2 and index 0.
     */
    public void startAnswerPage(Context context, int theModel, boolean isService, int fixedChancePassScore,
                                int selectorIndex) {
        Intent intent = new Intent(context, XdAnswerPageActivity.class);
        intent.putExtra("model", theModel);
        intent.putExtra("index", fixedChancePassScore);
        intent.putExtra("isService", isService);
        intent.putExtra("selectorIndex", selectorIndex);
        // setFlags replaces any existing flags; CLEAR_TOP reuses an answer page already in the
        // task and removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds one grid cell per question, in the order of questionContents. Each title is 1-based
     * and each id 0-based, so the third question gets title "3" and id "2". In service mode the
     * cell type comes from the student answer found by level question id, so each question needs
     * an entry in studentAnswers. In local mode it comes from the rightOrErrors state, and a
     * question with no entry shows as 2 (unanswered).
     */
    public List<CourseAnswerResultModule> buildResultModules(boolean isService) {
        String questionId;
        List<CourseAnswerResultModule> moduleList = new ArrayList<>();
        CourseAnswerResultModule module;
        String title;
        if (isService) {
            StudentAnswersBean studentAnswersBean;
            String levelQuestionId;
            for (int index = 0; index < AnswerQuestionManager.questionContents.size(); index++) {
                module = new CourseAnswerResultModule();
                title = index + 1 + "";
                questionId = AnswerQuestionManager.questionContents.get(index).questionid;
                levelQuestionId = AnswerQuestionManager.getInstance().getLevelQuestionId(questionId);
                studentAnswersBean = AnswerQuestionManager.studentAnswers.get(levelQuestionId);
                module.setTitle(title);
                module.setId(index + "");

                int answerStatus = studentAnswersBean.getAnswerStatus();
                if (answerStatus == 1) {
                    module.setType(answerStatus);
                }
                // status=2 且 fixup=1 时按 1 显示
                else if (answerStatus == 2 && studentAnswersBean.getIsFixup() == 1) {
                    module.setType(1);
                }
                else {
                    module.setType(answerStatus);
                }
                moduleList.add(module);
            }
        } else {
            XdAnsQuestionContentInfo contentInfo;
            for (int index = 0; index < AnswerQuestionManager.questionContents.size(); index++) {
                contentInfo = AnswerQuestionManager.questionContents.get(index);
                module = new CourseAnswerResultModule();
                title = index + 1 + "";
                module.setTitle(title);
                module.setId(index + "");

                if (AnswerQuestionManager.rightOrErrors.containsKey(contentInfo.questionid)) {
                    XdQuestionRightOrError questionRightOrError = AnswerQuestionManager.rightOrErrors.get
                            (contentInfo.questionid);
                    module.setType(questionRightOrError.state);
                } else { // 未作答
                    module.setType(2);
                }
                moduleList.add(module);
            }
        }
        return moduleList;
    }

    /**
     * Gets a FixUpObjectiveBean built with "1" on success or "0" with failure text on error.
     */
    public interface ResultCallback {
        void onResult(FixUpObjectiveBean fixUpObjectiveBean);
    }
}
