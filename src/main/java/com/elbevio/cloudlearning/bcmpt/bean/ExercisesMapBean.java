package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 习题地图上的一个关卡
 */
public class ExercisesMapBean implements Serializable {

    private String id;
    private int num;

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }
}
