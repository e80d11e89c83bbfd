/*
 * Serializable description of one recommended question as mapped by Gson. It carries ids for the
 * question, its city, its grade and two knowledge levels, plus a file URL, scores, times and a
 * delete flag. Every field is bound by @SerializedName to a key equal to its own name, and the
 * class only stores values.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommandXdQuestionBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("cityCode")
    private String cityCode;
    /**
     * parentKnlgId and knlgId are separate strings; nothing here checks that one belongs under the
     * other.
     */
    @SerializedName("parentKnlgId")
    private String parentKnlgId;
    @SerializedName("knlgId")
    private String knlgId;
    /**
     * Primitive, so a missing difficulty in the JSON reads as 0, which cannot be told apart from
     * an explicit 0; the same holds for score, fixScore and isDelete.
     */
    @SerializedName("difficulty")
    private int difficulty;
    @SerializedName("fileUrl")
    private String fileUrl;
    /**
     * Held as long, unlike the int fields, so large numeric values fit; updateTime uses the same
     * type.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("originId")
    private String originId;
    @SerializedName("gradeId")
    private String gradeId;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("score")
    private int score;
    @SerializedName("fixScore")
    private int fixScore;
    /**
     * An int flag rather than a boolean, so the JSON must send a number here; Gson rejects true or
     * false for an int field.
     */
    @SerializedName("isDelete")
    private int isDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getParentKnlgId() {
        return parentKnlgId;
    }

    public void setParentKnlgId(String parentKnlgId) {
        this.parentKnlgId = parentKnlgId;
    }

    public String getKnlgId() {
        return knlgId;
    }

    public void setKnlgId(String knlgId) {
        this.knlgId = knlgId;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFixScore() {
        return fixScore;
    }

    public void setFixScore(int fixScore) {
        this.fixScore = fixScore;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
