/*
 * Indexes lists of level data into maps the caller supplies, each keyed by the id that the item
 * type exposes. Questions are keyed by their own id, student answers and commit temps by their
 * level question id, and opus and subjective details by their question id. The maps are added to,
 * never cleared, and a later item with an equal key replaces the earlier entry.
 */
package com.elbevio.cloudlearning.exercisemap.util;

import com.elbevio.cloudlearning.bcmpt.bean.AnswerCommitTempsBean;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;

import java.util.List;
import java.util.Map;

/**
 * 把关卡数据按关卡题目 id 放进 AnswerQuestionHelpUtils 的各个 Map，答题页按题目 id 读取
 */
public class AnswerCacheHelper {

    /**
     * Entries already in the map whose keys are absent from the list remain. A null list throws
     * NullPointerException in the for-each.
     */
    public static void cacheLevelQuestions(List<LevelQuestionsBean> list, Map<String, LevelQuestionsBean> map) {
        for (LevelQuestionsBean item : list) {
            map.put(item.getId(), item);
        }
    }

    public static void cacheStudentAnswers(List<StudentAnswersBean> list, Map<String, StudentAnswersBean> map) {
        for (StudentAnswersBean item : list) {
            map.put(item.getLevelQuestionId(), item);
        }
    }

    public static void cacheAnswerCommitTemps(List<AnswerCommitTempsBean> list, Map<String, AnswerCommitTempsBean> map) {
        for (AnswerCommitTempsBean item : list) {
            map.put(item.getLevelQuestionId(), item);
        }
    }

    public static void cacheOpusByLevel(List<QueryOpusByLevelBean> list, Map<String, QueryOpusByLevelBean> map) {
        for (QueryOpusByLevelBean item : list) {
            map.put(item.getQuestionId(), item);
        }
    }

    public static void cacheSubjectiveDetails(List<SubjectiveAnswerDetailBean> list, Map<String, SubjectiveAnswerDetailBean> map) {
        for (SubjectiveAnswerDetailBean item : list) {
            map.put(item.getQuestionId(), item);
        }
    }
}
