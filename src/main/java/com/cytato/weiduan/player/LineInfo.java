/*
 * Describes one playable stream line with its URL, fallback URL, id and supplier, and derives the
 * host and stream id from the URL.
 */
package com.cytato.weiduan.player;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LineInfo {
    private String host;
    private String playUrl;
    private String streamid;

    private String ngbUrl;//播放地址
    private String url;
    private String lineId;
    private String supplier;//线路供应商

    private Pattern rtmpUrlPattern = Pattern.compile("^rtmp://([^/:]+)(:(\\d+))*/([^/]+)(/(.*))*$");

    public String getPlayUrl() {
        return !TextUtils.isEmpty(url) ? url : ngbUrl;
    }

    public String getHost() {
        // Returns null for any play URL that is not in rtmp form.
        Matcher matcher = rtmpUrlPattern.matcher(getPlayUrl());
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return null;
    }

    public String getStreamid() {
        if (!TextUtils.isEmpty(url)) {
            // Takes the text after the last slash, or the whole url when it has no slash, since
            // lastIndexOf then gives -1. The result is cached, so an empty url returns the last
            // cached value, or null.
            streamid = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return streamid;
    }

    public String getNgbUrl() {
        return ngbUrl;
    }

    public void setNgbUrl(String ngbUrl) {
        this.ngbUrl = ngbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public LineInfo(String url, String lineId, String supplier) {
        this.url = url;
        this.lineId = lineId;
        this.supplier = supplier;
    }
}
