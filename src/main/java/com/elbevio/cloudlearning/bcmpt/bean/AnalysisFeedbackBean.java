/*
 * Describes feedback on one question: the question id, a content string and an integer type.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AnalysisFeedbackBean implements Serializable {

    /**
     * Id of the question this feedback belongs to.
     */
    private String questionId;
    /**
     * "-1" marks a question that got feedback.
     */
    private String content;
    private int type;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
