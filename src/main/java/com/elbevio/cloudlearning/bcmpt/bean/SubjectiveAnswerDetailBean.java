package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class SubjectiveAnswerDetailBean implements Serializable {

    private String questionId;

    public String getQuestionId() {
        return questionId;
    }
}
