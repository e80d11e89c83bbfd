/*
 * Handles a tap on a level of the exercise map and everything that follows it. onProgress stores
 * the tapped level, fetches its status from the server, merges that status into the
 * ExercisesMapBean, and asks the view for a title, video dialog, question dialog or game result.
 * When the view reports back through the listener callbacks, the presenter caches question files,
 * then runs a chain of requests in which each success starts the next: opus, subjective answer
 * details, correction status, answer contents and analysis feedback. It finishes by filling static
 * caches in AnswerQuestionHelpUtils and posting a Message to the supplied Handler from a worker
 * thread. onProgress must run before onLoading or the listener callbacks, because they dereference
 * currentLevel without a null check.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.bean.AnalysisFeedbackBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerCommitTempsBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerContentDetailBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExerciseMapListDataHolder;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesPreLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.cache.QuestionCacheHelper;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.net.stat.ButtonClickRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AnalysisFeedbackListRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AnalysisStatusRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AnswerContentDetailRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.ExercisePreLevelStatusRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.OpusByLevelRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.SubjectiveAnswerDetailRequest;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.service.LoadJudgeJS;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.QuestionHtmlUtils;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesGetChestBean;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesConstants.LevelTypeId;
import com.elbevio.cloudlearning.exercisemap.bean.LevStatusBean;
import com.elbevio.cloudlearning.exercisemap.bean.TreasureBoxBean;
import com.elbevio.cloudlearning.exercisemap.request.CheckCourseLevelRequest;
import com.elbevio.cloudlearning.exercisemap.request.CheckedChestRequest;
import com.elbevio.cloudlearning.exercisemap.request.GetChestRequest;
import com.elbevio.cloudlearning.exercisemap.request.LevStatusRequest;
import com.elbevio.cloudlearning.exercisemap.util.AnswerCacheHelper;
import com.elbevio.cloudlearning.exercisemap.util.LevelQuestionSorter;
import com.elbevio.cloudlearning.viewtools.callback.IntValueCallback;
import com.elbevio.cloudlearning.viewtools.callback.QuestionCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.InteractiveDownloadManager;
import com.elbevio.cloudlearning.viewtools.manager.QuestionDownloader;
import com.elbevio.cloudlearning.viewtools.manager.WebResourceLoader;
import com.elbevio.exercisemap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the view's level listener and as the download callback handed to
 * QuestionDownloader, so onResult arrives here after prepareQuestionFiles.
 */
public class ExerciseMapListPresenter implements ExercisesMapContract.LevelStatusListener, QuestionDownloader.DownloadCallback {
    private ExerciseMapListDataHolder dataHolder;
    private ExercisesMapContract.ExercisesMapView view;
    /**
     * Levels of the map, indexed by levelPosition in onProgress and scanned whole by
     * updateLastUpPassLevel.
     */
    private List<ExercisesMapBean> exercisesMapList;
    /**
     * Starts as the holder's bean and is replaced whenever an ExercisePreLevelStatusRequest
     * returns non-null; applyLevelStatus reads it to force prepare levels back to status 0.
     */
    private ExercisesPreLevelStatusBean preLevelStatus;
    private CourseBean course;
    /**
     * Index of the tapped level in exercisesMapList, passed back unchanged in every view callback.
     */
    private int levelPosition = 0;
    /**
     * Copied from currentLevel by showQuestionPage and showVideoPage; sendQuestionMessage turns it
     * into the bundle's model value.
     */
    private int levelStatus = 0;
    private ExercisesMapBean currentLevel;
    private AppCompatActivity activity;
    /**
     * Recomputed by updateLibraryId as either 5 or 3; it chooses the branch at the end of
     * loadAnalysisFeedbacks and is also sent in the bundle.
     */
    private int libraryId = 5;//levelQuestions  类型
    /**
     * Counts successful subjective detail responses; loadCorrectionStatus starts only once it
     * reaches the number of subjective questions, so a failed request leaves it short and the
     * chain stops there.
     */
    private int answeredCount = 0;
    private List<LevelQuestionsBean> subjectiveQuestions;
    private List<SubjectiveAnswerDetailBean> subjectiveAnswerDetails;
    private List<LevelQuestionsBean> levelQuestions;
    private List<StudentAnswersBean> studentAnswers;
    private List<AnswerCommitTempsBean> answerCommitTemps;
    /**
     * Captured from currentLevel in loadLevelStatus and read later by loadAnswerContents.
     */
    private String levelId;
    /**
     * Receives what=1 from sendQuestionMessage and what=2 from sendAnswerMessage; both are posted
     * from worker threads, which Handler allows.
     */
    private Handler handler;
    /**
     * Defaults to true and becomes false only when the analysis status request returns exactly 0.
     */
    private boolean analysisEnabled = true;
    /**
     * Set by the listener callbacks, 0 for the callbacks that carry no position, and sent as
     * curClickedItemPosition.
     */
    private int clickedItemPosition = 0;
    /**
     * Passed only to GetChestRequest when a chest reward is requested.
     */
    private int exerciseIndex;

    /**
     * The holder supplies the level list, pre-level status and course, so a null holder is
     * rejected up front; view must also be non-null because getActivity is called on it here.
     */
    public ExerciseMapListPresenter(ExerciseMapListDataHolder dataHolder,
                                    ExercisesMapContract.ExercisesMapView view,
                                    Handler handler, int exerciseIndex) throws Exception {
        if (dataHolder == null) {
            throw new Exception("ExerciseMapListDataHolder object is null");
        }
        this.dataHolder = dataHolder;
        this.view = view;
        this.handler = handler;
        this.exerciseIndex = exerciseIndex;
        exercisesMapList = this.dataHolder.getmExercisesMapListBean();
        preLevelStatus = this.dataHolder.getmExercisesPreLevelStatusBean();
        course = this.dataHolder.getmCourseBean();
        activity = view.getActivity();
    }

    /**
     * Entry point for a tap; position must be within exercisesMapList, otherwise List.get throws
     * before any request is sent.
     */
    @Override
    public void onProgress(int levelPosition) {
        //点击课程
        this.levelPosition = levelPosition;
        // currentLevel is the shared object that applyLevelStatus mutates, so the map list sees
        // merged server values without being reloaded.
        currentLevel = exercisesMapList.get(levelPosition);
        levelStatus = currentLevel.getLevelStatus();
        loadLevelStatus();
    }

    /**
     * Repeats the status request for the level already chosen by onProgress.
     */
    @Override
    public void onLoading() {
        loadLevelStatus();
    }

    /**
     * Copies the server's score, level status, subjective and game flags into currentLevel. For a
     * prepare-type level, the status is then forced to 0 unless the pre-level status is null or
     * "1". For example, server status 2 with pre-level status "0" is stored as 0, so the map
     * treats the level as not yet open.
     */
    private void applyLevelStatus(ExercisesLevelStatusBean levelStatusBean) {
        if (levelStatusBean != null) {
            currentLevel.setScoreStatus(levelStatusBean.getScoreStatus());
            currentLevel.setLevelStatus(levelStatusBean.getCourseLevelStatus());
            currentLevel.setIsSubjective(levelStatusBean.getIsSubjective());
            currentLevel.setIsGame(levelStatusBean.getIsGame());
            if (LevelTypeId.LEVELTYPE_PREPARE.equals(currentLevel.getLevelTypeId()) && preLevelStatus.getStatus() != null && !preLevelStatus.getStatus().equals("1")) {
                currentLevel.setLevelStatus(0);
            }
        }
    }

    /**
     * Records a "level" click statistic, then requests the level's status and routes the result; a
     * null response leaves the screen unchanged.
     */
    private void loadLevelStatus() {
        new ButtonClickRequest("level").execute(null);

        levelId = currentLevel.getId();
        // Version and type id go into static fields, so they are shared process-wide rather than
        // per presenter, and each tap overwrites them.
        AnswerQuestionHelpUtils.levelVersion = currentLevel.getVersion();
        AnswerQuestionHelpUtils.levelTypeId = currentLevel.getLevelTypeId();
        new CheckCourseLevelRequest(course, currentLevel.getCourse().getOrder(), currentLevel.getId())
                .execute(new LoadingCallback<ExercisesLevelStatusBean>(activity, true, true, true) {

                    @Override
                    public void onSuccess(ExercisesLevelStatusBean levelStatusBean) {
                        if (levelStatusBean != null) {
                            // Prepare levels are routed before currentLevel is updated: status 0
                            // shows the prepare title at once, and any other status waits for the
                            // pre-level check.
                            if (LevelTypeId.LEVELTYPE_PREPARE.equals(currentLevel.getLevelTypeId())) {
                                if (levelStatusBean.getCourseLevelStatus() == 0) {
                                    view.onCourseTitle(course, LevelTypeId.LEVELTYPE_PREPARE);
                                } else {
                                    checkPreLevelStatus(levelStatusBean);
                                }
                            } else {
                                // Merging first means onLevelClicked and the isGame test below see
                                // the server's values rather than the cached ones; onComplete then
                                // checks for an opened treasure box.
                                applyLevelStatus(levelStatusBean);
                                view.onLevelClicked(currentLevel, levelPosition);
                                onComplete();
                                if (currentLevel.getIsGame() == 1) {
                                    dispatchGameLevel(levelStatusBean);
                                } else {
                                    // stu takes disjoint values, so at most one branch runs: 4
                                    // with scoreStatus 0 selects the level, 4 otherwise and 3 or 5
                                    // open the video dialog, 1 or 2 open the question dialog, 0
                                    // shows the title, and any other value shows nothing beyond
                                    // onLevelClicked.
                                    int stu = levelStatusBean.getCourseLevelStatus();
                                    if (stu == 4) {
                                        if (levelStatusBean.getScoreStatus() == 0) {
                                            view.onCourseLevelSelected(course, currentLevel);
                                        } else {
                                            showVideoPage(levelStatusBean);
                                        }

                                    }
                                    if (stu == 3 || stu == 5) {//看视频
                                        showVideoPage(levelStatusBean);
                                    }
                                    if (stu == 1 || stu == 2) {//答题
                                        showQuestionPage(levelStatusBean);
                                    }
                                    if (stu == 0) {
                                        view.onCourseTitle(course, currentLevel.getLevelTypeId());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(ClHttpException e, String message) {
                        view.onRequestFailedWithDialog(e, message);
                    }
                });
    }

    /**
     * Game levels never open the video or question dialog. Status 0 shows the title, 4 with
     * scoreStatus 0 selects the level, 4 with any other score reports the change with true, and
     * every other status reports it with false.
     */
    private void dispatchGameLevel(ExercisesLevelStatusBean levelStatusBean) {
        int stu = levelStatusBean.getCourseLevelStatus();
        if (stu == 0) {
            view.onCourseTitle(course, currentLevel.getLevelTypeId());
        } else if (stu == 4) {
            if (levelStatusBean.getScoreStatus() == 0) {
                view.onCourseLevelSelected(course, currentLevel);
            } else {
                view.onLevelStatusChanged(levelStatusBean, levelPosition, true);
            }
        } else {
            view.onLevelStatusChanged(levelStatusBean, levelPosition, false);
        }
    }

    /**
     * Opens a prepare level only if the pre-level status is "1"; a null or different status shows
     * the prepare title instead. The routing after that matches the non-game routing in
     * loadLevelStatus, and the isGame flag is not consulted on this path.
     */
    private void checkPreLevelStatus(final ExercisesLevelStatusBean levelStatus) {
        new ExercisePreLevelStatusRequest(course).execute(new LoadingCallback<ExercisesPreLevelStatusBean>() {
            @Override
            public void onSuccess(ExercisesPreLevelStatusBean preLevelStatusBean) {
                if (levelStatus != null) {
                    // A null response keeps the previous pre-level status, so applyLevelStatus
                    // still has a bean to read.
                    preLevelStatus = preLevelStatusBean != null ? preLevelStatusBean : preLevelStatus;
                    if (preLevelStatusBean == null || !"1".equals(preLevelStatusBean.getStatus())) {
                        view.onCourseTitle(course, LevelTypeId.LEVELTYPE_PREPARE);
                    } else {
                        // preLevelStatus was just set to a bean whose status is "1", so
                        // applyLevelStatus keeps the server's level status here instead of forcing
                        // 0.
                        applyLevelStatus(levelStatus);
                        view.onLevelClicked(currentLevel, levelPosition);
                        onComplete();

                        int stu = levelStatus.getCourseLevelStatus();
                        if (stu == 4) {
                            if (levelStatus.getScoreStatus() == 0) {
                                view.onCourseLevelSelected(course, currentLevel);
                            } else {
                                showVideoPage(levelStatus);
                            }
                        }
                        if (stu == 3 || stu == 5) {
                            showVideoPage(levelStatus);
                        }
                        if (stu == 1 || stu == 2) {
                            showQuestionPage(levelStatus);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                DialogUtils.getInstance().showMapToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Runs after each successful merge and as a listener callback; only a non-null box response
     * reaches the view.
     */
    @Override
    public void onComplete() {
        new CheckedChestRequest(course).execute(new ResponseCallback<TreasureBoxBean>() {
            @Override
            public void onSuccess(TreasureBoxBean response) {
                if (response != null) {
                    view.onTreasureBoxOpened(response, course);
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                DialogUtils.getInstance().showMapToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Snapshots the level's questions, answers and temporary commits into fields that the later
     * request chain uses. Null answer lists become empty lists so the loops in loadAnswerContents
     * and the caching step can iterate safely. The question list itself must be non-null, since
     * size is called on it.
     */
    public void showQuestionPage(ExercisesLevelStatusBean levelStatusBean) {
        levelStatus = currentLevel.getLevelStatus();
        this.levelQuestions = levelStatusBean.getLevelQuestions();
        if (levelStatusBean.getStudentAnswers() != null) {
            this.studentAnswers = levelStatusBean.getStudentAnswers();
        } else {
            this.studentAnswers = new ArrayList<>();
        }
        if (levelStatusBean.getAnswerCommitTemps() != null) {
            this.answerCommitTemps = levelStatusBean.getAnswerCommitTemps();
        } else {
            this.answerCommitTemps = new ArrayList<>();
        }
        LevelQuestionSorter.sortByNum(levelQuestions);
        updateLibraryId(levelStatusBean.getLevelQuestions());
        // count is the number of questions in the level, shown by the scored dialog.
        int count = levelStatusBean.getLevelQuestions().size();
        String videoUrl = currentLevel.getVideoUrl();
        String videoId = currentLevel.getVideoId();
        view.showLevelDialogWithScore(levelStatusBean, videoUrl, videoId, count, levelPosition);
    }

    /**
     * Starts at 5 and drops to 3 at the first question whose library id is not "5". For example,
     * ids "5","5","3" give 3, and an empty list gives 5. Every question must carry a non-null
     * library id, since equals is called on it.
     */
    private void updateLibraryId(List<LevelQuestionsBean> levelQuestionsBeans) {
        libraryId = 5;
        for (int i = 0; i < levelQuestionsBeans.size(); i++) {
            if (!levelQuestionsBeans.get(i).getLibraryId().equals("5")) {
                libraryId = 3;
                break;
            }
        }
    }

    /**
     * Any question of type 80 adds the opus request before the subjective step; both paths reach
     * loadSubjectiveAnswers.
     */
    private void loadOpusIfNeeded() {
        boolean hasOpusQuestion = false;
        for (LevelQuestionsBean item : this.levelQuestions) {
            if (item.getQstType() == 80) {
                hasOpusQuestion = true;
                break;
            }
        }

        if (hasOpusQuestion) {
            loadOpus();
        } else {
            loadSubjectiveAnswers();
        }
    }

    /**
     * On success the next step is started and the static opus list and map are cleared, so a null
     * response leaves both empty. On failure the chain stops with onRequestFailed.
     */
    private void loadOpus() {
        new OpusByLevelRequest(currentLevel.getId()).execute(new LoadingCallback<List<QueryOpusByLevelBean>>() {
            @Override
            public void onSuccess(List<QueryOpusByLevelBean> response) {
                loadSubjectiveAnswers();
                AnswerQuestionHelpUtils.queryOpusByLevelBeans.clear();
                AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.clear();
                //加载作品数据
                if (null != response) {
                    AnswerQuestionHelpUtils.queryOpusByLevelBeans.addAll(response);
                    AnswerCacheHelper.cacheOpusByLevel(response,
                            AnswerQuestionHelpUtils.queryOpusByLevelBeanMap);
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                view.onRequestFailed(e, message);
            }
        });
    }

    /**
     * Resets the accumulators, then collects questions of type 61 or 8. If there are none it skips
     * directly to answer contents. Otherwise it sends one detail request per question, and the
     * success that brings answeredCount up to the list size starts the correction step. For
     * example, three such questions give three requests, and the third success continues the
     * chain. Details are appended in arrival order, and a null response is still added and
     * counted.
     */
    private void loadSubjectiveAnswers() {
        subjectiveAnswerDetails = new ArrayList<>();
        answeredCount = 0;
        subjectiveQuestions = new ArrayList<LevelQuestionsBean>();
        for (LevelQuestionsBean item : levelQuestions) {
            if (item.getQstType() == 61 || item.getQstType() == 8)
                subjectiveQuestions.add(item);
        }
        if (subjectiveQuestions == null || subjectiveQuestions.size() == 0) {
            loadAnswerContents();
            return;
        }

        for (LevelQuestionsBean subjectiveQuestionsBean : subjectiveQuestions) {
            new SubjectiveAnswerDetailRequest(course.getId(), course.getLevelId(), subjectiveQuestionsBean.getId(),
                    "10", "1")
                    .execute(new LoadingCallback<SubjectiveAnswerDetailBean>() {
                        @Override
                        public void onSuccess(SubjectiveAnswerDetailBean response) {
                            subjectiveAnswerDetails.add(response);
                            answeredCount++;
                            if (answeredCount >= subjectiveQuestions.size()) {
                                loadCorrectionStatus();
                            }
                        }

                        @Override
                        public void onFailure(ClHttpException e, String message) {
                            view.onRequestFailed(e, message);
                        }
                    });
        }
    }

    /**
     * Level status 1 skips the correction lookup. Otherwise the class's correction status for each
     * level question is written into the static subjectiveIsCorrection map, which is not cleared
     * here, so entries with new ids are added and matching ids overwritten.
     */
    private void loadCorrectionStatus() {
        if (currentLevel.getLevelStatus() == 1) {
            loadAnswerContents();
        } else {
            String classId = ClassCourseInfo.getInstance().getClassId();
            new LevStatusRequest(classId, currentLevel.getId())
                    .execute(new LoadingCallback<List<LevStatusBean>>() {
                        @Override
                        public void onSuccess(List<LevStatusBean> levStatusBeans) {
                            for (LevStatusBean item : levStatusBeans) {
                                AnswerQuestionHelpUtils.subjectiveIsCorrection.put
                                        (item.getLevelQuestionId(), item.getStatus());
                            }
                            loadAnswerContents();
                        }

                        @Override
                        public void onFailure(ClHttpException e, String message) {
                            view.onRequestFailed(e, message);
                        }
                    });
        }
    }

    /**
     * Only an exact 0 from the server disables analysis; null, any other value or a failure leaves
     * the flag true.
     */
    private void loadAnalysisEnabled(ExercisesLevelStatusBean levelStatus) {
        new AnalysisStatusRequest(course.getCurriculumId(), currentLevel.getId())
                .execute(new LoadingCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer != null && integer == 0) {
                            analysisEnabled = false;
                        } else {
                            analysisEnabled = true;
                        }
                    }

                    @Override
                    public void onFailure(ClHttpException e, String message) {
                        view.dismissLoading();
                        analysisEnabled = true;
                    }
                });
    }


    /**
     * Indexes the returned details by question id, a later duplicate id replacing an earlier one.
     * Then, for each level question that has a detail, it copies that content into every student
     * answer with the same levelQuestionId. For example, two answers for question q1 both receive
     * q1's content. On failure the exception is rewrapped with a localized message but keeps its
     * code and data.
     */
    private void loadAnswerContents() {
        final Map<String, AnswerContentDetailBean> contentMap = new HashMap<>();
        new AnswerContentDetailRequest(levelId).execute(new LoadingCallback<List<AnswerContentDetailBean>>() {
            @Override
            public void onSuccess(List<AnswerContentDetailBean> response) {
                for (AnswerContentDetailBean item : response) {
                    contentMap.put(item.getQuestionId(), item);
                }

                for (LevelQuestionsBean question : levelQuestions) {
                    if (contentMap.get(question.getId()) != null) {
                        for (StudentAnswersBean answer : studentAnswers) {
                            if (answer.getLevelQuestionId().equals(question.getId())) {
                                answer.setAnswerContent(contentMap.get(question.getId()).getAnswerContent());
                            }
                        }
                    }
                }

                loadAnalysisFeedbacks();
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                ClHttpException defaultCaughtException =
                        new ClHttpException(e.getCode(), activity.getResources().getString(R.string.bcm_selc_answer_content_detail_error), e.getData());
                view.onRequestFailed(defaultCaughtException, message);
            }
        });
    }

    /**
     * Marks each level question whose id matches a feedback entry, ignoring case: content "-1"
     * sets feedBack true and anything else sets it false. The static feedback list and subjective
     * detail map are then rebuilt. Because libraryId is only ever 5 or 3, exactly one branch
     * continues the chain.
     */
    private void loadAnalysisFeedbacks() {
        new AnalysisFeedbackListRequest(String.valueOf(course.getId()))
                .execute(new LoadingCallback<List<AnalysisFeedbackBean>>() {
                    @Override
                    public void onSuccess(List<AnalysisFeedbackBean> response) {


                        for (AnalysisFeedbackBean analysisFeed : response) {
                            for (LevelQuestionsBean levelQuestion : levelQuestions) {
                                if (analysisFeed.getQuestionId().equalsIgnoreCase(levelQuestion.getId())) {
                                    levelQuestion.setFeedBack("-1".equals(analysisFeed.getContent()));
                                }
                            }
                        }
                        AnswerQuestionHelpUtils.analysisFeedbacks.clear();
                        AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.clear();
                        //反馈问题
                        AnswerQuestionHelpUtils.analysisFeedbacks.addAll(response);
                        //主观题答案详情
                        AnswerCacheHelper.cacheSubjectiveDetails(subjectiveAnswerDetails,
                                AnswerQuestionHelpUtils.subjectiveAnswerDetailMap);
                        if (libraryId == 5) {
                            openLevelPage();
                        } else if (libraryId == 3) {
                            sendQuestionMessage();
                        }
                    }

                    @Override
                    public void onFailure(ClHttpException e, String message) {
                        view.onRequestFailed(e, message);
                    }
                });
    }

    /**
     * The loader reports an integer code; only 1 or 8 proceed to the question download, and any
     * other code ends the chain with a failure carrying no exception or message.
     */
    private void openLevelPage() {
        new WebResourceLoader(activity, new IntValueCallback() {
            @Override
            public void onValue(int code) {
                Logger.d("type=" + code);
                if (code == 1 || code == 8) {
                    loadQuestionsByType(levelQuestions);
                } else {
                    view.onRequestFailed(null, null);
                }
            }
        });
    }

    /**
     * The callback's list replaces levelQuestions, so the messages built afterwards use the
     * downloaded questions; an error only dismisses the loading indicator.
     */
    private void loadQuestionsByType(List<LevelQuestionsBean> questionList) {
        new InteractiveDownloadManager(activity, new QuestionCallback() {

            @Override
            public void onQuestions(int status, List<LevelQuestionsBean> list) {
                levelQuestions = list;
                sendQuestionMessage();
            }

            @Override
            public void onError(int errorCode, String message) {
                view.dismissLoading();
            }
        }).downloadQuestions(questionList);
    }

    /**
     * Takes the same snapshot as showQuestionPage but does not sort or count. It also publishes
     * currentLevel statically before opening the unscored dialog.
     */
    public void showVideoPage(ExercisesLevelStatusBean levelStatusBean) {
        levelStatus = currentLevel.getLevelStatus();
        this.levelQuestions = levelStatusBean.getLevelQuestions();
        if (levelStatusBean.getStudentAnswers() != null) {
            this.studentAnswers = levelStatusBean.getStudentAnswers();
        } else {
            this.studentAnswers = new ArrayList<StudentAnswersBean>();
        }
        if (levelStatusBean.getAnswerCommitTemps() != null) {
            this.answerCommitTemps = levelStatusBean.getAnswerCommitTemps();
        } else {
            this.answerCommitTemps = new ArrayList<>();
        }
        updateLibraryId(levelStatusBean.getLevelQuestions());
        String videoUrl = currentLevel.getVideoUrl();
        String videoId = currentLevel.getVideoId();
        AnswerQuestionHelpUtils.curExercisesMapBean = currentLevel;
        view.showLevelDialog(levelStatusBean, videoUrl, videoId, levelPosition);
    }

    /**
     * Builds and caches QuestionInfo entries from the level status. If caching reports true, a
     * QuestionDownloader with this presenter as its callback is created and reports back through
     * onResult; otherwise the helper's last error is shown and nothing further runs.
     */
    private void prepareQuestionFiles(ExercisesLevelStatusBean levelStatus) {
        List<QuestionInfo> questions = QuestionCacheHelper.questionsFromLevelStatus(levelStatus);
        boolean continueDownload = QuestionCacheHelper.cacheQuestions(questions);
        if (continueDownload) {
            new QuestionDownloader(this, this.activity, questions);
        } else {
            view.showToast(QuestionCacheHelper.lastError);
        }
    }


    /**
     * The status-loaded and level-opened callbacks lead through the download to
     * sendQuestionMessage, while onLevelOpened and onLevelCompleted below go straight to
     * sendAnswerMessage.
     */
    @Override
    public void onStatusLoadedAt(ExercisesLevelStatusBean levelStatus, int position) {
        clickedItemPosition = 0;
        prepareQuestionFiles(levelStatus);
    }

    @Override
    public void onStatusLoaded(ExercisesLevelStatusBean levelStatus) {
        clickedItemPosition = 0;
        loadAnalysisEnabled(levelStatus);
        prepareQuestionFiles(levelStatus);
    }

    /**
     * Unlike onStatusLoadedAt, the given position is kept so the next screen can start at that
     * item.
     */
    @Override
    public void onLevelOpenedAt(ExercisesLevelStatusBean levelStatus, int position) {
        clickedItemPosition = position;
        loadAnalysisEnabled(levelStatus);
        prepareQuestionFiles(levelStatus);

    }

    /**
     * No download or request chain: the supplied status is cached directly and sent as what=2.
     */
    @Override
    public void onLevelOpened(ExercisesLevelStatusBean levelStatus) {
        clickedItemPosition = 0;
        sendAnswerMessage(levelStatus);
    }

    @Override
    public void onLevelCompleted(ExercisesLevelStatusBean levelStatus, int position) {
        clickedItemPosition = position;
        sendAnswerMessage(levelStatus);
    }

    /**
     * Downloaded JSON is matched to level questions by file URL, so one item can fill several
     * questions that share a URL. Success continues with loadOpusIfNeeded; a failed download shows
     * a toast and stops.
     */
    @Override
    public void onResult(boolean done, List<QuestionInfo> news) {
        if (done) {
            for (QuestionInfo item : news) {
                for (LevelQuestionsBean question : levelQuestions) {
                    if (item.getFileUrl().equals(question.getFileUrl())) {
                        question.setAnswerQuestionStr(item.getJsonFileDownload());
                        question.setAnswerQuestionJson(item.getAnswerQuestionJson());
                    }
                }
            }
            loadOpusIfNeeded();
        } else {
            view.showToast(activity.getResources().getString(R.string.bcm_selc_get_question_error));
        }
    }

    /**
     * Runs on a new thread. It rebuilds the static question, answer and commit caches, then posts
     * what=1 with the bundle the handler reads. The flat question list is filled only when
     * libraryId is 5 and stays empty for 3. Model is 0 for level status 1, 2 for 3, 4 or 5, and 0
     * for anything else; for example, status 4 gives 2.
     */
    private void sendQuestionMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AnswerQuestionHelpUtils.levelQuestionsBeans.clear();
                for (LevelQuestionsBean questionBean : levelQuestions) {
                    if (libraryId == 5) {
                        AnswerQuestionHelpUtils.levelQuestionsBeans.add(questionBean);
                    }
                }
                AnswerQuestionHelpUtils.levelQuestionMap.clear();
                AnswerQuestionHelpUtils.studentAnswersMap.clear();
                AnswerQuestionHelpUtils.answerCommitTempsMap.clear();
                AnswerCacheHelper.cacheLevelQuestions(levelQuestions, AnswerQuestionHelpUtils.levelQuestionMap);
                AnswerCacheHelper.cacheStudentAnswers(studentAnswers, AnswerQuestionHelpUtils.studentAnswersMap);
                AnswerCacheHelper.cacheAnswerCommitTemps(answerCommitTemps, AnswerQuestionHelpUtils.answerCommitTempsMap);
                AnswerQuestionHelpUtils.curExercisesMapBean = currentLevel;
                updateLastUpPassLevel();
                if (libraryId == 5) {
                    AnswerQuestionHelpUtils.question.clear();
                    AnswerQuestionHelpUtils.question.addAll(QuestionHtmlUtils.buildQuestionHtml(levelQuestions));
                    //预加载判题js
                    LoadJudgeJS loadJudgeJS = (LoadJudgeJS) RouteManager.build("/answer/loadJudgeJsService").navigation(activity);
                    if (loadJudgeJS != null) {
                        loadJudgeJS.loadJudgeJs();
                    }
                }

                int model = 0;
                if (levelStatus == 1) {
                    model = 0;
                } else if (levelStatus == 4 || levelStatus == 3 || levelStatus == 5) {//查看视频
                    model = 2;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("libraryId", libraryId);
                bundle.putInt("model", model);
                bundle.putInt("curClickedItemPosition", clickedItemPosition);
                bundle.putBoolean("isAnalysisEnable", analysisEnabled);
                bundle.putString("levelTypeId", currentLevel.getLevelTypeId());
                Message msg = handler.obtainMessage();
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Works from the passed status rather than the fields from showQuestionPage. The answer map is
     * left empty when there are no answers, the commit cache is not touched, and what=2 carries
     * only the position and level type.
     */
    private void sendAnswerMessage(final ExercisesLevelStatusBean levelStatus) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                levelQuestions = levelStatus.getLevelQuestions();
                studentAnswers = levelStatus.getStudentAnswers();
                AnswerQuestionHelpUtils.levelQuestionsBeans.clear();
                AnswerQuestionHelpUtils.levelQuestionsBeans.addAll(levelQuestions);
                updateLastUpPassLevel();
                AnswerQuestionHelpUtils.studentAnswersMap.clear();
                if (studentAnswers != null && studentAnswers.size() > 0) {
                    AnswerCacheHelper.cacheStudentAnswers(studentAnswers, AnswerQuestionHelpUtils.studentAnswersMap);
                }
                AnswerQuestionHelpUtils.curExercisesMapBean = currentLevel;

                Bundle bundle = new Bundle();
                bundle.putInt("curClickedItemPosition", clickedItemPosition);
                bundle.putString("levelTypeId", currentLevel.getLevelTypeId());
                Message msg = handler.obtainMessage();
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Counts map levels with status 0, 1 or 2; exactly one sets the static flag. For example,
     * statuses 4,4,1 give 1 and true, while 4,0,1 give 2 and false.
     */
    private void updateLastUpPassLevel() {
        int available = 0;
        for (ExercisesMapBean item : exercisesMapList) {
            if (item.getLevelStatus() == 0 || item.getLevelStatus() == 1 || item.getLevelStatus() == 2) {
                available++;
            }
        }
        if (available == 1) {
            AnswerQuestionHelpUtils.isLastUpPassLevel = true;//是最后一个通过的关卡

        } else {
            AnswerQuestionHelpUtils.isLastUpPassLevel = false;
        }
    }

    /**
     * Refreshes the tapped level when a screen finishes; the guard covers the case where no level
     * was ever tapped.
     */
    @Override
    public void onFinish() {
        if (currentLevel != null) {
            reloadLevelStatus();
        }
    }

    /**
     * Same request as loadLevelStatus, but it only merges the status and notifies the view; it
     * never opens a page and does not update levelId or the static version and type.
     */
    private void reloadLevelStatus() {
        new CheckCourseLevelRequest(course, currentLevel.getCourse().getOrder(), currentLevel.getId()).execute(new LoadingCallback<ExercisesLevelStatusBean>(activity, true, true, true) {
            @Override
            public void onSuccess(ExercisesLevelStatusBean levelStatusBean) {
                if (levelStatusBean != null) {
                    if (LevelTypeId.LEVELTYPE_PREPARE.equals(currentLevel.getLevelTypeId())) {
                        loadPreLevelThenApply(levelStatusBean);
                    } else {
                        applyLevelStatus(levelStatusBean);
                        view.onLevelClicked(currentLevel, levelPosition);
                        onComplete();
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                view.onRequestFailedWithDialog(e, message);
            }
        });
    }

    /**
     * Unlike checkPreLevelStatus, it always applies the status, so applyLevelStatus itself forces
     * status 0 when the refreshed pre-level status is not "1".
     */
    private void loadPreLevelThenApply(final ExercisesLevelStatusBean levelStatusBean) {
        new ExercisePreLevelStatusRequest(course).execute(new LoadingCallback<ExercisesPreLevelStatusBean>() {
            @Override
            public void onSuccess(ExercisesPreLevelStatusBean preLevelStatusBean) {
                preLevelStatus = preLevelStatusBean != null ? preLevelStatusBean : preLevelStatus;
                applyLevelStatus(levelStatusBean);
                view.onLevelClicked(currentLevel, levelPosition);
                onComplete();
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                DialogUtils.getInstance().showMapToast(activity, e.getMessage());
            }
        });

    }

    @Override
    public void onEmpty() {
        //请求宝箱奖励
        requestChestReward(course);
    }

    /**
     * Adds the reward to the stored score, treating an empty score as 0; for example, "120" plus
     * 30 stores "150" and shows 120, 150 and 30. The stored score must otherwise be a decimal
     * integer, or parseInt throws.
     */
    private void requestChestReward(CourseBean course) {
        new GetChestRequest(course, exerciseIndex).execute(new LoadingCallback<ExercisesGetChestBean>() {
            @Override
            public void onSuccess(ExercisesGetChestBean response) {
                if (response != null) {
                    String old = ClUserInfo.getInstance().getScore();
                    int score = (TextUtils.isEmpty(old) ? 0 : Integer.parseInt(old)) + response.getScore();
                    ClUserInfo.getInstance().setScore(String.valueOf(score));
                    view.showDialog(old, ClUserInfo.getInstance().getScore(), response.getScore() + "");
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                DialogUtils.getInstance().showMapToast(activity, e.getMessage());
            }
        });
    }
}
