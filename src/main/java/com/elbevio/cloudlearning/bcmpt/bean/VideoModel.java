/*
 * Holds one video's url, read-only with no setter.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 播放列表里的一个视频
 */
public class VideoModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
