/*
 * Generic JSON envelope that Gson fills for every response; HttpRequest reads its code, messages
 * and data to decide between success and error.
 */
package com.elbevio.cloudlearning.bcmpt.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = -3713720403431013971L;
    @SerializedName(value = "code")
    public String code;
    @SerializedName(value = "data")
    public T data;
    @SerializedName("message")
    public String message;
    /**
     * Filled from the JSON key rlt.
     */
    @SerializedName("rlt")
    public boolean result;
    @SerializedName("show")
    public boolean show;
    /**
     * Filled from showMessageApp; buildException prefers it over message when choosing error text.
     */
    @SerializedName("showMessageApp")
    public String showMessage;

}
