/*
 * Serializable holder for a grade's numeric code and display name, read-only through its two
 * getters.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

/**
 * 年级
 */
public class GradeBean implements Serializable {

    private int gradeCode;
    private String gradeName;

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }
}
