/*
 * A teacher's correction video, with its own description and grading progress. It is filled
 * through setters only.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 老师的批改视频：videoUrl 视频，url 封面
 */
public class SetUserAnswerVideoBean implements Serializable {

    private String videoUrl;
    private String url;
    private String desc;
    /**
     * Progress of grading this video, with the same shape as the one on SetUserAnswerImgBean.
     */
    private SetUserAnswerProcessBean process;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setProcess(SetUserAnswerProcessBean process) {
        this.process = process;
    }
}
