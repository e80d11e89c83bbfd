package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 学生所在的班级
 */
public class ClassBean implements Serializable {

    private String classlevelId;
    private int gradeType;
    private String ipsSubject;

    public String getClasslevelId() {
        return classlevelId;
    }

    public int getGradeType() {
        return gradeType;
    }

    public String getIpsSubject() {
        return ipsSubject;
    }
}
