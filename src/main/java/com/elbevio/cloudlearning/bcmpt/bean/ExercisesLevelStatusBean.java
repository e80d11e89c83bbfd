/*
 * Describes the status of one course level: integer status codes, a completed-evaluation flag, and
 * five lists of questions, answer records and error answers. It has no logic; values only pass
 * through its accessors. There are no serialization annotations here, so any JSON mapping uses the
 * field names as they stand.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

public class ExercisesLevelStatusBean implements Serializable {

    /**
     * The int fields start at 0 and the lists start as null, so a caller reading a bean that was
     * never filled gets 0 or null rather than an empty list.
     */
    private int courseLevelStatus;

    /**
     * Two accessor pairs share this one field: isCompletedEvaluation/setCompletedEvaluation and
     * isIsCompletedEvaluation/setIsCompletedEvaluation. Writing through either pair changes what
     * both getters return.
     */
    private boolean isCompletedEvaluation;

    private int scoreStatus;

    /**
     * isSubjective and isGame are ints, not booleans, so callers compare them against numeric
     * codes and not against true or false.
     */
    private int isSubjective;

    private int isGame;

    private int nowVersion;

    /**
     * The getters for these lists hand back the stored references, so edits a caller makes to a
     * returned list change this bean.
     */
    private List<LevelQuestionsBean> levelQuestions;

    private List<CorrectRateAnswerBean> correctRateAnswerList;

    private List<StudentAnswersBean> studentAnswers;

    private List<AnswerCommitTempsBean> answerCommitTemps;

    private List<ErrorAnswersBean> errorAnswers;

    public boolean isCompletedEvaluation() {
        return isCompletedEvaluation;
    }

    public void setCompletedEvaluation(boolean completedEvaluation) {
        isCompletedEvaluation = completedEvaluation;
    }

    public List<CorrectRateAnswerBean> getCorrectRateAnswerList() {
        return correctRateAnswerList;
    }

    public void setCorrectRateAnswerList(List<CorrectRateAnswerBean> correctRateAnswerList) {
        this.correctRateAnswerList = correctRateAnswerList;
    }

    public int getCourseLevelStatus() {
        return courseLevelStatus;
    }

    public void setCourseLevelStatus(int courseLevelStatus) {
        this.courseLevelStatus = courseLevelStatus;
    }

    public boolean isIsCompletedEvaluation() {
        return isCompletedEvaluation;
    }

    public void setIsCompletedEvaluation(boolean isCompletedEvaluation) {
        this.isCompletedEvaluation = isCompletedEvaluation;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public int getIsSubjective() {
        return isSubjective;
    }

    public void setIsSubjective(int isSubjective) {
        this.isSubjective = isSubjective;
    }

    public int getIsGame() {
        return isGame;
    }

    public void setIsGame(int isGame) {
        this.isGame = isGame;
    }

    public int getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(int nowVersion) {
        this.nowVersion = nowVersion;
    }

    public List<LevelQuestionsBean> getLevelQuestions() {
        return levelQuestions;
    }

    public void setLevelQuestions(List<LevelQuestionsBean> levelQuestions) {
        this.levelQuestions = levelQuestions;
    }

    public List<StudentAnswersBean> getStudentAnswers() {
        return studentAnswers;
    }

    public void setStudentAnswers(List<StudentAnswersBean> studentAnswers) {
        this.studentAnswers = studentAnswers;
    }

    public List<AnswerCommitTempsBean> getAnswerCommitTemps() {
        return answerCommitTemps;
    }

    public void setAnswerCommitTemps(List<AnswerCommitTempsBean> answerCommitTemps) {
        this.answerCommitTemps = answerCommitTemps;
    }

    public List<ErrorAnswersBean> getErrorAnswers() {
        return errorAnswers;
    }

    public void setErrorAnswers(List<ErrorAnswersBean> errorAnswers) {
        this.errorAnswers = errorAnswers;
    }


}
