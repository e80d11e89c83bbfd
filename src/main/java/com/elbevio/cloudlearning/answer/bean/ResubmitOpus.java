/*
 * Holds the outcome of resubmitting a work: a level id, a success flag and a failure text. All
 * three are Strings, read and written through plain accessors.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

public class ResubmitOpus implements Serializable {
    private String levelId;

    /**
     * Reads a field declared further down the class, which Java allows for instance fields. With
     * no explicit constructor, every field starts as null.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    private String isSuccess;//成功：1，失败：0
    private String failText;//失败原因描述


    public String getFailText() {
        return failText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }
}
