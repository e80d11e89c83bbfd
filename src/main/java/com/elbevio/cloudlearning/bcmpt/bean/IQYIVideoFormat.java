/*
 * Maps a JSON object with "mp4" and "m3u8" keys to two IQYIVideoUrlBean values, one per key, each
 * exposed through its own getter and setter pair.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

public class IQYIVideoFormat {
    @SerializedName("mp4")
    private IQYIVideoUrlBean mp4Url;
    @SerializedName("m3u8")
    private IQYIVideoUrlBean m3u8Url;

    /**
     * The accessor names getMp/setMp and getMu/setMu do not follow the field names, so Java bean
     * tools that derive property names from getters see mp and mu, not mp4Url or m3u8Url.
     */
    public IQYIVideoUrlBean getMp() {
        return mp4Url;
    }

    public void setMp(IQYIVideoUrlBean mp4Url) {
        this.mp4Url = mp4Url;
    }

    public IQYIVideoUrlBean getMu() {
        return m3u8Url;
    }

    public void setMu(IQYIVideoUrlBean m3u8Url) {
        this.m3u8Url = m3u8Url;
    }
}
