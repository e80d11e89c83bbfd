/*
 * Result of locking or unlocking a subjective question. type records which of the two was
 * requested, and the outcome fields are filled in afterwards.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 主观题锁题、解锁的结果，经 EventBus 发给答题页。isSuccess "1" 成功，"0" 失败。
 */
public class QstStatusBean implements Serializable {

    /**
     * Values for type. XdAnswerPageActivity reacts only to LOCK_TYPE results, and only while it is
     * waiting for a lock of its own.
     */
    public static final int LOCK_TYPE = 1;
    public static final int UNLOCK_TYPE = 2;

    private int type;
    private String isSuccess;
    private String failText;

    /**
     * type is fixed here with no setter, so a result always keeps the kind of request it answers.
     */
    public QstStatusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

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
