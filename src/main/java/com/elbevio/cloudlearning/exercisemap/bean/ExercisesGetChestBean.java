/*
 * Read-only holder of the score that a treasure box claim grants.
 */
package com.elbevio.cloudlearning.exercisemap.bean;

import java.io.Serializable;

/**
 * 领取宝箱得到的积分
 */
public class ExercisesGetChestBean implements Serializable {

    private int score;

    public int getScore() {
        return score;
    }
}
