/*
 * Parameter for toggleFeedback. It is set only through the constructor.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * toggleFeedback 的参数：是否显示解析反馈，题号、帮助页和题目序号
 */
public class ToggleFeedback implements Serializable {

    private String isShow;
    private int orderNum;
    private String helpUrl;
    /**
     * An int here, while most other beans carry question ids as strings.
     */
    private int queId;

    public ToggleFeedback(String isShow, int orderNum, String helpUrl, int queId) {
        this.isShow = isShow;
        this.orderNum = orderNum;
        this.helpUrl = helpUrl;
        this.queId = queId;
    }
}
