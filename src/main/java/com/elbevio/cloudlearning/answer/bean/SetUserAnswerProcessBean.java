/*
 * Grading progress attached to an image or teacher video. state holds the int code and text holds
 * the label shown with it.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 批改进度：state 1 已批改，0 批改中
 */
public class SetUserAnswerProcessBean implements Serializable {

    private int state;
    private String text;

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }
}
