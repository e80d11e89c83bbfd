/*
 * Maps one question type string to an integer commit type, read-only through getters.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 题型对应的提交类型
 */
public class CommitTypeBean implements Serializable {

    private String questionType;
    private int commitType;

    public String getQuestionType() {
        return questionType;
    }

    public int getCommitType() {
        return commitType;
    }
}
