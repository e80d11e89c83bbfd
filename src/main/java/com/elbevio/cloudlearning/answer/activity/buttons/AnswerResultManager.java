/*
 * Drives the results stage of an answering session: it turns the shared session state in
 * AnswerQuestionHelpUtils, ClassCourseInfo and ClUserInfo into request payloads, sends them, and
 * chains the dialogs the user sees afterwards. Completion follows one path. commitAnswers sends
 * every answer in one JSON array, then either fetches the pass score or shows the result dialog
 * directly. From there the path runs through the all-answered toast, the rank and points dialogs,
 * the course result dialog and, after any oral works and subjective details have loaded,
 * AnswerActivity in answer mode 2. The remaining methods wrap single requests and report their
 * outcome by posting beans on the default EventBus instead of returning values. reset clears the
 * shared state and ends the flow.
 */
package com.elbevio.cloudlearning.answer.activity.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.activity.AnswerActivity;
import com.elbevio.cloudlearning.answer.bean.CommitAnswerBean;
import com.elbevio.cloudlearning.answer.bean.CommitAnswerParamsModule;
import com.elbevio.cloudlearning.answer.bean.CommitUserAnswerBean;
import com.elbevio.cloudlearning.answer.bean.ErrorAnswerListBean;
import com.elbevio.cloudlearning.answer.bean.ErrorAnswerListByLevelBean;
import com.elbevio.cloudlearning.answer.bean.FinishBean;
import com.elbevio.cloudlearning.answer.bean.FixUpObjectiveBean;
import com.elbevio.cloudlearning.answer.bean.QstStatusBean;
import com.elbevio.cloudlearning.answer.bean.RecommandQuestionSuccess;
import com.elbevio.cloudlearning.answer.bean.RemoveOpus;
import com.elbevio.cloudlearning.answer.bean.ResubmitOpus;
import com.elbevio.cloudlearning.answer.bean.ResubmitSubjectiveBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerAudioBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerImgBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerProcessBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerTextBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerVideoBean;
import com.elbevio.cloudlearning.answer.bean.TestCorrectionResultBean;
import com.elbevio.cloudlearning.answer.judge.AnswerWebBridge;
import com.elbevio.cloudlearning.answer.question.bean.AnalysisFeedbackParams;
import com.elbevio.cloudlearning.answer.question.bean.XdResubmitStudentOpusParams;
import com.elbevio.cloudlearning.answer.question.request.RemoveOpusRequest;
import com.elbevio.cloudlearning.answer.question.request.ResubmitOpusRequest;
import com.elbevio.cloudlearning.answer.c.CommitAnswerRequest;
import com.elbevio.cloudlearning.answer.c.CommitRecommitAnswerRequest;
import com.elbevio.cloudlearning.answer.c.ErrorAnswerListRequest;
import com.elbevio.cloudlearning.answer.c.FixUpObjectiveRequest;
import com.elbevio.cloudlearning.answer.c.QuestionStatusRequest;
import com.elbevio.cloudlearning.answer.c.RecommandQuestion30Request;
import com.elbevio.cloudlearning.answer.c.RecommendSubjectiveAnswerRequest;
import com.elbevio.cloudlearning.answer.c.ResubmitAnswerRequest;
import com.elbevio.cloudlearning.answer.c.UnlockQstStatusRequest;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;
import com.elbevio.cloudlearning.bcmpt.bean.AddScoreBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnalysisFeedbackBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionJson;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CommitTypeBean;
import com.elbevio.cloudlearning.bcmpt.bean.CorrectionQuestion;
import com.elbevio.cloudlearning.bcmpt.bean.CourseAnswerResultModule;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionRightOrError;
import com.elbevio.cloudlearning.bcmpt.bean.RankBean;
import com.elbevio.cloudlearning.bcmpt.bean.RecommandQuestionBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.bean.UserAnswer;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.stat.ButtonClickDetailRequest;
import com.elbevio.cloudlearning.bcmpt.net.stat.ButtonClickLevelRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AddScoreRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AnalysisStatusRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.OpusByLevelRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.PassScoreRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.RankRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.SubjectiveAnswerDetailRequest;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;
import com.elbevio.cloudlearning.viewtools.callback.FourArgCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.VideoLauncher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 主动答题页面的按钮点击事件管理类
 */
public class AnswerResultManager {
    /**
     * A private constructor plus the eagerly built instance below make getInstance the only way
     * in. Every caller therefore shares the one pendingCount field.
     */
    private AnswerResultManager() {

    }

    /**
     * Built when the class loads, so getInstance needs no locking or null check.
     */
    private static final AnswerResultManager instance = new AnswerResultManager();

    public static AnswerResultManager getInstance() {
        return instance;
    }

    /**
     * 计算当前关卡分数
     *
     * @return 当前答题分数
     */
    private int accumulateScore() {
        // Besides returning the level total, every call adds each correctly answered question's
        // score onto the score stored in ClUserInfo. Calling it twice for the same answers adds
        // the points twice. An empty stored score counts as 0, and any other value must parse as
        // an integer or parseInt throws.
        int correctScore = 0;
        // Walks questions by index, not by the result map, so results for IDs outside
        // levelQuestionsBeans are ignored. Worked example: two correct questions worth 5 and 10
        // with a stored score of "20" return 15 and leave "35" stored.
        int questionsNum = AnswerQuestionHelpUtils.levelQuestionsBeans.size();
        for (int i = 0; i < questionsNum; i++) {
            String qstId = getQuestionId(i);
            if (AnswerQuestionHelpUtils.userAnswerResultMap.containsKey(qstId)) {
                if (AnswerQuestionHelpUtils.userAnswerResultMap.get(qstId).getState() == 1) {
                    LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionMap.get(qstId);
                    correctScore += questionsBean.getScore();
                    String storedScore = ClUserInfo.getInstance().getScore();
                    int cur_sore = TextUtils.isEmpty(storedScore) ? 0 : Integer.parseInt(storedScore);
                    cur_sore += questionsBean.getScore();
                    ClUserInfo.getInstance().setScore(cur_sore + "");
                }
            }
        }
        return correctScore;
    }

    /**
     * 获取一道题目对应的状态
     *
     * @return 题目状态，2表示未作答
     */
    public int getQuestionStatus(int levelType, boolean hasCommit, int questionIndex) {
        // Reads the list entry before any range check. questionIndex must therefore be a valid
        // index, or get throws before getQuestionId's bounds guard is reached.
        LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionsBeans.get(questionIndex);
        String qstId = getQuestionId(questionIndex);
        //判断状态
        int status;
        // With hasCommit the status comes from server-side records, otherwise from the local
        // judging results. Any question without a record falls back to 2, which the Javadoc names
        // unanswered.
        if (hasCommit) {
            if (questionsBean.isSubjective()) {
                if (AnswerQuestionHelpUtils.answerCommitTempsMap.containsKey(qstId)) {
                    // Saved subjective statuses are folded into the values the caller expects. For
                    // example, 0, 2 and 3 become 2 and 5 becomes 4, while 1 and 4 pass through
                    // unchanged.
                    status = AnswerQuestionHelpUtils.answerCommitTempsMap.get(qstId).getStatus();
                    if (status == 0 || status == 2 || status == 3) {
                        status = 2;
                    }
                    if (status == 5) {
                        status = 4;
                    }
                } else {
                    status = 2;
                }
            } else if (questionsBean.isOral()) {
                status = 1;//口语题不管是否作答、是否批改都是正确状态
            } else {
                if (AnswerQuestionHelpUtils.studentAnswersMap.containsKey(qstId)) {
                    StudentAnswersBean bean = AnswerQuestionHelpUtils.studentAnswersMap.get(qstId);
                    status = bean.getAnswerStatus();
                    // An objective answer stored as 2 counts as 1 once it has been fixed up
                    // (isFixup 1). For example, status 2 with isFixup 1 returns 1, and status 2
                    // with isFixup 0 stays 2. buildResultModules applies the same rule.
                    if (2 == status) {
                        int isFixUp = bean.getIsFixup();
                        if (isFixUp == 1) {
                            status = 1;
                        }
                    }
                } else {
                    status = 2;
                }
            }
        } else {
            QuestionRightOrError result = AnswerQuestionHelpUtils.userAnswerResultMap.get(qstId);
            if (result != null) {
                status = result.getState();
            } else {
                status = 2;
            }
        }
        return status;
    }

    /**
     * 构建提交到服务器的json字段
     *
     * @param time       时长
     * @param isOldStep  是否是旧的步骤数据
     * @param exitStatus 关卡步骤提交时离开的状态 1: 用户中途选择退出
     * @return 提交的json
     */
    private String buildCommitJson(long time, boolean isOldStep, int exitStatus) {
        // One formatter serves both the class-over time and each item's start time. It is created
        // per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<CommitAnswerParamsModule> paramsModules = new ArrayList<>();
        // Builds one CommitAnswerParamsModule per question, in list order, and serializes the
        // whole list as one JSON array for a single request.
        int questionCount = AnswerQuestionHelpUtils.levelQuestionsBeans.size();
        // Computed once outside the loop, because the subjective flag describes the whole level
        // and is the same on every item.
        String levelQstStatus = getSubjectiveFlag();//判断关卡有无主观题
        for (int i = 0; i < questionCount; i++) {
            LevelQuestionsBean levelQuestionsBean = getLevelQuestion(i);
            // A null entry aborts the whole build and returns an empty string, so
            // CommitAnswerRequest is then given "" instead of a partial array.
            if (levelQuestionsBean == null) {
                return "";
            }
            String qstId = levelQuestionsBean.getId();
            //构造数据
            CommitAnswerParamsModule paramsModule = new CommitAnswerParamsModule();
            paramsModule.studentId = ClUserInfo.getInstance().getStudentId();
            paramsModule.studentName = ClUserInfo.getInstance().getName();
            paramsModule.cityCode = ClUserInfo.getInstance().getAreaCode();
            paramsModule.gradeType = ClUserInfo.getInstance().getGradeType();
            paramsModule.classId = ClassCourseInfo.getInstance().getCourseClassId();
            paramsModule.classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
            paramsModule.className = ClassCourseInfo.getInstance().getClassName();
            //课程信息
            String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
            String curriculumOrder = ClassCourseInfo.getInstance().getCourseOrder() + "";
            String courseId = ClassCourseInfo.getInstance().getCourseId();
            String subjectId = ClassCourseInfo.getInstance().getSubjectId();
            String paramsModuleYear = ClassCourseInfo.getInstance().getCourseYear();
            String termId = ClassCourseInfo.getInstance().getTermId();
            String gradeId = ClassCourseInfo.getInstance().getCourseGradeId();
            String courseLevelOrder = ClassCourseInfo.getInstance().getSortOrder() + "";

            paramsModule.curriculumId = curriculumId;
            paramsModule.curriculumOrder = curriculumOrder;
            paramsModule.courseId = courseId;
            paramsModule.subjectId = subjectId;
            paramsModule.year = paramsModuleYear;
            paramsModule.termId = termId;
            paramsModule.gradeId = gradeId;
            paramsModule.courseLevelOrder = courseLevelOrder;

            paramsModule.score = levelQuestionsBean.getScore() + "";
            paramsModule.questionNum = levelQuestionsBean.getNum() + "";
            paramsModule.knowledgeId = levelQuestionsBean.getSecondKwlgId();
            paramsModule.knowledgeId2 = levelQuestionsBean.getThirdKwlgId();
            paramsModule.courseLevelId = levelQuestionsBean.getCourseLevelId();
            paramsModule.courseLevelTypeId = AnswerQuestionHelpUtils.levelTypeId;
            //主客观状态
            paramsModule.levelQuestionStatus = levelQstStatus;
            long endTime = ClassCourseInfo.getInstance().getEndTime();
            // classOverTime comes from ClassCourseInfo's end time in epoch milliseconds. An unset
            // value of 0 formats as the epoch start in the China locale.
            paramsModule.classOverTime = format.format(new Date(endTime));

            paramsModule.levelVersion = AnswerQuestionHelpUtils.levelVersion;
            paramsModule.padVersion = "3";
            paramsModule.fromSys = "2";
            paramsModule.courseLevelTime = time + "";
            String qstAnswerStatus;
            if (AnswerQuestionHelpUtils.userAnswerResultMap.containsKey(qstId)) {
                qstAnswerStatus = AnswerQuestionHelpUtils.userAnswerResultMap.get(qstId).getState() + "";
            } else {
                //如果用户未做题，在答题结果回调中没有该题状态
                qstAnswerStatus = "2";
            }
            paramsModule.answerStatus = qstAnswerStatus;
            paramsModule.questionId = qstId;

            // The whole duration is charged to the last question only and every other item sends
            // "0". For example, three questions with time 120 send elapsedTime "0", "0", "120".
            if (i == questionCount - 1) {
                paramsModule.elapsedTime = time + "";
            } else {
                paramsModule.elapsedTime = "0";
            }
            // Each item is stamped with the moment it is built, not with when answering began, so
            // all items carry nearly the same start time.
            String startTime = format.format(new Date());
            paramsModule.startTime = startTime;
            //根据题型设置作答内容
            if (levelQuestionsBean.isSubjective()) {
                //主观题
                paramsModule.questionTypeStatus = "1";
                Map<String, UserAnswer> map = AnswerQuestionHelpUtils.userAnswerMap.get(qstId);
                if (null != map) {
                    // A subjective answer map is expected to hold a single entry, and only the
                    // first value its iterator yields is sent. An empty map would make next()
                    // throw NoSuchElementException.
                    UserAnswer subjectiveUserAnswer = map.values().iterator().next();
                    if (null != subjectiveUserAnswer) {
                        paramsModule.answerUrl = subjectiveUserAnswer.getRemoteUrl();
                        paramsModule.imgSourceStatus = subjectiveUserAnswer.getImgSourceStatus();
                        paramsModule.requestId = subjectiveUserAnswer.getRequestId();
                    }
                }
            } else if (levelQuestionsBean.isOral()) {
                //口语题
                paramsModule.questionTypeStatus = "2";
                Map<String, UserAnswer> map = AnswerQuestionHelpUtils.userAnswerMap.get(qstId);
                if (null != map) {
                    // Oral questions take the same first-value approach, sending the work's URLs
                    // and length. The course name is used as the work name.
                    UserAnswer answer = map.values().iterator().next();
                    if (null != answer) {
                        paramsModule.opusImgUrl = answer.getOpusImgUrl();
                        paramsModule.opusLength = answer.getOpusLength();
                        paramsModule.opusName = ClassCourseInfo.getInstance().getCourseName();
                        paramsModule.opusUrl = answer.getOpusUrl();
                        paramsModule.imgSourceStatus = answer.getImgSourceStatus();
                        paramsModule.requestId = answer.getRequestId();
                    }
                }
            } else if (levelQuestionsBean.isInteractive()) {
                //互动题
                paramsModule.questionTypeStatus = "3";
                Map<String, UserAnswer> map = AnswerQuestionHelpUtils.userAnswerMap.get(qstId);
                if (null != map) {
                    // Interactive answers are stored under the question's own ID inside its answer
                    // map. Only that entry's interactive data is sent, and other entries are
                    // ignored.
                    if (map.containsKey(qstId)) {
                        UserAnswer answer = map.get(qstId);
                        if (answer != null) {
                            paramsModule.answerContent = answer.getInteractiveData();
                        }
                    }
                }
            } else {
                //客观题： answerContent、questionTypeStatus
                AnswerQuestionJson json = levelQuestionsBean.getAnswerQuestionJson();
                // Without an AnswerQuestionJson, an objective item is sent with answerContent and
                // questionTypeStatus left unset. Only the subjective, oral and interactive
                // branches set questionTypeStatus unconditionally.
                if (null != json) {
                    // The subjective and oral flags passed here are always false on this branch,
                    // so buildUserAnswerJson serializes every stored sub-answer.
                    String answerContent = buildUserAnswerJson(qstId,
                            levelQuestionsBean.isSubjective(),
                            levelQuestionsBean.isOral(),
                            json.getSubjectId());
                    paramsModule.answerContent = answerContent;
                    String questionTypeStatus = getCommitType(json.getLogicQuesTypeId());
                    paramsModule.questionTypeStatus = questionTypeStatus;
                }
            }
            //构建步骤状态
            String levelStepStatus = getLevelStepStatus(i, questionCount, isOldStep, exitStatus);
            paramsModule.levelStepStatus = levelStepStatus;
            paramsModule.planTime = AnswerQuestionHelpUtils.levelTotalTime;
            paramsModules.add(paramsModule);
        }
        String json;
        Gson gson = GsonProvider.getGson();
        if (gson instanceof Gson) {
            // A non-null Gson instance serializes through the instrumentation wrapper's toJson,
            // which produces the same JSON while also recording the call.
            json = NBSGsonInstrumentation.toJson(gson, paramsModules);
        } else {
            json = gson.toJson(paramsModules);
        }
        return json;
    }

    /**
     * 构建单题用户作答字段
     *
     * @param qstId      题目ID
     * @param subjective 是否是主观题
     * @param oral       是否是口语题
     * @param subjectId  科目ID
     * @return 提交的json
     */
    private String buildUserAnswerJson(String qstId, boolean subjective, boolean oral, String subjectId) {
        // Returns "" when the question has no stored answers, and also for subjective or oral
        // questions, whose content is sent through URL fields instead.
        String json = "";
        Map<String, UserAnswer> map = AnswerQuestionHelpUtils.userAnswerMap.get(qstId);
        if (null == map) {
            return json;
        }
        List<CommitUserAnswerBean> answerBeans = new ArrayList<>();
        if (!subjective && !oral) {
            for (UserAnswer userAnswer : map.values()) {
                // The answer's type is passed twice, filling two constructor parameters of
                // CommitUserAnswerBean with the same value. Each value of the map becomes one
                // array element.
                CommitUserAnswerBean answerBean = new CommitUserAnswerBean(
                        userAnswer.getQueId(), userAnswer.getType(),
                        userAnswer.getType(), userAnswer.getData(), subjectId);
                answerBeans.add(answerBean);
            }
            Gson gson = GsonProvider.getGson();
            if (gson instanceof Gson) {
                json = NBSGsonInstrumentation.toJson(gson, answerBeans);
            } else {
                json = gson.toJson(answerBeans);
            }
        }
        return json;
    }

    /**
     * 构造单题答案的json，互动题直接取互动数据
     *
     * @param map           用户题目、作答对应关系的集合
     * @param subjectId     科目ID
     * @param isInteractive 是否是互动题
     * @param qstId         题目ID
     * @return 提交的json
     */
    private String buildInteractiveAnswerJson(Map<String, UserAnswer> map, String subjectId, boolean isInteractive, String qstId) {
        // map must be non-null on both branches. The interactive branch calls containsKey and the
        // other branch iterates values, so a null map throws NullPointerException.
        String data;
        // Interactive questions return their raw interactive data, or "" when no entry exists
        // under qstId. Every other question is serialized as a JSON array in the same way
        // buildUserAnswerJson does it.
        if (isInteractive) {
            if (map.containsKey(qstId)) {
                UserAnswer answer = map.get(qstId);
                if (answer != null) {
                    data = answer.getInteractiveData();
                } else {
                    data = "";
                }
            } else {
                data = "";
            }
        } else {
            List<CommitUserAnswerBean> answerBeans = new ArrayList<>();
            for (UserAnswer userAnswer : map.values()) {
                CommitUserAnswerBean answerBean = new CommitUserAnswerBean(
                        userAnswer.getQueId(), userAnswer.getType(),
                        userAnswer.getType(), userAnswer.getData(), subjectId);
                answerBeans.add(answerBean);
            }
            Gson gson = GsonProvider.getGson();
            if (gson instanceof Gson) {
                data = NBSGsonInstrumentation.toJson(gson, answerBeans);
            } else {
                data = gson.toJson(answerBeans);
            }
        }
        return data;
    }

    /**
     * 获取提交记录时需要的commitType类型
     *
     * @param logicQuesTypeId 逻辑题型ID
     * @return 提交类型
     */
    private String getCommitType(String logicQuesTypeId) {
        // Linear search through the commit-type table loaded into AnswerQuestionHelpUtils. The
        // first matching question type wins, and "" is returned when none matches.
        for (CommitTypeBean typeBean : AnswerQuestionHelpUtils.commitType) {
            if (typeBean.getQuestionType().equals(logicQuesTypeId)) {
                return typeBean.getCommitType() + "";
            }
        }
        return "";
    }

    /**
     * 获取关卡状态标识
     *
     * @return 返回0表示全客观题，1表示有主观题
     */
    private String getSubjectiveFlag() {
        // Stops at the first subjective question, so any single subjective question makes the
        // whole level "1". An empty level gives "0".
        boolean hasSubjective = false;
        for (LevelQuestionsBean bean : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            if (bean.isSubjective()) {
                hasSubjective = true;
                break;
            }
        }
        return hasSubjective ? "1" : "0";
    }

    /**
     * 获取步骤状态
     *
     * @param i 题目索引
     * @param levelQstCount 题目总量
     * @param isOldStep     是否是旧的关卡步骤提交
     * @param exitStatus    离开状态
     * @return 转成字符串
     */
    private String getLevelStepStatus(int i, int levelQstCount, boolean isOldStep, int exitStatus) {
        // Only the last index can carry an ending status. Every earlier question reports "1"
        // whatever isOldStep and exitStatus are.
        String levelStepStatus = "1";
        if (i == levelQstCount - 1) {
            levelStepStatus = "2";
            if (isOldStep || exitStatus == 1) {
                levelStepStatus = "3";
            }
        }
        return levelStepStatus;
    }

    /**
     * 构建结果集合
     *
     * @param isService 是否是服务
     * @return 结果集合
     */
    private List<CourseAnswerResultModule> buildResultModules(boolean isService) {
        List<CourseAnswerResultModule> modules = new ArrayList<>();
        StudentAnswersBean studentAnswersBean;
        // isService chooses the source of each cell's type: server answer records, with the fix-up
        // rule that turns a stored 2 into 1, or the local judging results. Both fall back to 2.
        if (isService) {
            for (int i = 0; i < AnswerQuestionHelpUtils.levelQuestionsBeans.size(); i++) {
                String qstId = getQuestionId(i);
                studentAnswersBean = AnswerQuestionHelpUtils.studentAnswersMap.get(qstId);
                CourseAnswerResultModule resultModule = new CourseAnswerResultModule();
                // Title is the 1-based number shown in the grid. Id is the 0-based index, which
                // the dialog's FourArgCallback returns as the question position.
                resultModule.setTitle((i + 1) + "");
                resultModule.setId(i + "");
                int answerResult;
                if (null != studentAnswersBean) {
                    answerResult = studentAnswersBean.getAnswerStatus();
                    if (2 == answerResult) {
                        int isFixUp = studentAnswersBean.getIsFixup();
                        if (isFixUp == 1) {
                            answerResult = 1;
                        }
                    }
                } else {
                    answerResult = 2;
                }
                resultModule.setType(answerResult);
                modules.add(resultModule);
            }
        } else {
            for (int i = 0; i < AnswerQuestionHelpUtils.levelQuestionsBeans.size(); i++) {
                String qstId = getQuestionId(i);
                //构造状态数据
                CourseAnswerResultModule resultModule = new CourseAnswerResultModule();
                resultModule.setTitle((i + 1) + "");
                resultModule.setId(i + "");
                //2表示未作答
                int answerResult;
                if (AnswerQuestionHelpUtils.userAnswerResultMap.containsKey(qstId)) {
                    answerResult = AnswerQuestionHelpUtils.userAnswerResultMap.get(qstId).getState();
                } else {
                    answerResult = 2;
                }
                resultModule.setType(answerResult);
                modules.add(resultModule);
            }
        }
        return modules;
    }

    /**
     * 是否全部答对
     */
    public boolean isAllCorrect() {
        int size = AnswerQuestionHelpUtils.levelQuestionsBeans.size();
        // A count check comes first, so any unanswered question returns false before states are
        // inspected. For example, 5 questions with 4 results is false, and 5 results all with
        // state 1 is true. An empty level with no results counts as all correct.
        if (AnswerQuestionHelpUtils.userAnswerResultMap.size() == size) {
            Collection<QuestionRightOrError> result = AnswerQuestionHelpUtils.userAnswerResultMap.values();
            for (QuestionRightOrError error : result) {
                //判断状态
                if (error.getState() != 1) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否已可以结束关卡
     * 1.所有主观题都已经有保存
     * 2.所有客观题都已答对或已订正
     */
    public boolean isReadyForFinish() {
        // A subjective question ID without an entry in answerCommitTempsMap counts as not done.
        // Only saved status 1 counts as done. An empty
        // studentAnswersMap counts as all objective questions done.
        boolean hasAllSubjective;
        // Only levels with a subjective question check saved statuses. The loop stops at the first
        // subjective ID whose saved entry is missing or not 1.
        if ("1".equals(getSubjectiveFlag())) {
            Collection<String> subjectiveIds = getSubjectiveIds();
            hasAllSubjective = true;
            for (String subjectiveId : subjectiveIds) {
                if (AnswerQuestionHelpUtils.answerCommitTempsMap.get(subjectiveId) == null) {
                    hasAllSubjective = false;
                    break;
                }
                int status = AnswerQuestionHelpUtils.answerCommitTempsMap.get(subjectiveId).getStatus();
                if (status == 1) {
                    continue;
                } else {
                    hasAllSubjective = false;
                    break;
                }
            }
        } else {
            hasAllSubjective = true;
        }
        boolean hasAllObjective;
        // An objective answer counts as done when its answerStatus is 1 or it has been fixed up
        // (isFixup 1). One failing entry makes the whole check false.
        if (AnswerQuestionHelpUtils.studentAnswersMap.size() > 0) {
            Collection<StudentAnswersBean> studentAnswers = AnswerQuestionHelpUtils.studentAnswersMap.values();
            hasAllObjective = true;
            for (StudentAnswersBean bean : studentAnswers) {
                if (bean.getAnswerStatus() == 1) {
                    continue;
                }
                if (bean.getIsFixup() == 1) {
                    continue;
                }
                hasAllObjective = false;
                break;
            }
        } else {
            hasAllObjective = true;
        }
        return hasAllObjective && hasAllSubjective;
    }

    /**
     * 开始进入主动答题页面
     *
     * @param context        上下文
     * @param model          模式 2:答案页
     * @param isService      是否是服务答案
     * @param selectorFrom   从哪个模式跳转过来的选择题
     * @param selectorIndex  跳转选择题的那道题的下标
     * @param enableViewParsing 显示解析
     */
    public void startAnswerActivity(Context context, int model, boolean isService, int selectorFrom, int selectorIndex, boolean enableViewParsing) {
        // model, selectorFrom (stored under "index"), isService, selectorIndex and
        // enableViewParsing are passed as extras for AnswerActivity to read.
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("index", selectorFrom);
        intent.putExtra("isService", isService);
        intent.putExtra("selectorIndex", selectorIndex);
        intent.putExtra("enableViewParsing", enableViewParsing);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an AnswerActivity already in the task and removes the
        // activities above it, so reopening from a dialog does not stack duplicate answer pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 显示解析和批改小红点反馈
     *
     * @param webView      宿主容器
     * @param selectorFrom 题目下标
     */
    public void showAnalysisFeedback(BridgeWebView webView, int selectorFrom) {
        // An out-of-range index gives a null bean and an empty queId. The later
        // bean.isSubjective() is reached only when isCorrected is 1, and that value can only come
        // from a non-null bean's JSON.
        LevelQuestionsBean bean = getLevelQuestion(selectorFrom);
        //解析反馈
        String queId;
        String understandType = "";
        boolean isHAnalysisResult = false;
        int isCorrected = 0;
        if (null != bean) {
            AnswerQuestionJson json = bean.getAnswerQuestionJson();
            if (null != json) {
                queId = json.getQueId();
                isHAnalysisResult = json.isHAnalysisResult();
                isCorrected = json.getIsCorrected();
                understandType = json.getUnderstandType();
            } else {
                queId = "";
            }
        } else {
            queId = "";
        }
        int courseType = ClassCourseInfo.getInstance().getClassType();
        boolean isFeedBackShow = false;
        String qstId = getQuestionId(selectorFrom);
        // Local feedback records are scanned only when the question's JSON reports understandType
        // "0" or no analysis result. Type-8 records for this question replace understandType with
        // their content, and any other type marks feedback as already shown.
        if ("0".equals(understandType) || !isHAnalysisResult) {
            for (AnalysisFeedbackBean feedback : AnswerQuestionHelpUtils.analysisFeedbacks) {
                String analysisId = feedback.getQuestionId();
                int feedBackType = feedback.getType();
                String content = feedback.getContent();
                if (8 == feedBackType) {
                    if (analysisId.equals(qstId)) {
                        understandType = content;
                    }
                } else {
                    if (analysisId.equals(qstId)) {
                        isFeedBackShow = true;
                    }
                }
            }
        }
        // The analysis feedback toggle is sent only for class types 1, 2 and 8. The prompt text
        // and showNew flag switch to the already-reported state when there is either a local
        // feedback record or an analysis result.
        if (courseType == 2 || courseType == 1 || courseType == 8) {
            String content = "";
            if (isFeedBackShow) {
                content = "您的反馈已经告知老师";
            } else if (isHAnalysisResult) {
                content = "您的反馈已经告知老师";
            } else {
                content = "看完解析还是不会？";
            }
            // showNew is 1 only when there is neither a local feedback record nor an analysis
            // result, which is the same case that gets the "still don't understand" prompt.
            int showNew = 0;
            if (isFeedBackShow) {
                showNew = 0;
            } else if (isHAnalysisResult) {
                showNew = 0;
            } else {
                showNew = 1;
            }
            AnswerWebBridge.getInstance().sendToggleFeedback(
                    webView,
                    queId,
                    1,
                    content,
                    showNew);
            //批改结果反馈
            if (courseType == 2 && isCorrected == 1) {
                //非2讲、非主观题不提示批改结果反馈
                if (bean.isSubjective()) {
                    String correctContent = "";
                    boolean showCorrectNew = true;
                    // understandType "1" or "2" sets a fixed reply and clears the new-marker. "0"
                    // and any other value leave correctContent empty and showCorrectNew true, so
                    // the prompt stays highlighted.
                    switch (understandType) {
                        case "1":
                            correctContent = "真棒，再接再厉！";
                            showCorrectNew = false;
                            break;
                        case "2":
                            correctContent = "您的反馈已经告知老师";
                            showCorrectNew = false;
                            break;
                        case "0":
                        default:
                    }
                    int type = 1; //批改点击类型
                    content = "批改结果看懂了么？";
                    //批改反馈
                    AnswerWebBridge.getInstance().sendCorrectFeedBackToggle(
                            webView, queId,
                            type,
                            content,
                            showCorrectNew,
                            correctContent);
                }
            }
        }
    }

    /**
     * 没有答满时候的未答题弹框
     *
     * @param context  上下文
     * @param callback 继续作答的回调
     */
    public void showUnansweredDialog(Activity context, FourArgCallback callback) {
        // Answered means having any entry in userAnswerMap, judged or not. Such cells get type 5
        // and the rest get type 0 and are counted. For example, 5 questions with 2 missing give
        // the message beginning "2题未答".
        int unAnswerSize = 0;
        List<CourseAnswerResultModule> resultModules = new ArrayList<>();
        for (int i = 0; i < AnswerQuestionHelpUtils.levelQuestionsBeans.size(); i++) {
            String qstId = getQuestionId(i);
            CourseAnswerResultModule resultModule = new CourseAnswerResultModule();
            resultModule.setTitle((i + 1) + "");
            resultModule.setId(i + "");
            if (AnswerQuestionHelpUtils.userAnswerMap.containsKey(qstId)) {
                resultModule.setType(5);
            } else {
                unAnswerSize++;
                resultModule.setType(0);
            }
            resultModules.add(resultModule);
        }
        DialogUtils.getInstance().showNoAnswerDialog(context, true, unAnswerSize + "题未答，请回答后交卷", "继续作答", resultModules, null, callback);
    }

    /**
     * 提交多道题目的答案，所有答案整合到一个json里，通过一次请求提交到服务器
     */
    public void commitAnswers(Activity activity, long time, boolean isOldStep, int exitStatus) {
        // The JSON is built before the request is created, so the answers sent are those stored at
        // the moment of the call.
        String json = getInstance().buildCommitJson(time, isOldStep, exitStatus);
        CommitAnswerRequest commitAnswerRequest = new CommitAnswerRequest(json);
        commitAnswerRequest.execute(new LoadingCallback<Object>(activity, true, true, true) {
            @Override
            public void onSuccess(Object response) {
                // CommitAnswerBean is posted before the course-type branch, so listeners learn of
                // the successful commit even when the type is unsupported.
                EventBus.getDefault().post(new CommitAnswerBean());//返回结果弹框
                int type = ClassCourseInfo.getInstance().getCourseType();
                // Course type 0 goes through the pass-score request and the all-answered toast.
                // Type 1 shows the result dialog straight away. Any other type only shows an
                // unsupported message.
                if (type == 0) {
                    loadScoreThenShow(activity, false);
                } else if (type == 1) {
                    showResultDialog(activity,false,false);
                } else {
                    DialogUtils.getInstance().showMapToast(activity,"暂不支持考试类和体验课次");
                }
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                CustomToast.getInstance().showTextToast(activity,exception.getMessage(),false);
            }
        });
    }

    /**
     * 显示结果弹框
     * @param activity activity
     * @param isService 是否是服务答案
     * @param isOldLevel 是否是旧关
     */
    public void showResultDialog(final Activity activity, final boolean isService, boolean isOldLevel){
        // For a new attempt accumulateScore both returns the level score and adds it to the stored
        // user score. The result is cached in AnswerQuestionHelpUtils.correctScore so that a later
        // old-level call shows it without adding it again.
        int correctScore = 0;
        //计算当前做题的分数
        if(isOldLevel){
            correctScore = AnswerQuestionHelpUtils.correctScore;
        }else{
            correctScore = accumulateScore();
            //记录当前分数
            AnswerQuestionHelpUtils.correctScore = correctScore;
        }
        // Read after accumulateScore, so for a new attempt the total shown already includes this
        // level's points.
        String scoreStr = ClUserInfo.getInstance().getScore();
        if(TextUtils.isEmpty(scoreStr)){
            scoreStr = "0";
        }
        int score = Integer.parseInt(scoreStr);
        //点击查看解析弹框回调 （获得当前考试内容展示到答案界面上）
        List<CourseAnswerResultModule> resultModules = getInstance().buildResultModules(isService);
        DialogUtils.getInstance().showTestReportDialog(activity, true, false, true, "",
                "查看解析", String.valueOf(correctScore),
                String.valueOf(score), null, null, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog finishes the activity and resets all session state.
                        // Viewing the analysis opens the answer page in mode 2 at question 0
                        // instead.
                        if (v.getId() == R.id.dialog_close) {
                            exitAnswer(activity);
                        } else if (v.getId() == R.id.btn_view_parsing) {
                            getInstance().startAnswerActivity(activity,2, isService,0, 0,true);
                        }
                    }
                }, resultModules, new FourArgCallback() {
                    @Override
                    public void onResult(int index, String title, int type, String desc) {
                        //点击回调 当前回调范围index
                        getInstance().startAnswerActivity(activity,2, isService,0, index, true);
                    }
                });
    }
    /**
     * 退出答题
     */
    private void exitAnswer(Activity activity) {
        // Skips finish() when the activity is already null or finishing, but reset always runs so
        // shared state is cleared either way.
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
        // 清除数据
        reset();
    }

    /**
     * 请求合格分数
     *
     * @param activity  上下文
     * @param isService 是否是服务
     */
    public void loadScoreThenShow(Activity activity, boolean isService) {
        //当前得分
        String score = ClUserInfo.getInstance().getScore();
        // Passes the stored score on as a string. An empty value becomes "0" so that
        // showAllAnsweredDialog can parse it.
        if (TextUtils.isEmpty(score)) {
            score = "0";
        }
        requestScoreThenShow(activity, score, isService);
    }

    /**
     * 请求合格分数
     */
    private void requestScoreThenShow(Activity activity, String cur_score, boolean isService) {
        String levelTypeId = AnswerQuestionHelpUtils.levelTypeId;
        int grade_type = ClassCourseInfo.getInstance().getGradeType();
        PassScoreRequest passScoreRequest = new PassScoreRequest(levelTypeId, grade_type + "");
        passScoreRequest.execute(new LoadingCallback<Map<String, Integer>>(activity, true, true, true) {
            @Override
            public void onSuccess(Map<String, Integer> response) {
                // Defaults to 0 when the response is null or has no "score" key, so the toast
                // still appears. A network failure shows the error and leaves the session instead.
                Integer score = 0;
                if (response != null && response.containsKey("score")) {
                    score = response.get("score");
                }
                showAllAnsweredDialog(activity, Integer.toString(score), cur_score, isService);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                CustomToast.getInstance().showTextToast(activity, exception.getMessage(), false);
                exitAnswer(activity);
            }
        });
    }

    /**
     * 累加得分并显示全部答完弹框
     */
    private void showAllAnsweredDialog(Activity activity, String lastScore, String curScore, boolean isService) {
        // Both strings must parse as integers. The pass-score value is added to the current stored
        // score and saved back. For example, a stored "30" with a response of 10 saves "40", and
        // the toast shows "10" and "40".
        int score = Integer.parseInt(lastScore);
        int cur = Integer.parseInt(curScore);
        int sum = cur + score;
        ClUserInfo.getInstance().setScore(sum + "");
        DialogUtils.getInstance().showAnswerCompleteToast(activity, "全部答完！", lastScore, sum + "", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The next step is decided when the toast is dismissed. A fully correct level of
                // course type 0 goes on to the rank request, and otherwise the flow moves to
                // showNextStep.
                if (isAllCorrect()) {
                    int type = ClassCourseInfo.getInstance().getCourseType();
                    if (type == 0) {
                        loadRankThenShow(activity, isService);
                    } else {
                        DialogUtils.getInstance().showMapToast(activity, "暂不支持此课次类型！");
                    }
                } else {
                    showNextStep(activity, isService);
                }
            }
        });
    }

    private void showNextStep(Activity activity, boolean isService) {
        int gradeType = ClassCourseInfo.getInstance().getGradeType();
        // Only grade type 2 with level type "2" or "3" checks the exercise analysis status first.
        // All other combinations open the course result dialog with the analysis button shown.
        if (gradeType == 2 && ("2".equals(AnswerQuestionHelpUtils.levelTypeId) || "3".equals(AnswerQuestionHelpUtils.levelTypeId))) {
            checkExerciseThenNext(activity, isService);
        } else {
            showCourseResultDialog(activity, true, isService);
        }
    }

    /**
     * 检查练习题是否已经做过了，没有做的话走练习题的逻辑
     *
     * @param activity  context
     * @param isService 是否是服务答案
     */
    private void checkExerciseThenNext(final Activity activity, final boolean isService) {
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        // Without a current exercise bean no request is sent and the button is shown. A response
        // of exactly 0 hides the analysis button. Any other value, a null response or a failure
        // keeps it visible.
        if (null != AnswerQuestionHelpUtils.curExercisesMapBean) {
            AnalysisStatusRequest analysisStatusRequest =
                    new AnalysisStatusRequest(curriculumId, AnswerQuestionHelpUtils.curExercisesMapBean.getClassLevelId());
            analysisStatusRequest.execute(new LoadingCallback<Integer>(activity, true, true, true) {
                @Override
                public void onSuccess(Integer response) {
                    if (null != response && 0 == response) {
                        showCourseResultDialog(activity, false, isService);
                    } else {
                        showCourseResultDialog(activity, true, isService);
                    }
                }

                @Override
                public void onFailure(ClHttpException exception, String msg) {
                    showCourseResultDialog(activity, true, isService);
                }
            });
        } else {
            showCourseResultDialog(activity, true, isService);
        }
    }

    /**
     * 请求关卡排名
     *
     * @param activity  上下文
     * @param isService 是否是服务
     */
    public void loadRankThenShow(Activity activity, boolean isService) {
        // The rank request needs the current exercise's ID and level type. Without the bean, or
        // when the request fails, the user gets a toast and the session is exited and reset.
        if (null != AnswerQuestionHelpUtils.curExercisesMapBean) {
            String planId = AnswerQuestionHelpUtils.curExercisesMapBean.getId();
            String levelType = AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId();
            int gradeType = ClassCourseInfo.getInstance().getGradeType();
            RankRequest passScoreRequest = new RankRequest(planId, levelType, gradeType + "");
            passScoreRequest.execute(new LoadingCallback<RankBean>(activity, true, true, true) {
                @Override
                public void onSuccess(RankBean response) {
                    showRankDialog(response, activity, isService);
                }

                @Override
                public void onFailure(ClHttpException exception, String msg) {
                    CustomToast.getInstance().showTextToast(activity, exception.getMessage(), false);
                    exitAnswer(activity);
                }
            });
        } else {
            CustomToast.getInstance().showTextToast(activity, "系统开小差", false);
            exitAnswer(activity);
        }
    }

    /**
     * 领取分数接口  点击领取分数或者点击卡牌之后的请求
     */
    private void claimScore(final Activity activity, final boolean fromCard, final boolean isService) {
        // 领取分数走固定分值，玩卡牌走卡牌分值
        int cardIndex = fromCard ? new Random().nextInt(1) + 1 : 0;
        String award = "";
        int ruleId = 0;
        switch (cardIndex) {
            case 0:
                ruleId = 5;
                award = "" + (null != AnswerQuestionHelpUtils.curExercisesMapBean ? AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getFixedScoreTypeId() : "");
                break;
            case 1:
                ruleId = 6;
                award = "" + (null != AnswerQuestionHelpUtils.curExercisesMapBean ? AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getCardScoreTypeId() : "");
                break;
            case 2:
                ruleId = 6;
                award = "" + (null != AnswerQuestionHelpUtils.curExercisesMapBean ? AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getCardScoreTypeId() : "");
                break;
        }
        // The exercise bean is checked again before sending, because the request needs the whole
        // bean and not only the award value.
        if (null != AnswerQuestionHelpUtils.curExercisesMapBean) {
            AddScoreRequest addScoreRequest = new AddScoreRequest(AnswerQuestionHelpUtils.curExercisesMapBean, ruleId + "", award);
            addScoreRequest.execute(new LoadingCallback<AddScoreBean>(activity, true, true, true) {
                @Override
                public void onSuccess(AddScoreBean response) {
                    String scoreStr = ClUserInfo.getInstance().getScore();
                    if (TextUtils.isEmpty(scoreStr)) {
                        scoreStr = "0";
                    }
                    // Adds the points returned by the server to the stored score. For example, a
                    // stored "40" and 5 points save "45", and the dialog shows "5" and "45".
                    int score = Integer.parseInt(scoreStr);
                    int times = response.getPoints() + score;
                    //更新数据
                    ClUserInfo.getInstance().setScore(times + "");
                    // Card plays and plain claims show different dialogs, but both call
                    // showNextStep when dismissed, so the flow continues the same way.
                    if (fromCard) {
                        DialogUtils.getInstance().showCardGameDialog(activity, String.valueOf(response.getPoints()), String.valueOf(times), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                showNextStep(activity, isService);
                            }
                        });
                    } else {
                        DialogUtils.getInstance().showAnswerCompleteToast(activity, "领取积分成功！", response.getPoints() + "", times + "", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                showNextStep(activity, isService);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(ClHttpException exception, String msg) {
                    CustomToast.getInstance().showTextToast(activity, exception.getMessage(), false);
                    exitAnswer(activity);
                }
            });
        } else {
            CustomToast.getInstance().showTextToast(activity, "系统开小差", false);
            exitAnswer(activity);
        }
    }

    /**
     * 显示排名结果dialog
     * @param response rank
     * @param activity activity
     * @param isService 是否是服务答案
     */
    private void showRankDialog(RankBean response,final Activity activity,final boolean isService) {
        String title = "";
        String content = "";
        String pointText = "";
        int gradeType = ClassCourseInfo.getInstance().getGradeType();
        // Grade type 1 shows a ranking title and the low-grade text. Grade type 2 shows the
        // high-grade text and a points label. Any other grade type passes empty title, content and
        // points text.
        if (gradeType == 1) {
            title = "第" + response.getNum() + "名通关！";
            content = response.getContextLow1();
        } else if (gradeType == 2) {
            content = response.getContextHigh2();
            pointText = "领" + response.getStableScore() + "积分";
        }
        DialogUtils.getInstance().showPassSuccessDialog(activity,
                title, content, pointText, "玩一把", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The points button claims the fixed score, and the play button claims the
                        // card score through the same request.
                        if (v.getId() == R.id.btn_get_points) {
                            claimScore(activity, false, isService);
                        } else if (v.getId() == R.id.btn_play) {
                            claimScore(activity, true, isService);
                        }
                    }
                });
    }

    /**
     * 显示课程结果弹框
     * @param activity activity
     * @param show_resolve_btn 是否显示查看解析按钮
     * @param isService 是否是服务 （本地还是服务答案）
     */
    private void showCourseResultDialog(final Activity activity,final boolean show_resolve_btn,final boolean isService){
        //点击查看解析弹框回调 （获得当前考试内容展示到答案界面上）
        List<CourseAnswerResultModule> resultModules = getInstance().buildResultModules(isService);
        String videoId = null != AnswerQuestionHelpUtils.curExercisesMapBean ? AnswerQuestionHelpUtils.curExercisesMapBean.getVideoId() : "";
        String videoUrl = null != AnswerQuestionHelpUtils.curExercisesMapBean ? AnswerQuestionHelpUtils.curExercisesMapBean.getVideoUrl() : "";
        // The video button is offered when either the video ID or the URL is non-empty. With no
        // exercise bean both are "" and the button is hidden.
        boolean haveVideo = !TextUtils.isEmpty(videoId) || !TextUtils.isEmpty(videoUrl);
        DialogUtils.getInstance().showAnswerResultDialog(activity, show_resolve_btn, true,
                haveVideo, true, "作答结果", "",
                "查看解析", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.btn_view_parsing) {
                            //口语题需要加载
                            List<String> ids = getSubjectiveIds();
                            String oralId = getOralId();
                            // Before the answer page opens, an oral question's works are loaded
                            // first, then any subjective details. With neither, the page opens
                            // immediately. The grid callback below repeats this order with the
                            // tapped index.
                            if (!TextUtils.isEmpty(oralId)) {
                                loadOpusThenCorrect(oralId, activity,0, show_resolve_btn, isService);
                            } else {
                                if (ids.size() > 0) {
                                    correctSubjectiveAnswers(ids, activity,0, show_resolve_btn, isService);
                                } else {
                                    getInstance().startAnswerActivity(activity,2, isService,0, 0, show_resolve_btn);
                                }
                            }
                        } else if (id == R.id.dialog_close) {
                            // Closing here only resets shared state. Unlike exitAnswer, it does
                            // not finish the activity.
                            reset();
                        } else if (id == R.id.btn_watch_video) {
                            // Level type "1" gets the preview video title and every other type,
                            // including a missing exercise bean, gets the explanation title.
                            String title = "1".equals(null != AnswerQuestionHelpUtils.curExercisesMapBean ? AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId() : "") ? "预习视频" : "讲解视频";
                            new VideoLauncher(activity, videoId, videoUrl, title);
                        }
                    }
                }, resultModules, new FourArgCallback() {
                    @Override
                    public void onResult(int index, String title, int type, String desc) {
                        //点击回调范围index
                        List<String> subjectiveIds = getSubjectiveIds();
                        String oralId = getOralId();
                        if (!TextUtils.isEmpty(oralId)) {
                            loadOpusThenCorrect(oralId, activity,index, show_resolve_btn, isService);
                        } else {
                            if (subjectiveIds.size() > 0) {
                                correctSubjectiveAnswers(subjectiveIds, activity,index, show_resolve_btn, isService);
                            } else {
                                getInstance().startAnswerActivity(activity, 2, isService,0, index, show_resolve_btn);
                            }
                        }
                    }
                });
    }

    /**
     * 获得关卡中所有的主观题
     *
     * @return 获取关卡中所有主观题ID
     */
    private List<String> getSubjectiveIds() {
        // Keeps list order, and its size is the number of detail responses
        // correctSubjectiveAnswers waits for.
        List<String> subjectiveIds = new ArrayList<>();
        for (LevelQuestionsBean bean : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            if (bean.isSubjective()) {
                subjectiveIds.add(bean.getId());
            }
        }
        return subjectiveIds;
    }

    /**
     * 获取口语题ID
     * @return 获取口语题ID
     */
    private String getOralId(){
        // Returns the first oral question only, or "" when there is none. Works are therefore
        // loaded for that question's course level alone.
        String id = "";
        for (LevelQuestionsBean bean : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            if (null != bean && bean.isOral()) {
                id = bean.getId();
                return id;
            }
        }
        return  id;
    }

    /**
     * 主观题批改
     * @param qstIds 关卡中所有主观题集合
     * @param activity activity
     * @param selectorFrom 跳转题目的下标
     * @param show_resolve_btn 显示"查看解析"
     * @param isService 是否是服务
     */
    private void correctSubjectiveAnswers(final List<String> qstIds, final Activity activity, final int selectorFrom, final boolean show_resolve_btn, final boolean isService) {
        final String courseId = ClassCourseInfo.getInstance().getCourseId();
        final String courseLevelId = ClassCourseInfo.getInstance().getCourseLevelId();
        // The counter is shared across all detail requests of one call and reset here, so leftover
        // counts from an earlier call do not open the page early.
        pendingCount = 0;
        for (final String qstId : qstIds) {
            // Each subjective question gets its own detail request, with the literal page
            // arguments "10" and "1", all sent at once.
            SubjectiveAnswerDetailRequest detailRequest = new SubjectiveAnswerDetailRequest(courseId, courseLevelId, qstId, 10 + "", 1 + "");
            detailRequest.execute(new LoadingCallback<SubjectiveAnswerDetailBean>() {
                @Override
                public void onSuccess(SubjectiveAnswerDetailBean response) {
                    // 所有主观题详情都加载完后才进入答案页
                    pendingCount++;
                    AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.put(response.getQuestionId(), response);
                    // The answer page opens only once every request has succeeded. For example, 3
                    // IDs need 3 successes. Any failure exits the session, so the count never
                    // reaches the total.
                    if (pendingCount < qstIds.size()) return;
                    getInstance().startAnswerActivity(activity,2, isService,0, selectorFrom, show_resolve_btn);
                }

                @Override
                public void onFailure(ClHttpException exception, String msg) {
                    exitAnswer(activity);
                }
            });
        }
    }

    /**
     * 获取题目错题解析
     *
     * @param nsId nsId
     */
    public void loadErrorAnswerList(String nsId) {
        // Results are reported only through EventBus. Success posts isSuccess "1" with the list,
        // and failure posts "0" with the exception message.
        ErrorAnswerListRequest listRequest = new ErrorAnswerListRequest(nsId);
        listRequest.execute(new LoadingCallback<List<ErrorAnswerListByLevelBean>>() {
            @Override
            public void onSuccess(List<ErrorAnswerListByLevelBean> response) {
                ErrorAnswerListBean bean = new ErrorAnswerListBean();
                bean.setIsSuccess("1");
                bean.setErrorAnswerListByLevelBeans(response);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                ErrorAnswerListBean bean = new ErrorAnswerListBean();
                bean.setIsSuccess("0");
                bean.setFailText(exception.getMessage());
                EventBus.getDefault().post(bean);
            }
        });
    }

    /**
     * 获取同类型错题
     *
     * @param questionId questionId
     */
    public void loadRecommendQuestions(String questionId) {
        // The outcome is posted as a RecommandQuestionSuccess bean, and the failure path also
        // carries the error code from ClHttpException.
        RecommandQuestion30Request listRequest = new RecommandQuestion30Request(questionId);
        listRequest.execute(new LoadingCallback<List<RecommandQuestionBean>>() {
            @Override
            public void onSuccess(List<RecommandQuestionBean> response) {
                RecommandQuestionSuccess recommandQuestionSuccess = new RecommandQuestionSuccess("1");
                recommandQuestionSuccess.setRecommandQuestionBeanList(response);
                EventBus.getDefault().post(recommandQuestionSuccess);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                RecommandQuestionSuccess recommandQuestionSuccess = new RecommandQuestionSuccess("0");
                recommandQuestionSuccess.setFailText(exception.getMessage());
                recommandQuestionSuccess.setErrorCode(exception.getCode());
                EventBus.getDefault().post(recommandQuestionSuccess);
            }
        });
    }

    /**
     * 订正提交 给服务器提交作答数据
     *
     * @param selectorFrom  选择题跳转的那道题目索引
     * @param time          时长
     * @param map           作答集合
     * @param isStudentType 是否是作答结果当前环节
     */
    public void submitCorrection(int selectorFrom, long time, Map<String, UserAnswer> map, boolean isStudentType) {
        LevelQuestionsBean bean = getLevelQuestion(selectorFrom);
        String levelQuestionId = bean != null ? bean.getId() : "";
        Map<String, String> correctionMap = new HashMap<>();
        String subjectId = "";
        // With a correction record that has both a recommended question and its JSON, the
        // recommended question's ID and subject are sent. With a partial record, the level
        // question's own ID and subject are sent. With no record, neither the recommended-question
        // key nor the error-answer key is added.
        CorrectionQuestion question = AnswerQuestionHelpUtils.correctionQuestionMap.get(levelQuestionId);
        if (question != null) {
            if (question.getRecommandQuestionBean() != null && question.getAnswerQuestionJson() != null) {
                correctionMap.put(FixUpObjectiveRequest.rcmQstIdKey, question.getRecommandQuestionBean().getId());
                subjectId = question.getAnswerQuestionJson().getSubjectId();
            } else {
                correctionMap.put(FixUpObjectiveRequest.rcmQstIdKey, levelQuestionId);
                if (null != bean && null != bean.getAnswerQuestionJson()) {
                    subjectId = bean.getAnswerQuestionJson().getSubjectId();
                }
            }
            correctionMap.put(FixUpObjectiveRequest.errAsrIdKey, question.getErrAsrId());
        }
        String answerStatus;
        // The status sent is taken from server answer records when isStudentType is true, and from
        // local judging results otherwise. Either way it falls back to "2".
        if (isStudentType) {
            StudentAnswersBean ansBean = AnswerQuestionHelpUtils.studentAnswersMap.get(levelQuestionId);
            answerStatus = ansBean != null ? ansBean.getAnswerStatus() + "" : "2";
        } else {
            QuestionRightOrError rightOrError = AnswerQuestionHelpUtils.userAnswerResultMap.get(levelQuestionId);
            answerStatus = rightOrError != null ? rightOrError.getState() + "" : "2";
        }
        boolean isInteractive = bean != null && bean.isInteractive();
        // map must be non-null, because buildInteractiveAnswerJson reads it on both of its
        // branches.
        String answerContent = buildInteractiveAnswerJson(map, subjectId, isInteractive, levelQuestionId);
        correctionMap.put(FixUpObjectiveRequest.answerContentKey, answerContent);
        String startTime = TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
        correctionMap.put(FixUpObjectiveRequest.startTimeKey, startTime);
        correctionMap.put(FixUpObjectiveRequest.elapsedTimeKey, time + "");
        correctionMap.put(FixUpObjectiveRequest.answerStatusKey, answerStatus);
        String year = ClassCourseInfo.getInstance().getCourseYear();
        String termId = ClassCourseInfo.getInstance().getTermId();
        String gradeId = ClassCourseInfo.getInstance().getCourseGradeId();
        String subjectIdKey = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        correctionMap.put(FixUpObjectiveRequest.yearKey, year);
        correctionMap.put(FixUpObjectiveRequest.termIdKey, termId);
        correctionMap.put(FixUpObjectiveRequest.gradeIdKey, gradeId);
        correctionMap.put(FixUpObjectiveRequest.subjectIdKey, subjectIdKey);
        correctionMap.put(FixUpObjectiveRequest.courseIdKey, courseId);
        correctionMap.put(FixUpObjectiveRequest.curriculumIdKey, curriculumId);

        String classId = ClassCourseInfo.getInstance().getClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String className = ClassCourseInfo.getInstance().getClassName();
        correctionMap.put(FixUpObjectiveRequest.classLevelIdKey, classLevelId);
        correctionMap.put(FixUpObjectiveRequest.classIdKey, classId);
        correctionMap.put(FixUpObjectiveRequest.courseLevelTypeIdKey, AnswerQuestionHelpUtils.levelTypeId);
        LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionMap.get(levelQuestionId);
        String courseLevelId = questionsBean != null ? questionsBean.getCourseLevelId() : "";
        correctionMap.put(FixUpObjectiveRequest.courseLevelIdKey, courseLevelId);
        correctionMap.put(FixUpObjectiveRequest.classNameKey, className);

        int gradeType = ClassCourseInfo.getInstance().getGradeType();
        correctionMap.put(FixUpObjectiveRequest.gradeTypeKey, gradeType + "");
        correctionMap.put(FixUpObjectiveRequest.cityCodeKey, ClUserInfo.getInstance().getAreaCode());
        int lessonType = ClassCourseInfo.getInstance().getCourseType();
        // Course type 0 uses the fix-up request and type 1 uses the recommit request. Both report
        // through FixUpObjectiveBean. Any other course type builds the map but sends nothing and
        // posts nothing.
        if (lessonType == 0) {
            FixUpObjectiveRequest objectiveRequest = new FixUpObjectiveRequest(correctionMap);
            objectiveRequest.execute(new LoadingCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    EventBus.getDefault().post(new FixUpObjectiveBean("1"));
                }

                @Override
                public void onFailure(ClHttpException exception, String msg) {
                    FixUpObjectiveBean failBean = new FixUpObjectiveBean("0");
                    failBean.setFailText(exception.getMessage());
                    EventBus.getDefault().post(failBean);
                }
            });
        } else if (lessonType == 1) {
            CommitRecommitAnswerRequest request = new CommitRecommitAnswerRequest(correctionMap);
            request.execute(new LoadingCallback<TestCorrectionResultBean>() {
                @Override
                public void onSuccess(TestCorrectionResultBean testCorrectionResultBean) {
                    EventBus.getDefault().post(new FixUpObjectiveBean("1"));
                }

                @Override
                public void onFailure(ClHttpException e, String s) {
                    FixUpObjectiveBean failBean = new FixUpObjectiveBean("0");
                    failBean.setFailText(e.getMessage());
                    EventBus.getDefault().post(failBean);
                }
            });
        }
    }

    /**
     * 获取questionID
     */
    public String getQuestionId(int currentIndex) {
        // Returns "" for an index past the end. A negative index still reaches get and throws, so
        // callers must pass non-negative values.
        return AnswerQuestionHelpUtils.levelQuestionsBeans.size() > currentIndex ?
                AnswerQuestionHelpUtils.levelQuestionsBeans.get(currentIndex).getId() : "";
    }

    /**
     * 获取LevelQuestion
     */
    public LevelQuestionsBean getLevelQuestion(int currentIndex) {
        // Unlike getQuestionId, this also guards against a null list, and it returns null instead
        // of an empty value.
        return (AnswerQuestionHelpUtils.levelQuestionsBeans != null && AnswerQuestionHelpUtils.levelQuestionsBeans.size() > currentIndex) ?
                AnswerQuestionHelpUtils.levelQuestionsBeans.get(currentIndex) : null;
    }

    /**
     * 获取 answerQuestionJson
     */
    public AnswerQuestionJson getAnswerQuestionJson(int questionIndex) {
        AnswerQuestionJson answerQuestionJson = null;
        // The size check covers only past-the-end indexes. The entry itself is assumed non-null
        // before its JSON is read.
        if (AnswerQuestionHelpUtils.levelQuestionsBeans.size() > questionIndex) {
            LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionsBeans.get(questionIndex);
            answerQuestionJson = questionsBean.getAnswerQuestionJson();
        }
        return answerQuestionJson;
    }

    /**
     * 获取 queId
     */
    public String getQueId(LevelQuestionsBean bean) {
        // bean must be non-null. Only a missing JSON is treated as "", as the fallback.
        AnswerQuestionJson json = bean.getAnswerQuestionJson();
        return json != null ? json.getQueId() : "";
    }

    /**
     * 关闭资源
     */
    public void reset() {
        // Clears every shared session collection and the cached level score, so a following
        // session cannot see this level's answers. The question holder is cleared only when it
        // exists.
        AnswerQuestionHelpUtils.correctScore = 0;
        AnswerQuestionHelpUtils.levelQuestionsBeans.clear();
        AnswerQuestionHelpUtils.userAnswerResultMap.clear();
        AnswerQuestionHelpUtils.correctionQuestionMap.clear();
        AnswerQuestionHelpUtils.answerCommitTempsMap.clear();
        AnswerQuestionHelpUtils.userAnswerMap.clear();
        AnswerQuestionHelpUtils.levelQuestionMap.clear();
        AnswerQuestionHelpUtils.studentAnswersMap.clear();
        AnswerQuestionHelpUtils.subjectiveIsCorrection.clear();
        AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.clear();
        AnswerQuestionHelpUtils.curExercisesMapBean = null;
        AnswerQuestionHelpUtils.analysisFeedbacks.clear();
        AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.clear();
        if (null != AnswerQuestionHelpUtils.question) {
            AnswerQuestionHelpUtils.question.clear();
        }
        AnswerWebBridge.getInstance().clearJudgeScriptCache();
        // FinishBean is posted last, after the state is cleared, so listeners that close pages
        // find the session already empty.
        EventBus.getDefault().post(new FinishBean());
    }

    /**
     * 构建主观题批改明细打开多图数据
     */
    public List<SetUserAnswerImgBean> buildCorrectionImages(List<SubjectiveAnswerDetailBean.PageBean.RowsBean> imgList) {
        List<SetUserAnswerImgBean> images = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            SubjectiveAnswerDetailBean.PageBean.RowsBean rowsBean = imgList.get(i);
            long longTime = rowsBean.getModifyTime();
            String subImage = rowsBean.getTutorImgUrl();
            // The tutor's marked image is preferred over the student's original. A zero modify
            // time falls back to the create time, so each entry gets a timestamp.
            if (TextUtils.isEmpty(subImage)) {
                subImage = rowsBean.getAnswerUrl();
            }
            if (longTime == 0) {
                longTime = rowsBean.getCreateTime();
            }
            String time = TimeUtils.formatDateTime(longTime);
            SetUserAnswerImgBean answerImgBean = new SetUserAnswerImgBean(subImage, time);
            // A text comment is attached only when tutor content exists. Audio is attached only
            // when there is both a URL and a non-zero duration.
            if (!TextUtils.isEmpty(rowsBean.getTutorContent())) {
                List<SetUserAnswerTextBean> textList = new ArrayList<>();
                SetUserAnswerTextBean textBean = new SetUserAnswerTextBean();
                textBean.setAvatar(rowsBean.getTeacherImgUrl());
                textBean.setTeacherName(rowsBean.getTeacherName());
                textBean.setContent(rowsBean.getTutorContent());
                textList.add(textBean);
                answerImgBean.setText(textList);
            }
            if (!TextUtils.isEmpty(rowsBean.getTutorAudioUrl()) && rowsBean.getTutorAudioTime() != 0) {
                List<SetUserAnswerAudioBean> audioBeans = new ArrayList<>();
                SetUserAnswerAudioBean audioBean = new SetUserAnswerAudioBean();
                audioBean.setAvatar(rowsBean.getTeacherImgUrl());
                audioBean.setTeacherName(rowsBean.getTeacherName());
                audioBean.setUrl(rowsBean.getTutorAudioUrl());
                audioBean.setDuration(TimeUtils.formatMinutesSeconds(rowsBean.getTutorAudioTime()));
                audioBeans.add(audioBean);
                answerImgBean.setAudio(audioBeans);
            }

            // 2-已批改 3-不显示进度 其他-批改中
            int processStatus = 0;
            String processDesc = "";
            int detailStatus = rowsBean.getDetailStatus();
            // Detail status 2 shows state 1 with "已批改", status 3 shows nothing, and any other
            // value shows state 0 with "批改中".
            if (detailStatus == 2) {
                processStatus = 1;
                processDesc = "已批改";
            } else if (detailStatus == 3) {
                processStatus = 0;
                processDesc = "";
            } else {
                processStatus = 0;
                processDesc = "批改中";
            }

            //构造批改进度
            SetUserAnswerProcessBean processBean = new SetUserAnswerProcessBean();
            processBean.setState(processStatus);
            processBean.setText(processDesc);

            int correct = rowsBean.getCorrType();
            // Correction type 1 expects non-null additional fields, and a video entry is added
            // only when its correction video URL is non-empty. That video carries the progress
            // bean, even when the progress text is empty.
            if (correct == 1) {
                SubjectiveAnswerDetailBean.PageBean.RowsBean.VideoBean videos =
                        rowsBean.getAdditionalFields();
                if (!TextUtils.isEmpty(videos.getCorrectVedio())) {
                    List<SetUserAnswerVideoBean> videoBeans = new ArrayList<>();
                    SetUserAnswerVideoBean videoBean = new SetUserAnswerVideoBean();
                    videoBean.setVideoUrl(videos.getCorrectVedio());
                    videoBean.setUrl(videos.getPicture());
                    videoBean.setDesc(time);
                    videoBean.setProcess(processBean);
                    videoBeans.add(videoBean);
                    answerImgBean.setVideo(videoBeans);
                }
            }
            // Status 3 leaves processDesc empty, so the image itself gets no progress bean.
            if (!TextUtils.isEmpty(processDesc)) {
                answerImgBean.setProcess(processBean);
            }
            images.add(answerImgBean);
        }
        return images;
    }

    /**
     * 上锁 将当前题目状态设置为批改中
     */
    public void lockQuestion(int questionIndex) {
        String classId = ClassCourseInfo.getInstance().getClassId();
        String qstId = getQuestionId(questionIndex);
        LevelQuestionsBean bean = AnswerQuestionHelpUtils.levelQuestionMap.get(qstId);
        String classLevelId = "";
        if (bean != null) {
            classLevelId = bean.getCourseLevelId();
        }
        // The status argument "1" asks the server to lock the question for correction. The
        // question's own course level ID is sent as the class level, or "" when the question is
        // unknown.
        QuestionStatusRequest request = new QuestionStatusRequest(classId, classLevelId, qstId, 1 + "");
        request.execute(new LoadingCallback<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // A response of 1 means the lock was taken. Any other non-null value reports
                // failure and is recorded in subjectiveIsCorrection for the question. A null
                // response posts nothing.
                if (null != response) {
                    if (response == 1) {
                        QstStatusBean statusBean = new QstStatusBean(QstStatusBean.LOCK_TYPE);
                        statusBean.setIsSuccess("1");
                        EventBus.getDefault().post(statusBean);
                    } else {
                        QstStatusBean statusBean = new QstStatusBean(QstStatusBean.LOCK_TYPE);
                        statusBean.setIsSuccess("0");
                        EventBus.getDefault().post(statusBean);
                        AnswerQuestionHelpUtils.subjectiveIsCorrection.put(qstId, response);
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                QstStatusBean statusBean = new QstStatusBean(QstStatusBean.LOCK_TYPE);
                statusBean.setIsSuccess("0");
                statusBean.setFailText(exception.getMessage());
                EventBus.getDefault().post(statusBean);
            }
        });
    }

    /**
     * 解锁主观题状态
     */
    public void unlockQuestion(String qstId) {
        String classId = ClassCourseInfo.getInstance().getClassId();
        LevelQuestionsBean bean = AnswerQuestionHelpUtils.levelQuestionMap.get(qstId);
        String classLevelId = "";
        if (bean != null) {
            classLevelId = bean.getCourseLevelId();
        }
        // Only the class ID and the question's course level ID are sent. The question ID itself is
        // used only to look up that course level.
        UnlockQstStatusRequest request = new UnlockQstStatusRequest(classId, classLevelId);
        request.execute(new LoadingCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                QstStatusBean statusBean = new QstStatusBean(QstStatusBean.UNLOCK_TYPE);
                statusBean.setIsSuccess("1");
                EventBus.getDefault().post(statusBean);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                QstStatusBean statusBean = new QstStatusBean(QstStatusBean.UNLOCK_TYPE);
                statusBean.setIsSuccess("1");
                EventBus.getDefault().post(statusBean);
            }
        });
    }

    /**
     * 重新作答主观题
     */
    public void resubmitSubjectiveAnswer(final String levelQuestionId, final String answerUrl, String requestId) {
        Map<String, String> params = new HashMap<>();
        String termId = ClassCourseInfo.getInstance().getTermId();
        LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionMap.get(levelQuestionId);
        String questionNum = "";
        String courseLevelId = "";
        if (questionsBean != null) {
            questionNum = questionsBean.getNum() + "";
            courseLevelId = questionsBean.getCourseLevelId();
        }
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        // answerDetailId comes from the detail cache filled by correctSubjectiveAnswers or
        // loadSubjectiveDetail. Without a cached detail the request is sent with "".
        SubjectiveAnswerDetailBean answerDetailBean = AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.get(levelQuestionId);
        String answerDetailId = answerDetailBean != null ? answerDetailBean.getAnswerDetailId() : "";
        String classId = ClassCourseInfo.getInstance().getCourseClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String className = ClassCourseInfo.getInstance().getClassName();
        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();
        params.put("levelQuestionId", levelQuestionId);
        params.put("answerUrl", answerUrl);
        params.put("requestId", requestId);
        params.put("termId", termId);
        params.put("questionNum", questionNum);
        params.put("subjectId", subjectId);
        params.put("courseLevelId", courseLevelId);
        params.put("courseId", courseId);
        params.put("answerDetailId", answerDetailId);
        params.put("classLevelId", classLevelId);
        params.put("year", year);
        params.put("className", className);
        params.put("classId", classId);
        params.put("gradeId", gradeId);
        ResubmitAnswerRequest answerRequest = new ResubmitAnswerRequest(params);
        answerRequest.execute(new LoadingCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The event carries the question ID and the new answer URL, so listeners can
                // update that question's image without reloading.
                ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(levelQuestionId, answerUrl);
                bean.setIsSuccess("1");
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(levelQuestionId, answerUrl);
                bean.setIsSuccess("0");
                bean.setFailText(exception.getMessage());
                EventBus.getDefault().post(bean);
            }
        });
    }

    /**
     * 获取主观题详情
     */
    public void loadSubjectiveDetail(String courseId, String courseLevelId, final String qstId) {
        SubjectiveAnswerDetailRequest detailRequest =
                new SubjectiveAnswerDetailRequest(courseId, courseLevelId, qstId, 10 + "", 1 + "");
        detailRequest.execute(new LoadingCallback<SubjectiveAnswerDetailBean>() {
            @Override
            public void onSuccess(SubjectiveAnswerDetailBean response) {
                AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.put(response.getQuestionId(), response);
                // After the detail is cached the question is marked with 2 in
                // subjectiveIsCorrection. The question is then unlocked whether or not the detail
                // loaded, so the lock from lockQuestion is always released.
                AnswerQuestionHelpUtils.subjectiveIsCorrection.put(response.getQuestionId(), 2);
                AnswerResultManager.getInstance().unlockQuestion(qstId);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                AnswerResultManager.getInstance().unlockQuestion(qstId);
            }
        });
    }

    /**
     * Builds the same parameter map as resubmitSubjectiveAnswer, including the cached
     * answerDetailId, but sends it through the recommend-subjective request. Both outcomes are
     * posted as ResubmitSubjectiveBean.
     */
    public void resubmitAnswerDetail(String levelQuestionId, String answerUrl, String requestId) {
        Map<String, String> params = new HashMap<>();
        String termId = ClassCourseInfo.getInstance().getTermId();
        LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionMap.get(levelQuestionId);
        String questionNum = "";
        String courseLevelId = "";
        if (questionsBean != null) {
            questionNum = questionsBean.getNum() + "";
            courseLevelId = questionsBean.getCourseLevelId();
        }
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        SubjectiveAnswerDetailBean answerDetailBean = AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.get(levelQuestionId);
        String answerDetailId = answerDetailBean != null ? answerDetailBean.getAnswerDetailId() : "";
        String classId = ClassCourseInfo.getInstance().getCourseClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String className = ClassCourseInfo.getInstance().getClassName();
        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();
        params.put("levelQuestionId", levelQuestionId);
        params.put("answerUrl", answerUrl);
        params.put("requestId", requestId);
        params.put("termId", termId);
        params.put("questionNum", questionNum);
        params.put("subjectId", subjectId);
        params.put("courseLevelId", courseLevelId);
        params.put("courseId", courseId);
        params.put("answerDetailId", answerDetailId);
        params.put("classLevelId", classLevelId);
        params.put("year", year);
        params.put("className", className);
        params.put("classId", classId);
        params.put("gradeId", gradeId);
        RecommendSubjectiveAnswerRequest answerRequest = new RecommendSubjectiveAnswerRequest(params);
        answerRequest.execute(new LoadingCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(levelQuestionId, answerUrl);
                bean.setIsSuccess("1");
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(levelQuestionId, answerUrl);
                bean.setIsSuccess("0");
                bean.setFailText(exception.getMessage());
                EventBus.getDefault().post(bean);
            }
        });
    }

    /**
     * Counts successful subjective detail responses for the current correctSubjectiveAnswers call.
     * It lives on the shared instance, so overlapping calls would share one count.
     */
    private int pendingCount;

    /**
     * 撤回作品接口
     */
    public void withdrawOpus(int questionIndex) {
        String questionId = getQuestionId(questionIndex);
        // Withdrawal works only for a question whose work is cached in queryOpusByLevelBeanMap,
        // and otherwise nothing is sent or posted. On success the cache entry is removed so the
        // question shows as unsubmitted.
        QueryOpusByLevelBean levelBean = AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.get(questionId);
        if (levelBean != null) {
            RemoveOpusRequest request = new RemoveOpusRequest(levelBean.getId());
            request.execute(new LoadingCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    //删除口语数据
                    AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.remove(questionId);
                    RemoveOpus bean = new RemoveOpus();
                    bean.setIsSuccess("1");
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFailure(ClHttpException exception, String msg) {
                    // A failure with a null exception posts no event.
                    if (null != exception) {
                        RemoveOpus bean = new RemoveOpus();
                        bean.setIsSuccess("0");
                        bean.setFailText(exception.getMessage());
                        EventBus.getDefault().post(bean);
                    }
                }
            });
        }
    }

    /**
     * 重新作答口语请求
     */
    public void resubmitOpus(String opusUrl, String imgUrl, int opusLength, final int index) {
        XdResubmitStudentOpusParams xdResubmitStudentOpusParams = new XdResubmitStudentOpusParams();
        xdResubmitStudentOpusParams.opusUrl = opusUrl;
        xdResubmitStudentOpusParams.opusLength = opusLength + "";
        xdResubmitStudentOpusParams.opusImgUrl = imgUrl;
        xdResubmitStudentOpusParams.questionId = getQuestionId(index);
        String courseOrder = ClassCourseInfo.getInstance().getSortOrder() + "";
        String termId = ClassCourseInfo.getInstance().getTermId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        xdResubmitStudentOpusParams.courseOrder = courseOrder;
        xdResubmitStudentOpusParams.termId = termId;
        xdResubmitStudentOpusParams.subjectId = subjectId;
        xdResubmitStudentOpusParams.courseId = courseId;
        xdResubmitStudentOpusParams.curriculumId = curriculumId;
        String opusName = ClassCourseInfo.getInstance().getCourseName();
        xdResubmitStudentOpusParams.opusName = opusName;

        String classId = ClassCourseInfo.getInstance().getClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();
        xdResubmitStudentOpusParams.classLevelId = classLevelId;
        xdResubmitStudentOpusParams.year = year;
        xdResubmitStudentOpusParams.classId = classId;
        xdResubmitStudentOpusParams.gradeId = gradeId;
        xdResubmitStudentOpusParams.studentId = ClUserInfo.getInstance().getStudentId();
        // The current exercise bean must be set here, because its ID is sent as the course level
        // ID with no null check before the call.
        xdResubmitStudentOpusParams.courseLevelId = AnswerQuestionHelpUtils.curExercisesMapBean.getId();
        xdResubmitStudentOpusParams.cityCode = ClUserInfo.getInstance().getAreaCode();
        xdResubmitStudentOpusParams.studentName = ClUserInfo.getInstance().getName();
        ResubmitOpusRequest opusRequest = new ResubmitOpusRequest(xdResubmitStudentOpusParams);
        opusRequest.execute(new LoadingCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ResubmitOpus resubmitOpus = new ResubmitOpus();
                resubmitOpus.setIsSuccess("1");
                // The question ID is looked up again when the response arrives. If reset has
                // cleared the list in the meantime, the event carries "".
                resubmitOpus.setLevelId(getQuestionId(index));
                EventBus.getDefault().post(resubmitOpus);
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                ResubmitOpus resubmitOpus = new ResubmitOpus();
                resubmitOpus.setIsSuccess("0");
                resubmitOpus.setFailText(exception.getMessage());
                EventBus.getDefault().post(resubmitOpus);
            }
        });
    }

    /**
     * 加载口语题作品后才允许批改
     */
    private void loadOpusThenCorrect(String oralId, final Activity activity, final int selectorFrom, final boolean show_resolve_btn, final boolean isService) {
        // A blank ID, a question missing from levelQuestionMap or a failed request resets the
        // session and does not open the answer page.
        if (TextUtils.isEmpty(oralId)) {
            reset();
            return;
        }
        LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionMap.get(oralId);
        if (questionsBean == null) {
            reset();
            return;
        }
        OpusByLevelRequest request = new OpusByLevelRequest(questionsBean.getCourseLevelId());
        request.execute(new LoadingCallback<List<QueryOpusByLevelBean>>() {
            @Override
            public void onSuccess(List<QueryOpusByLevelBean> response) {
                // The work cache is rebuilt from this response. A later entry with the same
                // question ID replaces an earlier one.
                AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.clear();
                for (QueryOpusByLevelBean byLevelBean : response) {
                    AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.put(byLevelBean.getQuestionId(), byLevelBean);
                }
                // Oral works must load before subjective details are fetched, and only then does
                // the answer page open. This keeps the correction page from opening with half its
                // data.
                List<String> ids = getSubjectiveIds();
                if (ids.size() > 0) {
                    correctSubjectiveAnswers(ids, activity,selectorFrom, show_resolve_btn, isService);
                } else {
                    getInstance().startAnswerActivity(activity, 2, isService,0, selectorFrom, show_resolve_btn);
                }
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {
                reset();
            }
        });
    }

    /**
     * 获取作品
     *
     * @param classLevelId 课次ID
     * @param questionId 题目ID
     */
    public void loadOpusByQuestion(String classLevelId, final String questionId) {
        OpusByLevelRequest request = new OpusByLevelRequest(classLevelId);
        request.execute(new LoadingCallback<List<QueryOpusByLevelBean>>() {
            @Override
            public void onSuccess(List<QueryOpusByLevelBean> response) {
                // Only entries for the requested question are cached, and entries for other
                // questions are left untouched. A failure is ignored without an event.
                for (QueryOpusByLevelBean byLevelBean : response) {
                    if (byLevelBean.getQuestionId().equals(questionId)) {
                        AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.put(questionId, byLevelBean);
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException exception, String msg) {

            }
        });
    }

    /**
     * 构件参数对象
     */
    public AnalysisFeedbackParams buildQuestionParams(String analyType, String appId, String answerContent, int questionIndex) {
        AnalysisFeedbackParams questionParams = new AnalysisFeedbackParams();
        AnswerQuestionJson json = getAnswerQuestionJson(questionIndex);
        if (json != null) {
            // analyType comes from the commit-type table and is replaced by the argument only when
            // the argument is "8". Any other argument value is ignored. Without question JSON and
            // without "8", analyType stays unset.
            questionParams.analyType = getCommitType(json.getLogicQuesTypeId());
        }
        if ("8".equals(analyType)) {
            questionParams.analyType = analyType;
        }
        String studentId = ClUserInfo.getInstance().getStudentId();
        questionParams.studentId = studentId;
        String questionId = questionParams.questionId = getQuestionId(questionIndex);
        questionParams.cityCode = ClUserInfo.getInstance().getAreaCode();
        String classId = ClassCourseInfo.getInstance().getClassId();
        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String classLevel = ClassCourseInfo.getInstance().getClassLevelId();
        questionParams.classId = classId;
        questionParams.classLevelId = classLevel;
        questionParams.appId = appId;
        String mainCourseId = ClassCourseInfo.getInstance().getCourseId();
        String subject = ClassCourseInfo.getInstance().getSubjectId();
        String term = ClassCourseInfo.getInstance().getTermId();
        String year = ClassCourseInfo.getInstance().getCourseYear();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        questionParams.courseId = mainCourseId;
        questionParams.subjectId = subject;
        questionParams.termId = term;
        questionParams.year = year;
        questionParams.courseLevelTypeId = AnswerQuestionHelpUtils.levelTypeId;
        questionParams.curriculumId = curriculumId;
        LevelQuestionsBean bean = AnswerQuestionHelpUtils.levelQuestionMap.get(questionId);
        questionParams.courseLevelId = bean != null ? bean.getCourseLevelId() : "";
        questionParams.gradeId = gradeId;
        questionParams.answerContent = answerContent;
        return questionParams;
    }

    /**
     * 上报课程数据
     * @param isFinish 是否完成答题
     */
    public void reportStatus(boolean isFinish){
        String page = "";
        String button;
        int mode = ClassCourseInfo.getInstance().getCourseType();
        if (mode == 0) {
            String levelType = AnswerQuestionHelpUtils.levelTypeId;
            // Example: level type "2" gives page "beforeclass" with button "4" when finished and
            // "11" when not. An unknown level type gives an empty page and button.
            switch (levelType) {
                case "1":
                    page = "preview";
                    button = isFinish ? "1" : "8";
                    break;
                case "2":
                    page = "beforeclass";
                    button = isFinish ? "4" : "11";
                    break;
                case "3":
                    page = "beforeclass";
                    button = isFinish ? "5" : "12";
                    break;
                case "4":
                    page = "preview";
                    button = isFinish ? "2" : "9";
                    break;
                case "5":
                    page = "preview";
                    button = isFinish ? "3" : "10";
                    break;
                default:
                    button = "";
                    break;
            }
        } else if (mode == 1) {
            page = "threetalk";
            button = isFinish ? "6" : "13";
        } else {
            button = "";
        }
        // Finished reports use the page name as the action. Unfinished reports always use
        // "Correct" whatever the page is.
        String action = isFinish ? page : "Correct";
        new ButtonClickLevelRequest(action, button).execute(null);
    }

    /**
     * 上报答题事件
     */
    public void reportAnswerEvent(String klassPeriodId, String content) {
        String thisId = ClassCourseInfo.getInstance().getClassId();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        String courseOrder = ClassCourseInfo.getInstance().getCourseOrder() + "";
        String courseTypeId = ClassCourseInfo.getInstance().getCourseId();
        String itemId = "";
        // itemId is the current exercise ID for course type 0 and the test level ID for type 1.
        // For other types, or when the source is null, it is "".
        int lessonType = ClassCourseInfo.getInstance().getCourseType();
        if (lessonType == 0) {
            if (null != AnswerQuestionHelpUtils.curExercisesMapBean) {
                itemId = AnswerQuestionHelpUtils.curExercisesMapBean.getId();
            }
        } else if (lessonType == 1) {
            if (null != AnswerQuestionHelpUtils.testLevelId) {
                itemId = AnswerQuestionHelpUtils.testLevelId;
            }
        }
        ButtonClickDetailRequest request =
                new ButtonClickDetailRequest(klassPeriodId, "question", thisId, curriculumId, courseOrder, courseTypeId, itemId, content);
        request.execute(null);
    }
}
