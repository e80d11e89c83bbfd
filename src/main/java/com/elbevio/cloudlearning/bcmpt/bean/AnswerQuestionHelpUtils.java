/*
 * Static shared state for answering one level: the current map level, its questions and pages, the
 * student's earlier answers, saved interim answers, subjective marking data, and the answers
 * collected on the answer page. Every field is static and none is synchronized, so all screens
 * read and write the same values until they are replaced or cleared.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题共用数据：地图打开关卡时填入，答题页和游戏页读取。各个 Map 以关卡题目 id 为键。
 */
public class AnswerQuestionHelpUtils {

    /**
     * Null before a level is opened and again after cleanData.
     */
    public static ExercisesMapBean curExercisesMapBean;
    public static String levelTypeId;
    public static int levelVersion;
    /**
     * 是否是最后一个未通过的关卡
     */
    public static boolean isLastUpPassLevel;

    /**
     * cleanData empties these collections in place rather than replacing them, so a reference
     * taken earlier sees the emptied collection.
     */
    public static List<LevelQuestionsBean> levelQuestionsBeans = new ArrayList<>();
    /**
     * 每道题的 html 页面
     */
    public static List<String> question = new ArrayList<>();
    public static Map<String, LevelQuestionsBean> levelQuestionMap = new HashMap<>();
    public static Map<String, StudentAnswersBean> studentAnswersMap = new HashMap<>();
    public static Map<String, AnswerCommitTempsBean> answerCommitTempsMap = new HashMap<>();
    public static Map<String, SubjectiveAnswerDetailBean> subjectiveAnswerDetailMap = new HashMap<>();
    public static List<QueryOpusByLevelBean> queryOpusByLevelBeans = new ArrayList<>();
    public static Map<String, QueryOpusByLevelBean> queryOpusByLevelBeanMap = new HashMap<>();
    /**
     * 主观题的批改状态
     */
    public static Map<String, Integer> subjectiveIsCorrection = new HashMap<>();
    public static List<AnalysisFeedbackBean> analysisFeedbacks = new ArrayList<>();
    /**
     * 答题页的作答：题目判定结果，每道题各小题的作答，订正题和提交类型
     */
    public static Map<String, QuestionRightOrError> userAnswerResultMap = new HashMap<>();
    /**
     * Two levels of keys: the outer key is the question id, and the inner map holds the answer to
     * each sub-question of that question.
     */
    public static Map<String, Map<String, UserAnswer>> userAnswerMap = new HashMap<>();
    public static Map<String, CorrectionQuestion> correctionQuestionMap = new HashMap<>();
    public static List<CommitTypeBean> commitType = new ArrayList<>();
    /**
     * 本次答对所得的分数
     */
    public static int correctScore;
    /**
     * Not reset by cleanData, unlike correctScore.
     */
    public static int levelTotalTime;
    public static String testLevelId;

    /**
     * 退出登录时清空答题数据
     */
    public static void cleanData() {
        curExercisesMapBean = null;
        levelTypeId = null;
        testLevelId = null;
        correctScore = 0;
        levelQuestionsBeans.clear();
        question.clear();
        levelQuestionMap.clear();
        studentAnswersMap.clear();
        answerCommitTempsMap.clear();
        subjectiveAnswerDetailMap.clear();
        queryOpusByLevelBeans.clear();
        queryOpusByLevelBeanMap.clear();
        subjectiveIsCorrection.clear();
        analysisFeedbacks.clear();
        userAnswerResultMap.clear();
        userAnswerMap.clear();
        correctionQuestionMap.clear();
    }
}
