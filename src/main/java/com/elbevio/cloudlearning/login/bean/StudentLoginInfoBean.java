/*
 * Serializable student profile response. The outer type wraps one StudentInfoBean, while
 * GodLoginActivity receives the nested type directly and copies its id, name, score, photo URL and
 * grade type into the session. All fields are strings, including score and gradeType.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

/**
 * 登录后的学生信息
 */
public class StudentLoginInfoBean implements Serializable {

    private StudentInfoBean studentInfo;

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    /**
     * 学生
     */
    public static class StudentInfoBean implements Serializable {

        private String id;
        private String name;
        private String score;
        private String photoUrl;
        private String gradeType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getGradeType() {
            return gradeType;
        }
    }
}
