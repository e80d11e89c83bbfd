/*
 * Serializable record of one question's outcome: it pairs a question id with an int state, a level
 * id and a map from string keys to integer lists. It does no checking or derivation, so the
 * meaning of each code is fixed by the callers that fill it.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QuestionRightOrError implements Serializable {
    private String queId;
    private int state;

    private String levelId;
    private Map<String, List<Integer>> compositeJudge;

    public QuestionRightOrError() {

    }

    /**
     * Sets only the id; state stays 0 and the other fields stay null until their setters run.
     */
    public QuestionRightOrError(String queId) {
        this.queId = queId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public Map<String, List<Integer>> getCompositeJudge() {
        return compositeJudge;
    }

    public void setCompositeJudge(Map<String, List<Integer>> compositeJudge) {
        this.compositeJudge = compositeJudge;
    }


    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "QuestionRightOrError{" +
                "queId='" + queId + '\'' +
                ", state=" + state +
                ", compositeJudge=" + compositeJudge +
                '}';
    }
}
