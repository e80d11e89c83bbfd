/*
 * Gson-mapped parameter set for resubmitting a student's work: the city, student, year, grade,
 * term, class, course and question context, plus the work's name, file URL, cover image URL and
 * length.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：重新提交作品的参数
 */
public class XdResubmitStudentOpusParams implements Serializable {

    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("studentId")
    public String studentId;
    @SerializedName("studentName")
    public String studentName;
    /**
     * Every field, including year, opusLength and courseOrder, is a String, so numeric values are
     * sent as JSON strings; Gson's default settings leave null fields out of the JSON.
     */
    @SerializedName("year")
    public String year;
    @SerializedName("subjectId")
    public String subjectId;
    @SerializedName("gradeId")
    public String gradeId;
    @SerializedName("termId")
    public String termId;
    @SerializedName("classId")
    public String classId;
    @SerializedName("courseLevelId")
    public String courseLevelId;
    @SerializedName("classLevelId")
    public String classLevelId;
    @SerializedName("courseId")
    public String courseId;
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("opusName")
    public String opusName;
    @SerializedName("opusUrl")
    public String opusUrl;
    @SerializedName("opusImgUrl")
    public String opusImgUrl;
    @SerializedName("opusLength")
    public String opusLength;
    @SerializedName("curriculumId")
    public String curriculumId;
    @SerializedName("courseOrder")
    public String courseOrder;


}
