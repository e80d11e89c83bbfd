/*
 * Result of the recommended-question request, posted to the answer page through EventBus. The
 * success flag is fixed at construction; the failure text, an error code and the list of
 * recommended questions are set afterwards as the outcome requires.
 */
package com.elbevio.cloudlearning.answer.bean;

import com.elbevio.cloudlearning.bcmpt.bean.RecommandQuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐题的请求结果，经 EventBus 发给答题页。isSuccess "1" 成功，"0" 失败。
 */
public class RecommandQuestionSuccess implements Serializable {

    /**
     * Has no setter, unlike the other fields, so the constructor's value is final for this result.
     */
    private String isSuccess;
    private String failText;
    /**
     * Lets a failure carry a code alongside the readable failText.
     */
    private String errorCode;
    /**
     * Recommended questions as RecommandQuestionBean from the bcmpt module; left null unless a
     * setter fills it.
     */
    private List<RecommandQuestionBean> recommandQuestionBeanList;

    public RecommandQuestionSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getFailText() {
        return failText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<RecommandQuestionBean> getRecommandQuestionBeanList() {
        return recommandQuestionBeanList;
    }

    public void setRecommandQuestionBeanList(List<RecommandQuestionBean> recommandQuestionBeanList) {
        this.recommandQuestionBeanList = recommandQuestionBeanList;
    }
}
