/*
 * Holds one record of points data as Gson decodes it, binding each field to a JSON key through
 * @SerializedName; the accessors only read and write those fields.
 */
package com.elbevio.cloudlearning.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardPointsRowsBean implements Serializable {
    @SerializedName("ruleName")
    private String ruleName;
    @SerializedName("rule")
    private String rule;
    /**
     * points, callFrom and platType are ints and createDate is a long, so a key missing from the
     * JSON leaves 0 here, which cannot be told apart from a real zero.
     */
    @SerializedName("points")
    private int points;
    @SerializedName("callFrom")
    private int callFrom;
    @SerializedName("createDate")
    private long createDate;
    @SerializedName("platType")
    private int platType;

    public int getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
