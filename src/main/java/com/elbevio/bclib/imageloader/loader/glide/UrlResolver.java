/*
 * Prefixes ImageConfig.baseUrl to relative image paths before Glide loads them.
 */
package com.elbevio.bclib.imageloader.loader.glide;

import android.text.TextUtils;

import com.elbevio.bclib.imageloader.config.ImageConfig;

public class UrlResolver {


    /**
     * Paths containing http: or https: are left alone; others get baseUrl prepended with no
     * separator added.
     */
    public static String resolve(String path) {
        boolean isUrl = false;
        if (!TextUtils.isEmpty(path)) {
            isUrl = (path.contains("http:") || path.contains("https:"));
        }
        // 非空且不是完整地址时拼接 baseUrl
        if (!TextUtils.isEmpty(path) && !isUrl && !TextUtils.isEmpty(ImageConfig.baseUrl)) {
            path = ImageConfig.baseUrl + path;
        }
        return path;
    }
}
