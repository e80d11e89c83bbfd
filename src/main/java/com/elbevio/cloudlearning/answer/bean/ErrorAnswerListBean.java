/*
 * Result of the error-record request, posted to the answer page through EventBus. It carries a
 * string success flag, a failure message and the per-question error records, each read and written
 * through plain accessors.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 错题记录的请求结果，经 EventBus 发给答题页
 */
public class ErrorAnswerListBean implements Serializable {

    private String isSuccess;
    private String failText;
    /**
     * One entry per question; each entry's id is the errAsrId used when a recommended question is
     * submitted.
     */
    private List<ErrorAnswerListByLevelBean> errorAnswerListByLevelBeans;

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

    public List<ErrorAnswerListByLevelBean> getErrorAnswerListByLevelBeans() {
        return errorAnswerListByLevelBeans;
    }

    public void setErrorAnswerListByLevelBeans(List<ErrorAnswerListByLevelBean> errorAnswerListByLevelBeans) {
        this.errorAnswerListByLevelBeans = errorAnswerListByLevelBeans;
    }
}
