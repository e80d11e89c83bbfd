/*
 * One answer image in setUserAnswer, with the teacher's text, audio and video comments, the
 * student's videos and grading progress. The url and description come from the constructor;
 * everything else comes from setters.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * setUserAnswer 中一张作答图片（url）及其说明（desc），附老师的文字、语音、视频点评和批改进度
 */
public class SetUserAnswerImgBean implements Serializable {

    private String url;
    private String desc;
    private List<SetUserAnswerTextBean> text;
    private List<SetUserAnswerAudioBean> audio;
    private List<SetUserAnswerVideoBean> video;
    /**
     * The student's own work videos, kept apart from video, which holds the teacher's correction
     * videos.
     */
    private List<SetUserAnswerOralVideo> stuVideo;
    /**
     * Grading progress for this image.
     */
    private SetUserAnswerProcessBean process;

    /**
     * Leaves url and desc null for callers that build the bean field by field.
     */
    public SetUserAnswerImgBean() {
    }

    public SetUserAnswerImgBean(String url, String desc) {
        this.url = url;
        this.desc = desc;
    }

    public void setText(List<SetUserAnswerTextBean> text) {
        this.text = text;
    }

    public void setAudio(List<SetUserAnswerAudioBean> audio) {
        this.audio = audio;
    }

    public void setVideo(List<SetUserAnswerVideoBean> video) {
        this.video = video;
    }

    public void setStuVideo(List<SetUserAnswerOralVideo> stuVideo) {
        this.stuVideo = stuVideo;
    }

    public void setProcess(SetUserAnswerProcessBean process) {
        this.process = process;
    }
}
