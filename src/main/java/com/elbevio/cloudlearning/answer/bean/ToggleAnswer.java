/*
 * Packages one question's answer state for sending. The answer body is an untyped Object, so any
 * structure can be attached, such as the nested data, img and keyword map in the sample.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

public class ToggleAnswer implements Serializable {

    /**
     * queId : 20052018011702661000i0
     * answer : {"data":["C"],"img":[],"keyword":[]}
     * logicQuesTypeId : TEXT_OBJECTIVE
     * subjectId : English
     * state : 1
     */

    private String queId;
    private String logicQuesTypeId;
    private String subjectId;
    private Object answer;

    private int state;


    /**
     * Parameter order differs from field order because state comes second, so the sample is built
     * as new ToggleAnswer(queId, 1, "TEXT_OBJECTIVE", "English", answer). logicQuesTypeId,
     * subjectId and answer have no accessors and are set only here.
     */
    public ToggleAnswer(String queId, int state, String logicQuesTypeId, String subjectId, Object answer) {
        this.queId = queId;
        this.state = state;
        this.logicQuesTypeId = logicQuesTypeId;
        this.subjectId = subjectId;
        this.answer = answer;
    }

    public ToggleAnswer() {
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


}
