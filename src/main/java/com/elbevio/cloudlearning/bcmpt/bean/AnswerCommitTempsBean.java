package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AnswerCommitTempsBean implements Serializable {

    private String levelQuestionId;

    public String getLevelQuestionId() {
        return levelQuestionId;
    }
}
