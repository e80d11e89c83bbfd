/*
 * Holds one sub-question's answer as it is submitted, one item of answerContent. Every field is
 * set only through the constructor, and the class has no getters.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交时一道小题的作答，序列化为 answerContent 的一项
 */
public class CommitUserAnswerBean implements Serializable {

    private String queId;
    private int type;
    private int logicType;
    private List<String> data;
    private String subjectId;

    public CommitUserAnswerBean(String queId, int type, int logicType, List<String> data, String subjectId) {
        this.queId = queId;
        this.type = type;
        this.logicType = logicType;
        this.data = data;
        this.subjectId = subjectId;
    }
}
