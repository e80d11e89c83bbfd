/*
 * Carries one points value, set only when the object is mapped, since there is no setter.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

public class AddScoreBean implements Serializable {

    private int points;

    public int getPoints() {
        return points;
    }
}
