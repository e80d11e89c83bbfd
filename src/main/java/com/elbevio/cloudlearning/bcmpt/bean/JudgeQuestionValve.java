/*
 * Immutable package of one question for the judge script. The constructor stores the given lists
 * by reference, so later changes to them show through.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交给判题脚本 judge.js 的一道题：题目 id、题型、学生的作答和正确答案，按空一一对应
 */
public class JudgeQuestionValve implements Serializable {

    private String queId;
    private String logicQuesTypeId;
    /**
     * Paired with rightAnswers by index, so answers[1] is judged against rightAnswers[1].
     */
    private List<String> answers;
    private List<String> rightAnswers;

    public JudgeQuestionValve(String queId, String logicQuesTypeId, List<String> answers, List<String> rightAnswers) {
        this.queId = queId;
        this.logicQuesTypeId = logicQuesTypeId;
        this.answers = answers;
        this.rightAnswers = rightAnswers;
    }
}
