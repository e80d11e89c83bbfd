/*
 * Serializable login response read by GodLoginActivity. A non-empty errorMsg or an empty uid marks
 * a failed login; otherwise areaCode, loginToken, uid and esemobAcount are copied into the user
 * session.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginBean implements Serializable {

    private String errorMsg;
    private String uid;
    private String areaCode;
    private String loginToken;
    private String esemobAcount;
    private String esemobPassword;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUid() {
        return uid;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getEsemobAcount() {
        return esemobAcount;
    }

    public String getEsemobPassword() {
        return esemobPassword;
    }
}
