/*
 * Turns a finished game's answer records into a JSON array, posts it to the server, and announces
 * the outcome by posting a CommitResult on the default EventBus. commitAnswers drives the flow.
 * getJsonArray builds one payload module per answer record for a redo, or one module wrapping the
 * whole list otherwise. buildParams fills each module's common fields from the shared question
 * list in AnswerQuestionHelpUtils and the user and class-course singletons. The instance keeps no
 * fields, so one instance serves every game.
 */
package com.elbevio.cloudlearning.games.activity.helper;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.games.bean.CommitAnswerParamsModule;
import com.elbevio.cloudlearning.games.bean.CommitResult;
import com.elbevio.cloudlearning.games.bean.GameAnswerInfo;
import com.elbevio.cloudlearning.games.request.CommitAnswerRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:提交游戏结果
 */
@NBSInstrumented
public class CommitResultHelper {

    /**
     * Created eagerly when the class loads. Because the helper has no fields, sharing one instance
     * between callers carries no per-game data.
     */
    private static final CommitResultHelper INSTANCE = new CommitResultHelper();

    private CommitResultHelper(){}

    public static CommitResultHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 提交游戏结果
     */
    public void commitAnswers(List<GameAnswerInfo> gameList, int index, String intervals, final boolean isNeedRepeat) {
        // The same isNeedRepeat flag picks both the payload shape and, inside CommitAnswerRequest,
        // the endpoint path, so the two always match.
        String payLoad = getJsonArray(gameList, index, intervals, isNeedRepeat);
        CommitAnswerRequest request = new CommitAnswerRequest(payLoad, isNeedRepeat);
        // Neither callback returns data to the caller. Listeners receive a CommitResult event
        // instead: success true here, or false with the exception's message in onFailure.
        request.submit(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                CommitResult result = new CommitResult();
                result.setSuccess(true);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onFailure(ClHttpException exception, String failureString) {
                CommitResult result = new CommitResult();
                result.setSuccess(false);
                result.setFailureString(exception.getMessage());
                EventBus.getDefault().post(result);
            }
        });
    }

    private String getJsonArray(List<GameAnswerInfo> gameList, int index, String intervals, boolean isRepeat) {
        // Created per call and shared by every module in this payload. The fixed Locale.CHINA
        // keeps the formatted digits independent of the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<CommitAnswerParamsModule> paramsModules = new ArrayList<>();
        // Redo path: each record becomes its own module with elapsed time "0" and its own detail
        // id, number, status, time and content. An empty gameList therefore serializes as an empty
        // array.
        if (isRepeat) {
            // 重做时每条答题记录单独提交
            for (GameAnswerInfo gameAnswerInfo : gameList) {
                CommitAnswerParamsModule module = buildParams(index, dateFormat, "0");
                module.levelQuestionDetailID = gameAnswerInfo.levelQuestionDetailID;
                module.leveLQuestionDetailNum = gameAnswerInfo.leveLQuestionDetailNum;
                module.answerStatus = gameAnswerInfo.answerStatus;
                module.answerTime = gameAnswerInfo.answerTime;
                module.answerContext = gameAnswerInfo.answerContext;
                paramsModules.add(module);
            }
        } else {
            // 整体提交，答题记录放在gameList中
            CommitAnswerParamsModule module = buildParams(index, dateFormat, intervals);//耗时时间
            module.answerStatus = "1";
            module.gameList = gameList;
            paramsModules.add(module);
        }
        Gson gson = GsonProvider.getGson();
        // Both paths produce a JSON array, serialized with the shared Gson from GsonProvider
        // passed through the instrumentation wrapper.
        return NBSGsonInstrumentation.toJson(gson,paramsModules);
    }

    /**
     *
     * @param index 关卡位置
     * @param dateFormat 日期格式
     * @param intervals 耗时时间
     * @return 提交游戏结果实体类
     */
    private CommitAnswerParamsModule buildParams(int index, SimpleDateFormat dateFormat, String intervals) {
        CommitAnswerParamsModule module = new CommitAnswerParamsModule();
        // An index at or beyond the question list's size leaves the question id, level id, number,
        // score and knowledge ids unset. Every other field is still filled, and startTime is
        // stamped with the moment the payload is built.
        if(AnswerQuestionHelpUtils.levelQuestionsBeans.size() > index) {
            LevelQuestionsBean questionBean = AnswerQuestionHelpUtils.levelQuestionsBeans.get(index);
            module.questionId = questionBean.getId();
            module.courseLevelId = questionBean.getCourseLevelId();
            module.questionNum = questionBean.getNum() + "";
            module.score = questionBean.getScore() + "";
            module.knowledgeId2 = questionBean.getThirdKwlgId();
            module.knowledgeId = questionBean.getSecondKwlgId();
        }
        module.padVersion = "3";
        module.fromSys = "2";
        //任务状态
        module.levelQuestionStatus = "0";
        //关卡进入耗时
        module.courseLevelTime = "0";
        //开始时间
        module.startTime = dateFormat.format(new Date());
        //学生id
        module.studentId = ClUserInfo.getInstance().getStudentId();
        //学生姓名
        module.studentName = ClUserInfo.getInstance().getName();
        //区县code
        module.cityCode = ClUserInfo.getInstance().getAreaCode();
        //年级
        module.gradeType = ClUserInfo.getInstance().getGradeType();
        //步骤状态
        module.levelStepStatus = getStepStatus(index, AnswerQuestionHelpUtils.levelQuestionsBeans.size());
        //游戏类型
        module.courseLevelTypeId = AnswerQuestionHelpUtils.levelTypeId;
        //答题类型
        module.questionTypeStatus = "4";
        //游戏版本
        module.levelVersion = AnswerQuestionHelpUtils.levelVersion;
        //耗时时间
        module.elapsedTime = intervals;
        //答案内容
        module.answerContent = "";
        //学期
        module.termId = ClassCourseInfo.getInstance().getTermId();
        //课程结束时间
        module.classOverTime = dateFormat.format(new Date(ClassCourseInfo.getInstance().getEndTime()));
        //课程年份
        module.year = ClassCourseInfo.getInstance().getCourseYear();
        //排序
        module.courseLevelOrder = "" + ClassCourseInfo.getInstance().getSortOrder();
        //学科
        module.subjectId = ClassCourseInfo.getInstance().getSubjectId();
        //课程年级
        module.gradeId = ClassCourseInfo.getInstance().getCourseGradeId();
        //模块
        module.curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        //模块顺序
        module.curriculumOrder = "" + ClassCourseInfo.getInstance().getCourseOrder();
        //课程id
        module.courseId = ClassCourseInfo.getInstance().getCourseId();
        //班级名称
        module.className = ClassCourseInfo.getInstance().getClassName();
        //班级id
        module.classId = ClassCourseInfo.getInstance().getClassId();
        //课程层次id
        module.classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        return module;
    }

    /**
     *
     * @param index 关卡位置
     * @param size 关卡数
     * @return 步骤状态：最后一关为2（isLastUpPassLevel时为3），其余为1
     */
    private String getStepStatus(int index, int size) {
        String stepStatus = "1";
        // Only the last index counts as the final step. With 5 questions, index 4 gives "2" ("3"
        // when isLastUpPassLevel is set), and indices 0 to 3 give "1".
        if (index == size - 1) {
            stepStatus = "2";
            if (AnswerQuestionHelpUtils.isLastUpPassLevel) {
                stepStatus = "3";
            }
        }
        return stepStatus;
    }
}
