/*
 * Read-only record of one class: ids for class level, grade, subject and term, display names, a
 * grade type and an end flag. There are only getters, so values come from deserialization.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 学生所在的班级
 */
public class ClassBean implements Serializable {

    private String classId;
    private String classlevelId;
    private String gradeId;
    private String subjectId;
    private String termId;
    /**
     * An int here, while ClUserInfo keeps gradeType as a String, so copying between them needs a
     * conversion.
     */
    private int gradeType;
    private String ipsSubject;
    private String year;
    private String className;
    private String teacherName;
    private String classTimeName;
    /**
     * Integer flag; no constants for its values are defined here.
     */
    private int isEnd;

    public String getClassId() {
        return classId;
    }

    public String getClasslevelId() {
        return classlevelId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTermId() {
        return termId;
    }

    public int getGradeType() {
        return gradeType;
    }

    public String getIpsSubject() {
        return ipsSubject;
    }

    public String getYear() {
        return year;
    }

    public String getClassName() {
        return className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassTimeName() {
        return classTimeName;
    }

    public int getIsEnd() {
        return isEnd;
    }
}
