/*
 * Read-only box state: star totals and two flags where 1 means set. The map checks hadRecive
 * before status, and it draws a closed box only when totalStarCount is above 0 and every star is
 * finished.
 */
package com.elbevio.cloudlearning.exercisemap.bean;

import java.io.Serializable;

/**
 * 课程的宝箱：关卡完成一个得一颗星，星星集满即可领取
 */
public class TreasureBoxBean implements Serializable {

    private int totalStarCount;
    private int finishedStarCount;
    /**
     * 1 已领取
     */
    private int hadRecive;
    /**
     * 1 已过期
     */
    private int status;

    public int getTotalStarCount() {
        return totalStarCount;
    }

    public int getFinishedStarCount() {
        return finishedStarCount;
    }

    public int getHadRecive() {
        return hadRecive;
    }

    public int getStatus() {
        return status;
    }
}
