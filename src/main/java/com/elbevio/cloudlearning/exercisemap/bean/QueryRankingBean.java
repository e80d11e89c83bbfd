/*
 * Data holder for the wheel lottery response, read as JSON through Gson annotations, with three
 * int scores or counts and two text fields.
 */
package com.elbevio.cloudlearning.exercisemap.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取轮盘抽奖信息
 *
 */
public class QueryRankingBean implements Serializable{

    /**
     * Each SerializedName matches its field name, so renaming a Java field keeps the JSON key
     * unchanged. The int fields stay 0 when the key is missing, and the String fields stay null.
     */
    @SerializedName("num")
    private int num;
    @SerializedName("stableScore")
    private int stableScore;
    @SerializedName("lotteryMaxScore")
    private int lotteryMaxScore;
    @SerializedName("contextHigh1")
    private String contextHigh1;
    @SerializedName("contextHigh2")
    private String contextHigh2;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStableScore() {
        return stableScore;
    }

    public void setStableScore(int stableScore) {
        this.stableScore = stableScore;
    }

    public int getLotteryMaxScore() {
        return lotteryMaxScore;
    }

    public void setLotteryMaxScore(int lotteryMaxScore) {
        this.lotteryMaxScore = lotteryMaxScore;
    }

    public String getContextHigh1() {
        return contextHigh1;
    }

    public void setContextHigh1(String contextHigh1) {
        this.contextHigh1 = contextHigh1;
    }

    public String getContextHigh2() {
        return contextHigh2;
    }

    public void setContextHigh2(String contextHigh2) {
        this.contextHigh2 = contextHigh2;
    }
}
