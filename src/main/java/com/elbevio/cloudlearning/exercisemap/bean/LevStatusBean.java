/*
 * Holds one level question id paired with an int status; it is the element type of the list
 * returned by LevStatusRequest.
 */
package com.elbevio.cloudlearning.exercisemap.bean;

import java.io.Serializable;

/**
 * 获取课节级别的状态
 *
 */
public class LevStatusBean implements Serializable{

    private String levelQuestionId;
    /**
     * An int, so it stays 0 when the response leaves it out.
     */
    private int status;

    public String getLevelQuestionId() {
        return levelQuestionId;
    }

    public void setLevelQuestionId(String levelQuestionId) {
        this.levelQuestionId = levelQuestionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
