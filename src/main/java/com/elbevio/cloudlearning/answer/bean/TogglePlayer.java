/*
 * Parameter for togglePlayer: a control string and the index of the current source.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * togglePlayer 的参数：播放控制和当前播放的序号
 */
public class TogglePlayer implements Serializable {

    private String controlType;
    private int currentSrc;

    public TogglePlayer(String controlType, int currentSrc) {
        this.controlType = controlType;
        this.currentSrc = currentSrc;
    }
}
