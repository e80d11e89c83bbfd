package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's video host (iqiyi, at AppConfig.iqiyiUrl), which can't be had here: it issues
 * access tokens to the app's key and secret, refuses an expired token with A21324 and renews it
 * for its refresh token, and answers a known video id (resources/standin/videos.json) with its
 * play URLs by format and definition, under "download/" of the server. Tokens live two hours;
 * expireTokens lets that time pass. The paths called are kept for reading back.
 */
public class IqiyiRoutes {

    private static final String OK = "A00000";
    private static final String EXPIRED = "A21324";
    private static final long TOKEN_MILLIS = 2 * 60 * 60 * 1000;

    /**
     * Access token to the time it expires, and refresh token to its access token.
     */
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();
    private final Map<String, String> refreshes = new ConcurrentHashMap<>();
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    IqiyiRoutes(final StandInServer server) {
        server.openRoute("iqiyi/iqiyi/authorize", call -> {
            calls.add(call.path);
            if (!AppConfig.analyticsAppKey.equals(call.param("client_id")) || !AppConfig.analyticsAppSecret.equals(call.param("client_secret"))) {
                return fail("A21301", "应用未授权");
            }
            return token();
        });
        server.openRoute("iqiyi/oauth2/token", call -> {
            calls.add(call.path);
            String access = call.param("grant_type") == null ? null : refreshes.remove(call.param("grant_type"));
            if (access == null || !AppConfig.analyticsAppKey.equals(call.param("client_id"))) {
                return fail("A21325", "refresh token 无效");
            }
            expiries.remove(access);
            return token();
        });
        server.openRoute("iqiyi/file/urllist", call -> {
            calls.add(call.path);
            Long expiry = call.param("access_token") == null ? null : expiries.get(call.param("access_token"));
            if (expiry == null) {
                return fail("A21323", "access token 无效");
            }
            if (expiry <= System.currentTimeMillis()) {
                return fail(EXPIRED, "access token 已过期");
            }
            JsonElement video = server.data.file("videos").getAsJsonObject().get(call.param("file_id"));
            if (video == null) {
                return fail("A21331", "视频不存在");
            }
            JsonObject formats = video.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> format : formats.entrySet()) {
                for (Map.Entry<String, JsonElement> url : format.getValue().getAsJsonObject().entrySet()) {
                    url.setValue(new JsonPrimitive(AppConfig.serverUrl + "download/" + url.getValue().getAsString()));
                }
            }
            return answer(formats);
        });
    }

    /**
     * Every token issued so far has expired.
     */
    public void expireTokens() {
        for (String access : expiries.keySet()) {
            expiries.put(access, 0L);
        }
    }

    private JsonObject token() {
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", UUID.randomUUID().toString());
        token.addProperty("refreshToken", UUID.randomUUID().toString());
        expiries.put(token.get("accessToken").getAsString(), System.currentTimeMillis() + TOKEN_MILLIS);
        refreshes.put(token.get("refreshToken").getAsString(), token.get("accessToken").getAsString());
        return answer(token);
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject answer = ok(data);
        answer.addProperty("code", OK);
        return answer;
    }
}
