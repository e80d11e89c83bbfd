/*
 * Plain serializable holder of string parameters for analysis feedback; every field is public,
 * with no defaults or checks, so any field not set stays null.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import java.io.Serializable;

/**
 * 解析反馈的参数，AnalysisFeedbackRequest 逐项作为表单字段发出
 */
public class AnalysisFeedbackParams implements Serializable {

    public String analyType;
    public String appId;
    public String answerContent;
    public String businessId;
    public String cityCode;
    public String classId;
    public String classLevelId;
    public String content;
    public String courseId;
    public String courseLevelId;
    public String courseLevelTypeId;
    public String curriculumId;
    public String gradeId;
    public String levelQuestionId;
    public String opusImgUrl;
    public String questionId;
    public String questionType;
    public String questionTypeStatus;
    public String studentId;
    public String subjectId;
    public String teacherId;
    public String termId;
    public String type;
    public String year;
}
