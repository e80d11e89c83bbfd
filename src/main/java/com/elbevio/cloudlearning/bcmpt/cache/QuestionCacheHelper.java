/*
 * Turns server answer, level-status and recommendation beans into QuestionInfo rows and stores
 * them in a local table through GenericDao, keyed by level ID, version and the current student ID.
 * Each row keeps the question serialized as JSON plus its file URL, which the download helpers use
 * to look up and update rows. cacheQuestions is the write path. It creates the table on demand and
 * skips the write when rows for the same level, version and student already exist. Otherwise it
 * deletes that student's rows for the level before saving the new list. Failures leave a message
 * in the shared lastError field.
 */
package com.elbevio.cloudlearning.bcmpt.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionAnswerBean;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.bean.RecommandQuestionBean;
import com.elbevio.cloudlearning.bcmpt.db.GenericDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题目缓存存储类
 */

@NBSInstrumented
public class QuestionCacheHelper {
    /**
     * Message of the latest failure. cacheQuestions writes it only on failing paths and never
     * resets it, and an SQLException there leaves it unchanged, so read it only right after a
     * false return.
     */
    public static String lastError = "清除关卡的旧题目缓存失败！";

    /**
     * 返回已做提交的题目
     */
    public static List<QuestionInfo> questionsFromAnswer(QuestionAnswerBean answerBean) {
        List<QuestionInfo> questionInfoList = new ArrayList<>();
        // A null bean or an empty answered list yields an empty list, even if the error-mapped
        // list has entries.
        if (answerBean == null || answerBean.getAnswerQuestiones() == null || answerBean
                .getAnswerQuestiones() == null || answerBean.getAnswerQuestiones().size() == 0) {
            return questionInfoList;
        }
        for (int i = 0; i < answerBean.getAnswerQuestiones().size(); i++) {
            // Entries without a level question are skipped. Every kept row gets the bean's level
            // ID and its version as a string, e.g. version 3 becomes "3".
            LevelQuestionsBean bean = answerBean.getAnswerQuestiones().get(i).getLevelQuestion();
            if (bean != null){
                questionInfoList.add(toQuestionInfo(bean, answerBean.getLevelId(), "" + answerBean.getNowVersion()));
            }
        }
        // Error-mapped questions are appended after the answered ones, under the same level ID and
        // version.
        if (answerBean.getErrorAnswersMapped() != null) {
            for (int i = 0; i < answerBean.getErrorAnswersMapped().size(); i++) {
                LevelQuestionsBean bean = answerBean.getErrorAnswersMapped().get(i).getLevelQuestion();
                if (bean != null){
                    questionInfoList.add(toQuestionInfo(bean, answerBean.getLevelId(), "" + answerBean.getNowVersion()));
                }
            }
        }
        return questionInfoList;
    }


    /**
     * 返回所有题目，包括已做题和未做题
     */
    public static List<QuestionInfo> questionsFromLevelStatus(ExercisesLevelStatusBean levelStatus){
        List<QuestionInfo> questionInfoList = new ArrayList<>();
        // levelStatus and its question list must be non-null. Unlike the other builders, each row
        // takes its level ID from its own question bean, while the version comes from the status
        // bean.
        for (int i = 0; i < levelStatus.getLevelQuestions().size(); i++) {
            LevelQuestionsBean bean = levelStatus.getLevelQuestions().get(i);
            if (bean != null) {
                questionInfoList.add(toQuestionInfo(bean, bean.getCourseLevelId(), "" + levelStatus.getNowVersion()));
            }
        }
        return questionInfoList;
    }

    /**
     * 提交接口返回json转换为本地数据库数据
     */
    public static QuestionInfo toQuestionInfo(LevelQuestionsBean questionsBean, String levelId, String
            nowVersion) {
        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setLevelId(levelId);
        questionInfo.setNowVersion(nowVersion);
        Gson gson = new Gson();
        // The bean is serialized to JSON through the instrumentation wrapper, and that string
        // becomes the row's question JSON.
        String gsonStr = !(gson instanceof Gson) ? gson.toJson(questionsBean) : NBSGsonInstrumentation.toJson
                (gson, questionsBean);
        questionInfo.setQuestionJson(gsonStr);
        // The student ID comes from the user singleton at build time, the same source
        // deleteByLevelId uses for its filter.
        questionInfo.setStudentId(ClUserInfo.getInstance().getStudentId());
        questionInfo.setFileUrl(questionsBean.getFileUrl());
        questionInfo.setJsonFileDownload(questionsBean.getFileUrl());
        questionInfo.setInsertTime(System.currentTimeMillis() + "");
        return questionInfo;
    }

    /**
     * 返回推荐关卡已做提交的题目
     */
    public static List<QuestionInfo> questionsFromRecommend(List<RecommandQuestionBean> attachList) {
        List<QuestionInfo> questionInfoList = new ArrayList<>();
        if (attachList == null || attachList == null || attachList.size() == 0) {
            return questionInfoList;
        }
        for (int i = 0; i < attachList.size(); i++) {
            // Only the file URL is filled in; level ID, version and student ID stay unset on these
            // rows.
            QuestionInfo questionInfo = new QuestionInfo();
            questionInfo.setFileUrl(attachList.get(i).getFileUrl());
            questionInfoList.add(questionInfo);
        }
        return questionInfoList;
    }

    /**
     * 缓存题目数据到本地
     */
    public static boolean cacheQuestions(List<QuestionInfo> questionInfoList){
        boolean flag = false;
        if (questionInfoList == null || questionInfoList.size() == 0){
            lastError = "获取题目数据失败！";
            return flag;
        }
        GenericDao<QuestionInfo> genericDao = new GenericDao<>(QuestionInfo.class);
        Map<String, Object> fieldMap = new HashMap<>();
        // The first row stands for the whole list, so all rows are expected to share its level ID,
        // version and student ID. E.g. a first row with level L1 and version 3 makes the count
        // query match only rows with L1, 3 and that student.
        fieldMap.put(QuestionInfo.LEVEL_ID, questionInfoList.get(0).getLevelId());
        fieldMap.put(QuestionInfo.NOW_VERSION, questionInfoList.get(0).getNowVersion());
        fieldMap.put(QuestionInfo.STUDENT_ID, questionInfoList.get(0).getStudentId());
        try {
            // 表格不存在则先创建
            if(!genericDao.tableExists()){
                genericDao.createTable();
            }

            // A nonzero count means this exact level version is already cached, so nothing is
            // deleted or written and the call reports success.
            long cnt = genericDao.buildQuery(fieldMap).countOf();
            if (cnt > 0) {
                // 已有缓存，不需要重复存储
                flag = true;
                return flag;
            }
            // 如果没缓存，先清空旧的缓存
            flag = deleteByLevelId(questionInfoList.get(0).getLevelId());
            if (!flag) {
                lastError = "清除关卡的旧题目缓存失败！";
                return false;
            }
            flag = genericDao.saveAll(questionInfoList);
            if (!flag) {
                lastError = "缓存题目数据失败！";
                return false;
            }
        } catch (SQLException e) {
            Logger.tag("QuesitonInfoDBHelper-----cacheQuestionInfoToDB(levelId,nowVersion,StudentId)").d
                    ("log=" + e.getMessage());
            flag = false;
        }
        return flag;
    }

    /**
     * 检测此题是否已经存在(下载)
     *
     * @param fileUrl String
     * @return boolean true：未下载 ; false: 已下载
     */
    public static boolean isNotDownloaded(String fileUrl) {
        // An empty URL or a query error falls through to false, the same answer as "already
        // downloaded".
        if (!TextUtils.isEmpty(fileUrl)) {
            GenericDao<QuestionInfo> genericDao = new GenericDao<>(QuestionInfo.class);
            try {
                // Looks up the URL in the JSON_FILE_DOWNLOAD column, which toQuestionInfo fills
                // with the question's file URL.
                boolean isDb = genericDao.hasRecord(QuestionInfo.JSON_FILE_DOWNLOAD, fileUrl);
                Logger.log("====是否下载过===" + isDb);
                return !isDb;
            } catch (SQLException e) {
                e.printStackTrace();
                Logger.tag("QuesitonInfoDBHelper-----checkDownLoadedByFileUrl").d("log=" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 删除题目数据
     */
    public static boolean deleteByLevelId(final String levelId) {
        boolean result = false;
        // An empty level ID does nothing and returns false.
        if (!TextUtils.isEmpty(levelId)) {
            GenericDao<QuestionInfo> genericDao = new GenericDao<>(QuestionInfo.class);
            Map<String, Object> fieldMap = new HashMap<>();
            // Rows are matched on both the current student and the level, so other students'
            // caches for the same level stay.
            fieldMap.put(QuestionInfo.STUDENT_ID, ClUserInfo.getInstance().getStudentId());
            fieldMap.put(QuestionInfo.LEVEL_ID, levelId);
            try {
                // Any exception, not only SQLException, is caught and logged, leaving the result
                // false.
                result = genericDao.deleteInTransaction(fieldMap);
            } catch (Exception e) {
                Logger.tag("QuesitonInfoDBHelper-----deleteQuesitionInfoDataByLevelId").d("log=" + e.getMessage
                        ());
            }
        }
        return result;
    }

    /**
     * 根据 file_url 获取 下载文件json数据
     *
     * @param fileUrl
     * @return String
     */
    public static String getDownloadJsonByFileUrl(String fileUrl) {
        // Returns an empty string when no row matches or the query fails. With several matches,
        // the first row returned by the query is used.
        String result = "";
        GenericDao<QuestionInfo> genericDao = new GenericDao<>(QuestionInfo.class);
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put(QuestionInfo.FILE_URL, fileUrl);
        try {
            List<QuestionInfo> list = genericDao.query(genericDao.buildQuery(fieldMap));
            if (list != null && list.size() != 0) {
                result = list.get(0).getJsonFileDownload();
            }
        } catch (SQLException e) {
            Logger.tag("QuesitonInfoDBHelper-----getDownloadJsonByFileUrl")
                    .d("log=" + e.getMessage());
        }
        return result;
    }

    /**
     * 更新文件下载json数据
     *
     * @return boolean true：更新成功 ; false: 失败
     */
    public static boolean updateDownloadJson(QuestionInfo questionInfo) {
        // Both the file URL and the new download value must be non-empty; otherwise nothing is
        // written and false is returned.
        if (questionInfo != null && !TextUtils.isEmpty(questionInfo.getFileUrl()) && !TextUtils
                .isEmpty(questionInfo.getJsonFileDownload())) {
            Map<String, Object> whereFieldMap = new HashMap<>();
            whereFieldMap.put(QuestionInfo.FILE_URL, questionInfo.getFileUrl());
            GenericDao<QuestionInfo> genericDao = new GenericDao<>(QuestionInfo.class);
            try {
                // Sets JSON_FILE_DOWNLOAD on the rows whose FILE_URL matches, inside a
                // transaction, and returns the DAO's success flag.
                boolean isSuccess = genericDao.updateInTransaction(
                        whereFieldMap, QuestionInfo.JSON_FILE_DOWNLOAD, questionInfo.getJsonFileDownload());
                Logger.tag("QuesitonInfoDBHelper-----updateDownloadJson")
                        .d("log=" + isSuccess);
                return isSuccess;
            } catch (SQLException e) {
                Logger.tag("QuesitonInfoDBHelper-----updateDownloadJson")
                        .d("log=" + e.getMessage());
            }
        }
        return false;
    }


}
