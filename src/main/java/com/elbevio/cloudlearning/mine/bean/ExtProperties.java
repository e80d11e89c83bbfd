/*
 * Holds a flat set of text attributes that Gson decodes from JSON. Each private field is bound to
 * a fixed JSON key through @SerializedName, and the getters and setters only read and write those
 * fields. Every field is a String, including ones whose keys point to counts, flags or statuses,
 * such as plannerTaskCount, hasExercise, shareStatus and bonusStatus. A caller that needs a number
 * or boolean must therefore parse the text and allow for null, which is what any key absent from
 * the JSON leaves behind.
 */
package com.elbevio.cloudlearning.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives one from the class
 * shape; adding, removing or retyping a field changes it, and instances serialized before the
 * change can no longer be read back.
 */
public class ExtProperties implements Serializable {
    /**
     * Gson matches the annotation value, not the Java name, so a field can be renamed freely but
     * editing the quoted key changes which JSON property fills it; keys are matched
     * case-sensitively, so "FromName" will not pick up a property spelled "fromName".
     */
    @SerializedName("FromName")
    private String FromName;
    @SerializedName("content")
    private String content;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("reportId")
    private String reportId;
    @SerializedName("reportH5Url")
    private String reportH5Url;
    @SerializedName("classId")
    private String classId;
    @SerializedName("courseLevelId")
    private String courseLevelId;
    @SerializedName("reportName")
    private String reportName;
    @SerializedName("hasExercise")
    private String hasExercise;
    /**
     * Typed String, so Gson accepts either a quoted or a bare number here and hands it over as
     * text; code that computes with it must parse it first and handle null.
     */
    @SerializedName("plannerTaskCount")
    private String plannerTaskCount;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("newHonorLev")
    private String newHonorLev;
    @SerializedName("preHonor")
    private String preHonor;
    @SerializedName("honorType")
    private String honorType;
    @SerializedName("honorName")
    private String honorName;
    @SerializedName("shareStatus")
    private String shareStatus;
    @SerializedName("bonusStatus")
    private String bonusStatus;
    @SerializedName("FromStuId")
    private String FromStuId;
    @SerializedName("FromStuName")
    private String FromStuName;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("studentId")
    private String studentId;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("teacherName")
    private String teacherName;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String fromName) {
        // The parameter differs from the field only in case, so this plain assignment writes the
        // field; giving the parameter the field's exact name would shadow it and turn the line
        // into a self-assignment.
        FromName = fromName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportH5Url() {
        return reportH5Url;
    }

    public void setReportH5Url(String reportH5Url) {
        this.reportH5Url = reportH5Url;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseLevelId() {
        return courseLevelId;
    }

    public void setCourseLevelId(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getHasExercise() {
        return hasExercise;
    }

    public void setHasExercise(String hasExercise) {
        this.hasExercise = hasExercise;
    }

    public String getPlannerTaskCount() {
        return plannerTaskCount;
    }

    public void setPlannerTaskCount(String plannerTaskCount) {
        this.plannerTaskCount = plannerTaskCount;
    }

    public String getNewHonorLev() {
        return newHonorLev;
    }

    public void setNewHonorLev(String newHonorLev) {
        this.newHonorLev = newHonorLev;
    }

    public String getPreHonor() {
        return preHonor;
    }

    public void setPreHonor(String preHonor) {
        this.preHonor = preHonor;
    }

    public String getHonorType() {
        return honorType;
    }

    public void setHonorType(String honorType) {
        this.honorType = honorType;
    }

    public String getHonorName() {
        return honorName;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getBonusStatus() {
        return bonusStatus;
    }

    public void setBonusStatus(String bonusStatus) {
        this.bonusStatus = bonusStatus;
    }

    public String getFromStuId() {
        return FromStuId;
    }

    public void setFromStuId(String fromStuId) {
        FromStuId = fromStuId;
    }

    public String getFromStuName() {
        return FromStuName;
    }

    public void setFromStuName(String fromStuName) {
        FromStuName = fromStuName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Like every setter here, this only stores the reference it is given; Gson writes the fields
     * directly by reflection instead of calling setters, so any logic added to a setter will not
     * run while parsing.
     */
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
