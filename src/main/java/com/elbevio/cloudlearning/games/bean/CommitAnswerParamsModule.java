/*
 * Plain data holder for one answer submission: the student, their class and course, the question,
 * the answer with its timing and score, optional video-work details, and a gameList of
 * GameAnswerInfo entries. Callers create it with the empty constructor and then assign the public
 * fields directly. Nothing in the class validates or converts a value. toString renders a chosen
 * selection of the fields as one line of text.
 */
package com.elbevio.cloudlearning.games.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交答案接口的参数
 */
public class CommitAnswerParamsModule implements Serializable{
    /**
     * All fields are public and mutable, and every one except planTime, levelVersion and gameList
     * is a String. Numeric values such as score or elapsedTime are therefore held as text and
     * never parsed here.
     */
    public String studentId; //孩子ID
    public String studentName; //孩子姓名
    public String cityCode; //城市ID
    public String gradeType; //当前年级
    public String classId; //班级ID
    public String classLevelId; //班级层ID
    public String className; //班级名称
    public String curriculumId; //课程ID
    public String curriculumOrder; //课节号
    public String courseId; //课程包ID
    public String year; //年份
    public String termId; //学期
    public String gradeId; //年级
    public String subjectId; //科目
    public String courseLevelOrder; //产品层标识
    public String courseLevelId; //课程层ID
    public String courseLevelTypeId; //课程层类型ID
    public String levelQuestionStatus; //答题校验状态
    public String classOverTime; //课件结束时间
    public String opusUrl; //作品视频URL
    public String opusLength; //作品视频时长
    public String opusName; //作品视频名称
    public String opusImgUrl; //作品视频缩略图URL
    public String answerContent; //答案
    public String elapsedTime; //答题时间
    public String startTime; //答题开始时间
    public String score; //得分
    public String questionNum; //题号
    public String knowledgeId; //知识点ID，逗号分隔
    public String knowledgeId2;//扫出来的知识点，逗号分割
    public String questionTypeStatus;
    public String answerUrl; //答案存放URL
    public String imgSourceStatus; //1:json 2:扫的图
    public String requestId; //请求项目标识
    public String levelStepStatus; //闯关内容是否是真实数据
    public String errAsrId; //灰度科目标记
    public String rcmQstId;//推荐题id
    /**
     * This field and the four after it repeat the names of GameAnswerInfo's fields, so the same
     * per-component data can sit directly on this object or inside each gameList entry.
     */
    public String leveLQuestionDetailNum; // 大题组件序号
    public String levelQuestionDetailID; // 组件主键ID
    public String answerStatus; // 答题状态（1.已完成 2.未完成）

    public String answerTime; // 作答时间
    public String answerContext; // 答案回显数据
    /**
     * planTime and levelVersion are ints, so an object whose fields were never set reports 0 for
     * them, while every unset String field is null.
     */
    public int planTime; // 计划进行时间

    /**
     * Null until a caller assigns a list. GameAnswerInfo also implements Serializable, so entries
     * can be serialized along with this object if the chosen List is itself serializable.
     */
    public List<GameAnswerInfo> gameList;
    public int levelVersion; //  一级课件内部导航版本
    public String padVersion; //   一级课件pad版本
    public String fromSys; //   请求来源


    public CommitAnswerParamsModule() {
    }

    @Override
    public String toString() {
        // Values are concatenated as they are, so a null String prints as 'null' inside quotes and
        // the int fields print without quotes. A field appears in this text only if it is written
        // into this expression.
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

    /**
     * Declared after toString, which still reads it and questionId, because a method can use any
     * field of its class wherever that field is declared.
     */
    public String courseLevelTime; //   课件进行时间
    public String questionId; //项目组件ID
}
