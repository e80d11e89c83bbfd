/*
 * A teacher's written comment with the teacher's avatar and name. It is filled through setters
 * only.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 老师的文字点评
 */
public class SetUserAnswerTextBean implements Serializable {

    private String avatar;
    private String teacherName;
    private String content;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
