/*
 * Holds the preparation level's status as a string, so "1" must be matched as text.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class ExercisesPreLevelStatusBean implements Serializable {

    /**
     * "1": the preparation level is open.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
