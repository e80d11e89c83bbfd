package com.elbevio.cloudlearning.bcmpt.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题共用数据：地图打开关卡时填入，答题页和游戏页读取。各个 Map 以关卡题目 id 为键。
 */
public class AnswerQuestionHelpUtils {

    public static ExercisesMapBean curExercisesMapBean;
    public static String levelTypeId;
    public static int levelVersion;
    /**
     * 是否是最后一个未通过的关卡
     */
    public static boolean isLastUpPassLevel;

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
}
