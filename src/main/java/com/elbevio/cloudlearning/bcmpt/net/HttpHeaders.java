/*
 * Builds the header map for each request. User agent and app id are fixed once at class load,
 * while area, login token, device id and request id are read on every getHeaders call. deviceId
 * and serverTime are public static state written by DeviceInfo.initDeviceId and
 * HttpRequest.handleSuccess.
 */
package com.elbevio.cloudlearning.bcmpt.net;

import android.text.TextUtils;

import com.elbevio.bclib.util.DigestUtils;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HttpHeaders {
    public static final String userAgent;
    public static final String appId;
    public static String deviceId;
    public static long serverTime;//服务器时间戳

    private static String buildUserAgent() {
        return "CloudLearning/" + DeviceInfo.getAppVersionName(AppInitializer.application) + " (" +
                DeviceInfo.getDeviceType(AppInitializer.application) + "; Android " + DeviceInfo.getOsVersion() +
                "; Scale/" + DeviceInfo.getScreenDensity(AppInitializer.application) + ")";
    }

    static {
        // Runs at class load, so AppInitializer.application must already be set before HttpHeaders
        // is first used.
        userAgent = buildUserAgent();
        appId = AppConfig.apiToken;
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        headers.put("appId", appId);
        ClUserInfo userInfo = ClUserInfo.getInstance();
        if (!TextUtils.isEmpty(userInfo.getAreaCode())) {
            headers.put("area", userInfo.getAreaCode());
        }
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            headers.put("login-token", userInfo.getToken());
            // Admin mode repeats the same login token under ics-token.
            if (AppConfig.adminMode) {
                headers.put("ics-token", userInfo.getToken());
            }
        }
        // Until initDeviceId stores an id, each call sends a fresh random 32-char hex id, so the
        // value differs from request to request.
        if(deviceId == null) {
            headers.put("deviceId", DigestUtils.md5Hex(UUID.randomUUID().toString()).toLowerCase());
        }else{

            headers.put("deviceId",deviceId);
        }
        // Millisecond clock value, so calls within the same millisecond share a requestId.
        headers.put("requestId",String.valueOf(System.currentTimeMillis()));
        return headers;
    }
}
