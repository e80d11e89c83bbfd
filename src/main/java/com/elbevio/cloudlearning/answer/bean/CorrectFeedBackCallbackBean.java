/*
 * Data the page passes when correction feedback is clicked: the question id, the div id and an
 * all-correct flag.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 页面点了订正反馈时传来的数据
 */
public class CorrectFeedBackCallbackBean implements Serializable {

    private String queId;
    private String divId;
    private String isAllCorrect;
}
