/*
 * Serializable ranking data read or written by Gson. Each field's @SerializedName key equals its
 * own name, so the JSON keys stay fixed even if a field is renamed, and the class only holds data.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankBean implements Serializable {

    /**
     * Declared as Integer, so a JSON object without num leaves it null, while the int fields below
     * read as 0. Unboxing getNum() into an int on such an object throws NullPointerException.
     */
    @SerializedName("num")
    private Integer num;
    @SerializedName("stableScore")
    private int stableScore;
    @SerializedName("lotteryMaxScore")
    private int lotteryMaxScore;
    /**
     * The four context strings and appContext are plain text slots with no link to the scores; any
     * of them is null when its key is absent.
     */
    @SerializedName("contextHigh1")
    private String contextHigh1;
    @SerializedName("contextHigh2")
    private String contextHigh2;
    @SerializedName("contextLow1")
    private String contextLow1;
    @SerializedName("contextLow2")
    private String contextLow2;
    @SerializedName("appContext")
    private String appContext;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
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

    public String getContextLow1() {
        return contextLow1;
    }

    public void setContextLow1(String contextLow1) {
        this.contextLow1 = contextLow1;
    }

    public String getContextLow2() {
        return contextLow2;
    }

    public void setContextLow2(String contextLow2) {
        this.contextLow2 = contextLow2;
    }

    public String getAppContext() {
        return appContext;
    }

    public void setAppContext(String appContext) {
        this.appContext = appContext;
    }
}
