/*
 * Holds an access token and a refresh token as read-only strings, kept on ClUserInfo for the
 * session.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 爱奇艺开放平台的访问令牌
 */
public class QiYiTokenBean implements Serializable {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
