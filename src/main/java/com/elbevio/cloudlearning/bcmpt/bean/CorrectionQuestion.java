/*
 * Mutable holder that ties an error-answer record id to its recommended question and that
 * question's parsed JSON. It is filled through setters and kept per question in
 * AnswerQuestionHelpUtils.correctionQuestionMap.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 一道错题的订正：错题记录 id、推荐题和推荐题的题目 JSON
 */
public class CorrectionQuestion implements Serializable {

    private String errAsrId;
    /**
     * The setters take any value, including null, and nothing checks that the recommended question
     * and its JSON match.
     */
    private RecommandQuestionBean recommandQuestionBean;
    private AnswerQuestionJson answerQuestionJson;

    public String getErrAsrId() {
        return errAsrId;
    }

    public RecommandQuestionBean getRecommandQuestionBean() {
        return recommandQuestionBean;
    }

    public AnswerQuestionJson getAnswerQuestionJson() {
        return answerQuestionJson;
    }

    public void setErrAsrId(String errAsrId) {
        this.errAsrId = errAsrId;
    }

    public void setRecommandQuestionBean(RecommandQuestionBean recommandQuestionBean) {
        this.recommandQuestionBean = recommandQuestionBean;
    }

    public void setAnswerQuestionJson(AnswerQuestionJson answerQuestionJson) {
        this.answerQuestionJson = answerQuestionJson;
    }
}
