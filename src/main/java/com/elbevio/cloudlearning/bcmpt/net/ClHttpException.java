/*
 * Checked exception for a failed API call. It keeps the error code and the raw data object beside
 * the message.
 */
package com.elbevio.cloudlearning.bcmpt.net;

/**
 * 接口错误：错误码、给用户看的信息和服务器返回的 data
 */
public class ClHttpException extends Exception {

    private final String code;
    private final Object data;

    public ClHttpException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /**
     * The text shown on the login screens.
     */
    public String getLoginMsg() {
        return getMessage();
    }
}
