/*
 * Wraps the status string returned for redone objective questions, together with an optional
 * failure text, behind plain accessors.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * function:客观题做完，补做客观题返回来的状态
 *
 */

public class FixUpObjectiveBean implements Serializable {
    /**
     * The flag is a String, so compare iSSuccess against these constants with equals.
     */
    public static final String SUCCESS = "1";
    public static final String FAIL = "0";

    /**
     * 上传成功:1
     * 上传错误:0
     */
    private String iSSuccess;

    private String failText;

    public String getFailText() {
        return failText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    /**
     * This is the only constructor, so callers must supply the status up front. failText stays
     * null until setFailText is called.
     */
    public FixUpObjectiveBean(String iSSuccess) {
        this.iSSuccess = iSSuccess;
    }

    public String getiSSuccess() {
        return iSSuccess;
    }

    public void setiSSuccess(String iSSuccess) {
        this.iSSuccess = iSSuccess;
    }
}
