/*
 * Holds one set of temporary storage credentials as three read-only strings, filled by
 * deserialization because there are no setters.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 阿里云 STS 临时凭证，三个值都是加密串，用前由 CryptoUtils 解密
 */
public class AliYunTokenBean implements Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String token;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getToken() {
        return token;
    }
}
