/*
 * A teacher's voice comment: avatar, teacher name, audio url and display duration. It is filled
 * through setters only.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 老师的语音点评，duration 为显示用的 "分:秒"
 */
public class SetUserAnswerAudioBean implements Serializable {

    private String avatar;
    private String teacherName;
    private String url;
    /**
     * Text ready for display, for example "1:05" for sixty-five seconds, not a number of seconds.
     */
    private String duration;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
