/*
 * Read-only pair of a hot-update package's version string and resource URL; no setter or
 * constructor in the class fills them.
 */
package com.elbevio.cloudlearning.viewtools.bean;

import java.io.Serializable;

/**
 * 热更新包的最新版本和下载地址
 */
public class DownLoadSdkBean implements Serializable {

    private String version;
    private String resourceUrl;

    public String getVersion() {
        return version;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
