/*
 * Pairs a question identifier with a list of integer rectify states, as in the sample with the
 * single state 1. The list is stored and returned by reference, not copied.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;
import java.util.List;

public class ToggleInteraction implements Serializable {

    /**
     * queId : 20080d921e24d7219857fe81b57e3e3c0df2d
     * rectifyState : [1]
     */

    private String queId;
    private List<Integer> rectifyState;

    /**
     * The no-argument constructor, like passing null here, leaves rectifyState null, so readers
     * must check it before use.
     */
    public ToggleInteraction(String queId, List<Integer> rectifyState) {
        this.queId = queId;
        this.rectifyState = rectifyState;
    }

    public ToggleInteraction() {
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public List<Integer> getRectifyState() {
        return rectifyState;
    }

    public void setRectifyState(List<Integer> rectifyState) {
        this.rectifyState = rectifyState;
    }


}
