/*
 * Result of withdrawing a work, posted through EventBus. It holds a string success flag and the
 * failure message to show.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 撤回作品的结果，经 EventBus 发给答题页。isSuccess "1" 成功，"0" 失败。
 */
public class RemoveOpus implements Serializable {

    private String isSuccess;
    /**
     * Only meaningful when isSuccess is not "1".
     */
    private String failText;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFailText() {
        return failText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }
}
