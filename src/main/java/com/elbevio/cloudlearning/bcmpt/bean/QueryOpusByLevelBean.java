/*
 * A plain Serializable holder for one student work entry, with its counts, flags and teacher
 * evaluation fields, and one getter and setter per field. No field carries @SerializedName, so any
 * reflection-based mapper binds these fields by their exact Java names. Methods only read or write
 * their own field; none validates or derives a value.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class QueryOpusByLevelBean implements Serializable {

    /**
     * String identifiers and URLs default to null. Callers must handle null when building links or
     * display text from them.
     */
    private String id;
    private String opusName;
    private String studentId;
    private String studentName;
    private String questionId;
    private int opusLength;
    private String opusUrl;
    private String opusImgUrl;
    /**
     * likesNum and watchNum are plain ints. Nothing here stops a caller from setting a negative
     * count, and they start at 0.
     */
    private int likesNum;
    private int watchNum;
    /**
     * deleted, passed, teaAdvised, isLikes and resumited are int flags, not booleans, and default
     * to 0. No value is given a meaning in this class, so callers compare the numbers directly.
     */
    private int deleted;
    private int passed;
    private int teaAdvised;
    /**
     * teaEveluateUrl and teaEveluateLength use the spelling "Eveluate", while teaEvaluateStar and
     * teaEvaluateWord use "Evaluate". Under name-based binding, each field is filled only by a key
     * spelled exactly like it.
     */
    private String teaEveluateUrl;
    private String stuImgUrl;
    private int isLikes;
    /**
     * A long, so values beyond the int range fit. It is stored and returned unchanged.
     */
    private long createTime;
    private int teaEvaluateStar;
    private String teaEvaluateWord;
    private int teaEveluateLength;
    private int resumited;
    private String teacherName;

    /**
     * The evaluation accessors come first in the class, but declaration order has no effect on
     * behavior or on binding.
     */
    public String getTeaEveluateUrl() {
        return teaEveluateUrl;
    }

    public void setTeaEveluateUrl(String teaEveluateUrl) {
        this.teaEveluateUrl = teaEveluateUrl;
    }

    public int getTeaEvaluateStar() {
        return teaEvaluateStar;
    }

    public void setTeaEvaluateStar(int teaEvaluateStar) {
        this.teaEvaluateStar = teaEvaluateStar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpusName() {
        return opusName;
    }

    public void setOpusName(String opusName) {
        this.opusName = opusName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOpusLength() {
        return opusLength;
    }

    public void setOpusLength(int opusLength) {
        this.opusLength = opusLength;
    }

    public String getOpusUrl() {
        return opusUrl;
    }

    public void setOpusUrl(String opusUrl) {
        this.opusUrl = opusUrl;
    }

    public String getOpusImgUrl() {
        return opusImgUrl;
    }

    public void setOpusImgUrl(String opusImgUrl) {
        this.opusImgUrl = opusImgUrl;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getTeaAdvised() {
        return teaAdvised;
    }

    public void setTeaAdvised(int teaAdvised) {
        this.teaAdvised = teaAdvised;
    }

    public String getStuImgUrl() {
        return stuImgUrl;
    }

    public void setStuImgUrl(String stuImgUrl) {
        this.stuImgUrl = stuImgUrl;
    }

    public int getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(int isLikes) {
        this.isLikes = isLikes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTeaEvaluateWord() {
        return teaEvaluateWord;
    }

    public void setTeaEvaluateWord(String teaEvaluateWord) {
        this.teaEvaluateWord = teaEvaluateWord;
    }

    public int getTeaEveluateLength() {
        return teaEveluateLength;
    }

    public void setTeaEveluateLength(int teaEveluateLength) {
        this.teaEveluateLength = teaEveluateLength;
    }

    /**
     * Returns the raw int flag with no conversion to boolean.
     */
    public int getResumited() {
        return resumited;
    }

    public void setResumited(int resumited) {
        this.resumited = resumited;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
