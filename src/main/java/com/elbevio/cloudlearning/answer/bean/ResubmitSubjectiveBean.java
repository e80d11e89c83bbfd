/*
 * Holds the result of re-uploading a subjective answer: a level id, an answer URL, a success flag
 * and a failure text, all of them Strings. Two constructors exist. The two-argument one presets
 * the level id and the URL, and the outcome fields are then filled in through setters.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * function:主观题重传返回来的
 *
 */

public class ResubmitSubjectiveBean implements Serializable {

    private String levelId;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public String getFailText() {
        return failText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    /**
     * Leaves all four fields null, so every value must come from the setters.
     */
    public ResubmitSubjectiveBean()
    {

    }

    /**
     * Sets only the URL and the level id; isSuccess and failText stay null until their setters are
     * called.
     */
    public ResubmitSubjectiveBean(String levelId, String answerUrl) {
        this.answerUrl = answerUrl;
        this.levelId = levelId;
    }

    /**
     * 成功:1
     * 不成功:0
     */
    private String isSuccess;
    /**
     * 失败的文字描述
     */
    private String failText;

    /**
     * 图片地址
     */
    private String answerUrl;

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
}
