/*
 * Decodes a correction result through Gson into three whole-number totals and a list of
 * per-question entries. Each entry carries a question number, an identifier, a status code, a
 * score and two timing values. Every annotation repeats its field name, so renaming a field alone
 * still reads the same key. The numeric fields are primitive ints, so a key missing from the JSON
 * leaves 0, which callers cannot tell from a real zero.
 */
package com.elbevio.cloudlearning.answer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TestCorrectionResultBean implements Serializable {


    @SerializedName("lotteryMaxScore")
    private int lotteryMaxScore;

    @SerializedName("errorNum")
    private int errorNum;

    @SerializedName("stableScore")
    private int stableScore;

    /**
     * A missing questionList key leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("questionList")
    private List<QuestionListBean> questionList;

    public int getLotteryMaxScore() {
        return lotteryMaxScore;
    }

    public void setLotteryMaxScore(int lotteryMaxScore) {
        this.lotteryMaxScore = lotteryMaxScore;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public int getStableScore() {
        return stableScore;
    }

    public void setStableScore(int stableScore) {
        this.stableScore = stableScore;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean implements Serializable {

        /**
         * Kept as a String, unlike the other counters, so sorting entries by it compares text. For
         * example "10" sorts before "9" unless the caller parses it first.
         */
        @SerializedName("questionNum")
        private String questionNum;

        /**
         * avgTime and elapsedTime are stored exactly as sent; nothing here converts or compares
         * them.
         */
        @SerializedName("avgTime")
        private int avgTime;

        @SerializedName("questionId")
        private String questionId;

        /**
         * answerStatus is a raw int code, and this class defines no constants for its values.
         */
        @SerializedName("answerStatus")
        private int answerStatus;

        @SerializedName("elapsedTime")
        private int elapsedTime;

        @SerializedName("score")
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(int answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public int getAvgTime() {
            return avgTime;
        }

        public void setAvgTime(int avgTime) {
            this.avgTime = avgTime;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }


        public int getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(int elapsedTime) {
            this.elapsedTime = elapsedTime;
        }


    }

}
