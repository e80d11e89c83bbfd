/*
 * Carries only an integer code. Unlike the other beans here, it is not Serializable.
 */
package com.elbevio.online.model.bean;

public class StatusBean {
    public int code;
}
