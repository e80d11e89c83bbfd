/*
 * Serializable per-question snapshot holding a question id, a submit flag, an int position, an int
 * state and a map of UserAnswer objects keyed by string. It has no no-argument constructor, so
 * every instance starts from the four core values.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.Map;

public class QuestionState  implements Serializable  {
    private boolean downSubmit;
    private int position;
    private int state ;
    private String queId;
    private Map<String ,UserAnswer> userAnswers;

    /**
     * Leaves userAnswers null, so readers of getUserAnswers must handle null.
     */
    public QuestionState(String queId, boolean downSubmit, int position, int state) {
        this.position = position;
        this.queId =queId;
        this.state = state;
        this.downSubmit = downSubmit;

    }

    /**
     * Keeps the passed map itself rather than a copy, so later changes to that map show through
     * this object.
     */
    public QuestionState(String queId, boolean downSubmit, int position, int state, Map<String ,UserAnswer> userAnswers) {
        this.position = position;
        this.queId =queId;
        this.downSubmit = downSubmit;
        this.state = state;
        this.userAnswers = userAnswers;

    }

    public boolean isDownSubmit() {
        return downSubmit;
    }

    public void setDownSubmit(boolean downSubmit) {
        this.downSubmit = downSubmit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Map<String, UserAnswer> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(Map<String, UserAnswer> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }
}
