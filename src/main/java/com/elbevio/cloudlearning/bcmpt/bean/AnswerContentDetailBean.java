/*
 * Pairs a question id with the answer content given for it, both read-only strings.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AnswerContentDetailBean implements Serializable {

    private String questionId;
    private String answerContent;

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerContent() {
        return answerContent;
    }
}
