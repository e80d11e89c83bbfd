/*
 * Models one level's result payload: level metadata, a list of analysis entries, and a list of
 * question-and-answer pairs. Each pair joins a LevelQuestionsBean with a StudentAnswersBean. The
 * lists errorAnswers and errorAnswersMapped carry no @SerializedName. The second holds the same
 * pair type as answerQuestiones, and nothing in this class fills either list from the other, so
 * code that needs both must set each one itself. Getters hand back the stored lists, not copies.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswerBean implements Serializable {

    @SerializedName("levelId")
    private String levelId;
    /**
     * levelStatus, levelOrder and levelScore are ints that default to 0 when the key is missing.
     * No method here interprets them.
     */
    @SerializedName("levelStatus")
    private int levelStatus;
    @SerializedName("levelTypeId")
    private String levelTypeId;
    @SerializedName("levelOrder")
    private int levelOrder;
    /**
     * nowVersion is an int here, while QuestionInfo stores its now_version column as a String.
     * Moving a version between them needs a conversion, for example 3 becomes "3".
     */
    @SerializedName("nowVersion")
    private int nowVersion;
    @SerializedName("levelScore")
    private int levelScore;
    @SerializedName("nowVersionQuestionNum")
    private int nowVersionQuestionNum;
    /**
     * nowVersionQuestionNum and levelTotalTime are stored as given. The class never checks them
     * against the size of answerQuestiones.
     */
    @SerializedName("levelTotalTime")
    private int levelTotalTime;
    @SerializedName("levelContent")
    private String levelContent;
    @SerializedName("levelName")
    private String levelName;
    /**
     * Gson leaves each list null when its key is absent, so callers should null-check before
     * iterating or indexing.
     */
    @SerializedName("analysisList")
    private List<AnalysisFeedbackBean> analysisList;
    @SerializedName("answerQuestiones")
    private List<AnswerQuestionesBean> answerQuestiones;
    /**
     * Unannotated but not transient, so Gson's default naming binds these two lists under the keys
     * "errorAnswers" and "errorAnswersMapped".
     */
    private List<ErrorAnswerBean> errorAnswers;
    private List<AnswerQuestionesBean> errorAnswersMapped;

    public int getLevelStatus() {
        return levelStatus;
    }

    public void setLevelStatus(int levelStatus) {
        this.levelStatus = levelStatus;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(String levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public int getLevelOrder() {
        return levelOrder;
    }

    public void setLevelOrder(int levelOrder) {
        this.levelOrder = levelOrder;
    }

    public int getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(int nowVersion) {
        this.nowVersion = nowVersion;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public void setLevelScore(int levelScore) {
        this.levelScore = levelScore;
    }

    public int getNowVersionQuestionNum() {
        return nowVersionQuestionNum;
    }

    public void setNowVersionQuestionNum(int nowVersionQuestionNum) {
        this.nowVersionQuestionNum = nowVersionQuestionNum;
    }

    public int getLevelTotalTime() {
        return levelTotalTime;
    }

    public void setLevelTotalTime(int levelTotalTime) {
        this.levelTotalTime = levelTotalTime;
    }

    public String getLevelContent() {
        return levelContent;
    }

    public void setLevelContent(String levelContent) {
        this.levelContent = levelContent;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public List<AnalysisFeedbackBean> getAnalysisList() {
        return analysisList;
    }

    public void setAnalysisList(List<AnalysisFeedbackBean> analysisList) {
        this.analysisList = analysisList;
    }

    /**
     * Returns the stored list reference, so changes made through it change this bean's state.
     */
    public List<AnswerQuestionesBean> getAnswerQuestiones() {
        return answerQuestiones;
    }

    public void setAnswerQuestiones(List<AnswerQuestionesBean> answerQuestiones) {
        this.answerQuestiones = answerQuestiones;
    }

    public List<ErrorAnswerBean> getErrorAnswers() {
        return errorAnswers;
    }

    public void setErrorAnswers(List<ErrorAnswerBean> errorAnswers) {
        this.errorAnswers = errorAnswers;
    }

    public List<AnswerQuestionesBean> getErrorAnswersMapped() {
        return errorAnswersMapped;
    }

    public void setErrorAnswersMapped(List<AnswerQuestionesBean> errorAnswersMapped) {
        this.errorAnswersMapped = errorAnswersMapped;
    }

    /**
     * Pairs one question with the student's answer to it. Either side is null when its key is
     * missing from the JSON, so callers must check both.
     */
    public static class AnswerQuestionesBean implements Serializable {

        @SerializedName("levelQuestion")
        private LevelQuestionsBean levelQuestion;
        @SerializedName("studentAnswer")
        private StudentAnswersBean studentAnswer;

        public LevelQuestionsBean getLevelQuestion() {
            return levelQuestion;
        }

        public void setLevelQuestion(LevelQuestionsBean levelQuestion) {
            this.levelQuestion = levelQuestion;
        }

        public StudentAnswersBean getStudentAnswer() {
            return studentAnswer;
        }

        public void setStudentAnswer(StudentAnswersBean studentAnswer) {
            this.studentAnswer = studentAnswer;
        }
    }
}
