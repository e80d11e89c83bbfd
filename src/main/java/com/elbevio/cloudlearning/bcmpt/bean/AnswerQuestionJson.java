/*
 * Read-only view of one parsed question file. All fields are private with getters only, so values
 * come only from deserialization.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerQuestionJson implements Serializable {

    /**
     * 题目文件的 JSON：题目 id、学科、题型，解析和批改的标记，讲解视频
     */
    private String queId;
    private String subjectId;
    private String logicQuesTypeId;
    private boolean hAnalysisResult;
    /**
     * Integer flag, not a boolean; its codes are not defined here.
     */
    private int isCorrected;
    private String understandType;
    private String videoUrl;
    /**
     * 每空的正确答案，交给判题脚本
     */
    private List<String> rightAnswers;

    public String getQueId() {
        return queId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getLogicQuesTypeId() {
        return logicQuesTypeId;
    }

    public boolean isHAnalysisResult() {
        return hAnalysisResult;
    }

    public int getIsCorrected() {
        return isCorrected;
    }

    public String getUnderstandType() {
        return understandType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returned as stored, without a copy. The list order is the blank order, and the judge script
     * pairs it with the student's answers in that order.
     */
    public List<String> getRightAnswers() {
        return rightAnswers;
    }
}
