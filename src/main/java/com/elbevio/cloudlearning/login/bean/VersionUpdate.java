/*
 * Serializable description of an app update: a download URL, a title and content text, plus two
 * boolean flags, updateStatus and forceStatus, each exposed through a getter.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class VersionUpdate implements Serializable {

    private String url;
    private String title;
    private String content;
    private boolean updateStatus;
    private boolean forceStatus;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean getUpdateStatus() {
        return updateStatus;
    }

    public boolean getForceStatus() {
        return forceStatus;
    }
}
