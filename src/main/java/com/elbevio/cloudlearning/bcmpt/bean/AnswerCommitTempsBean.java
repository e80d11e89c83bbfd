/*
 * Records the saved interim state of one level question's answer, keyed by its level question id,
 * with read-only fields.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AnswerCommitTempsBean implements Serializable {

    private String levelQuestionId;
    /**
     * 主观题暂存的状态：1 已作答，5 批改中
     */
    private int status;

    public String getLevelQuestionId() {
        return levelQuestionId;
    }

    public int getStatus() {
        return status;
    }
}
