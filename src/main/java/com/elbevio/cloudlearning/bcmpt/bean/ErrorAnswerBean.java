/*
 * Holds one answer record as it is read from or written to JSON by Gson: question fields, the
 * student's answer and timing, course and level details, and a list of subjective answers. It has
 * no logic of its own; each value goes in through a setter or Gson reflection and comes out
 * unchanged through the matching getter. Being Serializable, an instance can also be passed whole
 * through Java serialization.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills this class by reflection, so it needs no constructor beyond the implicit no-argument
 * one.
 */
public class ErrorAnswerBean implements Serializable {

    @SerializedName("qstBookType")
    private int qstBookType;
    @SerializedName("qstId")
    private String qstId;
    @SerializedName("qstErrAwsId")
    private String qstErrAwsId;
    @SerializedName("qstFileUrl")
    private String qstFileUrl;
    /**
     * The int fields keep their Java default of 0 when the JSON omits their key, so a read value
     * of 0 cannot be told apart from a missing key.
     */
    @SerializedName("qstScore")
    private int qstScore;
    @SerializedName("qstFixScore")
    private int qstFixScore;
    @SerializedName("qstType")
    private int qstType;
    @SerializedName("qstDifct")
    private int qstDifct;
    @SerializedName("qstSecondKwlgId")
    private String qstSecondKwlgId;
    @SerializedName("qstSecondKwlgName")
    private String qstSecondKwlgName;
    @SerializedName("qstThirdKwlgId")
    private String qstThirdKwlgId;
    @SerializedName("qstNum")
    private int qstNum;
    @SerializedName("answerContent")
    private String answerContent;
    @SerializedName("tutorAudioTime")
    private int tutorAudioTime;
    @SerializedName("answerStatus")
    private int answerStatus;
    /**
     * Declared long, unlike the other numeric fields, so JSON values larger than the int range are
     * read without overflow; Gson rejects such values for the int fields instead.
     */
    @SerializedName("answerStartTime")
    private long answerStartTime;
    @SerializedName("answerElapsedTime")
    private int answerElapsedTime;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("courseNum")
    private int courseNum;
    @SerializedName("courseType")
    private int courseType;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("cucNum")
    private int cucNum;
    @SerializedName("courseLevelName")
    private String courseLevelName;
    @SerializedName("courseLevelId")
    private String courseLevelId;
    @SerializedName("libraryId")
    private String libraryId;
    /**
     * With a wildcard element type, Gson has no bean class to build, so each element comes back as
     * a generic value (a LinkedTreeMap for JSON objects, a Double for numbers), and callers must
     * cast or convert it themselves.
     */
    @SerializedName("stuSubjectiveAnswerDtos")
    private List<?> stuSubjectiveAnswerDtos;


    /**
     * Getters return the stored value as is, and setters store the argument without any check, so
     * null strings and any int value are accepted.
     */
    public int getQstBookType() {
        return qstBookType;
    }

    public void setQstBookType(int qstBookType) {
        this.qstBookType = qstBookType;
    }

    public String getQstId() {
        return qstId;
    }

    public void setQstId(String qstId) {
        this.qstId = qstId;
    }

    public String getQstErrAwsId() {
        return qstErrAwsId;
    }

    public void setQstErrAwsId(String qstErrAwsId) {
        this.qstErrAwsId = qstErrAwsId;
    }

    public String getQstFileUrl() {
        return qstFileUrl;
    }

    public void setQstFileUrl(String qstFileUrl) {
        this.qstFileUrl = qstFileUrl;
    }

    public int getQstScore() {
        return qstScore;
    }

    public void setQstScore(int qstScore) {
        this.qstScore = qstScore;
    }

    public int getQstFixScore() {
        return qstFixScore;
    }

    public void setQstFixScore(int qstFixScore) {
        this.qstFixScore = qstFixScore;
    }

    public int getQstType() {
        return qstType;
    }

    public void setQstType(int qstType) {
        this.qstType = qstType;
    }

    public int getQstDifct() {
        return qstDifct;
    }

    public void setQstDifct(int qstDifct) {
        this.qstDifct = qstDifct;
    }

    public String getQstSecondKwlgId() {
        return qstSecondKwlgId;
    }

    public void setQstSecondKwlgId(String qstSecondKwlgId) {
        this.qstSecondKwlgId = qstSecondKwlgId;
    }

    public String getQstSecondKwlgName() {
        return qstSecondKwlgName;
    }

    public void setQstSecondKwlgName(String qstSecondKwlgName) {
        this.qstSecondKwlgName = qstSecondKwlgName;
    }

    public String getQstThirdKwlgId() {
        return qstThirdKwlgId;
    }

    public void setQstThirdKwlgId(String qstThirdKwlgId) {
        this.qstThirdKwlgId = qstThirdKwlgId;
    }

    public int getQstNum() {
        return qstNum;
    }

    public void setQstNum(int qstNum) {
        this.qstNum = qstNum;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getTutorAudioTime() {
        return tutorAudioTime;
    }

    public void setTutorAudioTime(int tutorAudioTime) {
        this.tutorAudioTime = tutorAudioTime;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public long getAnswerStartTime() {
        return answerStartTime;
    }

    public void setAnswerStartTime(long answerStartTime) {
        this.answerStartTime = answerStartTime;
    }

    public int getAnswerElapsedTime() {
        return answerElapsedTime;
    }

    public void setAnswerElapsedTime(int answerElapsedTime) {
        this.answerElapsedTime = answerElapsedTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCucNum() {
        return cucNum;
    }

    public void setCucNum(int cucNum) {
        this.cucNum = cucNum;
    }

    public String getCourseLevelName() {
        return courseLevelName;
    }

    public void setCourseLevelName(String courseLevelName) {
        this.courseLevelName = courseLevelName;
    }

    public String getCourseLevelId() {
        return courseLevelId;
    }

    public void setCourseLevelId(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * bean's state as well.
     */
    public List<?> getStuSubjectiveAnswerDtos() {
        return stuSubjectiveAnswerDtos;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show
     * through this bean.
     */
    public void setStuSubjectiveAnswerDtos(List<?> stuSubjectiveAnswerDtos) {
        this.stuSubjectiveAnswerDtos = stuSubjectiveAnswerDtos;
    }
}
