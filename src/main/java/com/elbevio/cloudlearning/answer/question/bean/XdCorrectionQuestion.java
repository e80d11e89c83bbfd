/*
 * Plain Serializable carrier for one question being corrected: its parsed content, its
 * recommendation bean, raw question and answer data strings, and a value named errAsrId. The
 * fields have no Gson annotations and are reached only through getter and setter pairs, which
 * store and return values as given.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.elbevio.cloudlearning.bcmpt.bean.RecommandQuestionBean;

import java.io.Serializable;

public class XdCorrectionQuestion implements Serializable{

    /**
     * The parsed content and the questionData string are set separately, and nothing here keeps
     * them in step, so callers set both when one changes.
     */
    private XdAnsQuestionContentInfo questionContentInfo;

    private RecommandQuestionBean recommandQuestionBean;

    private String questionData;

    private String answerQuestionData;

    private String errAsrId;

    public String getErrAsrId() {
        return errAsrId;
    }

    public void setErrAsrId(String errAsrId) {
        this.errAsrId = errAsrId;
    }

    public String getQuestionData() {
        return questionData;
    }

    public void setQuestionData(String questionData) {
        this.questionData = questionData;
    }

    public XdAnsQuestionContentInfo getQuestionContentInfo() {
        return questionContentInfo;
    }

    public void setQuestionContentInfo(XdAnsQuestionContentInfo questionContentInfo) {
        this.questionContentInfo = questionContentInfo;
    }

    public RecommandQuestionBean getRecommandQuestionBean() {
        return recommandQuestionBean;
    }

    public void setRecommandQuestionBean(RecommandQuestionBean recommandQuestionBean) {
        this.recommandQuestionBean = recommandQuestionBean;
    }

    public String getAnswerQuestionData() {
        return answerQuestionData;
    }

    public void setAnswerQuestionData(String answerQuestionData) {
        this.answerQuestionData = answerQuestionData;
    }
}
