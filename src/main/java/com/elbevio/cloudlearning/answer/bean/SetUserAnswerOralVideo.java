/*
 * A student's work video, with a cover image and a video url, plus an optional star rating from
 * the teacher.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 学生的作品视频（封面 img、视频 url），可附老师的星级评价
 */
public class SetUserAnswerOralVideo implements Serializable {

    private String img;
    private String url;
    /**
     * Stays null until setRate is called, meaning the video has no rating.
     */
    private RateBean rate;

    public SetUserAnswerOralVideo(String img, String url) {
        this.img = img;
        this.url = url;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    /**
     * The teacher's rating: comment text and a star count.
     */
    public static class RateBean implements Serializable {
        private String text;
        private int star;

        public RateBean(String text, int star) {
            this.text = text;
            this.star = star;
        }
    }
}
