/*
 * Carries one answer submission as a flat set of public mutable fields with no accessors, so
 * callers fill and read the fields directly. Every field except two is a String, and the two int
 * fields default to 0 when never set. Its only behaviour is toString, which joins most fields into
 * a single line of text.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

public class CommitAnswerParamsModule implements Serializable {

    /**
     * String fields start as null, and nothing in this class checks or normalises them, so empty,
     * null or malformed values pass through unchanged.
     */
    public String studentId;//学生ID
    public String studentName;//学生姓名
    public String cityCode;//城市编码
    public String gradeType;//班级类型
    public String classId;//课程ID
    public String classLevelId;//课程关卡ID
    public String className;//课程名称
    public String curriculumId;//中心课程表ID
    public String curriculumOrder;//课程序号
    public String courseId;// 年级课程ID
    public String year;
    public String termId;//学期ID
    public String gradeId;//年级ID
    public String subjectId;// 学科ID
    public String courseLevelOrder;//年级课程关卡序号
    public String courseLevelId;//年级课程关卡ID
    public String courseLevelTypeId;//关卡类型ID
    /**
     * Status-like values such as this one are held as Strings, so code that compares them must use
     * equals rather than ==.
     */
    public String levelQuestionStatus;//题目状态
    public String classOverTime;//课程时间
    /**
     * Primitive int, so an unset version reads as 0 rather than null, and toString prints it
     * without quotes.
     */
    public int levelVersion;//关卡版本号
    public String padVersion;//PAD系统版本号
    public String fromSys;// PAd1pad2
    public String courseLevelTime;//关卡时间
    public String answerStatus;//是否作答
    public String questionId;//题目ID
    public String answerContent;//作答内容
    public String elapsedTime;//答题用时
    public String startTime;//关卡进入事件
    public String score;//答题得分
    public String questionNum;//题目序号
    public String knowledgeId;// 知识点ID
    public String knowledgeId2;// 二级知识点ID
    public String questionTypeStatus;//课堂类型
    public String answerUrl;// pad答案路径
    public String imgSourceStatus;//课后类型
    public String requestId;// 唯一标示
    public String levelStepStatus;//关卡移动序号，关卡步骤
    public String rcmQstId;//推荐题目Id
    /**
     * Also an int, so 0 covers both an unset value and an explicit zero.
     */
    public int planTime;//关卡设置时间
    public String errAsrId;//关联错题Id
    public String opusName;// 作品名称
    public String opusLength;// 作品长度
    public String opusUrl;// 作品地址
    public String opusImgUrl;//作品图片地址

    /**
     * Builds the text by plain concatenation in a fixed order. Each String field appears as
     * name='value', so a null field shows as name='null', and the two int fields appear unquoted.
     * For example, studentId "s1" with levelVersion 2 yields studentId='s1' and levelVersion=2 in
     * the result. The tail runs planTime, errAsrId, rcmQstId, which is not the declaration order.
     * The four opus fields are not included in the output.
     */
    @Override
    public String toString() {
        return "CommitAnswerParamsModule{" +
                "studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", gradeType='" + gradeType + '\'' +
                ", classId='" + classId + '\'' +
                ", classLevelId='" + classLevelId + '\'' +
                ", className='" + className + '\'' +
                ", curriculumId='" + curriculumId + '\'' +
                ", curriculumOrder='" + curriculumOrder + '\'' +
                ", courseId='" + courseId + '\'' +
                ", year='" + year + '\'' +
                ", termId='" + termId + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", courseLevelOrder='" + courseLevelOrder + '\'' +
                ", courseLevelId='" + courseLevelId + '\'' +
                ", courseLevelTypeId='" + courseLevelTypeId + '\'' +
                ", levelQuestionStatus='" + levelQuestionStatus + '\'' +
                ", classOverTime='" + classOverTime + '\'' +
                ", levelVersion=" + levelVersion +
                ", padVersion='" + padVersion + '\'' +
                ", fromSys='" + fromSys + '\'' +
                ", courseLevelTime='" + courseLevelTime + '\'' +
                ", answerStatus='" + answerStatus + '\'' +
                ", questionId='" + questionId + '\'' +
                ", answerContent='" + answerContent + '\'' +
                ", elapsedTime='" + elapsedTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", score='" + score + '\'' +
                ", questionNum='" + questionNum + '\'' +
                ", knowledgeId='" + knowledgeId + '\'' +
                ", knowledgeId2='" + knowledgeId2 + '\'' +
                ", questionTypeStatus='" + questionTypeStatus + '\'' +
                ", answerUrl='" + answerUrl + '\'' +
                ", imgSourceStatus='" + imgSourceStatus + '\'' +
                ", requestId='" + requestId + '\'' +
                ", levelStepStatus='" + levelStepStatus + '\'' +
                ", planTime=" + planTime +
                ", errAsrId='" + errAsrId + '\'' +
                ", rcmQstId='" + rcmQstId + '\'' +
                '}';
    }
}
