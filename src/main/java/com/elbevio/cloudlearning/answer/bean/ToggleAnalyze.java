/*
 * One toggleAnalyze item: a question id and the state that shows or hides its analysis.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * toggleAnalyze 的一项：显示或隐藏某道题的解析
 */
public class ToggleAnalyze implements Serializable {

    private String queId;
    private int state;
}
