package com.elbevio.cloudlearning.bcmpt.config;

/**
 * 服务器地址与接口密钥。所有地址都由 serverUrl 这一个设置得出，默认指向本机。
 */
public class AppConfig {

    /**
     * The one host setting: every service below lives under it.
     */
    public static String serverUrl = "http://127.0.0.1:18090/";

    public static String apiBaseUrl = serverUrl + "api/";
    public static String loginUrl = serverUrl + "login/";
    public static String usUrl = serverUrl + "us/";
    public static String iqiyiUrl = serverUrl + "iqiyi/";
    public static String logsUrl = serverUrl + "logs/";

    /**
     * Sent as the appId header.
     */
    public static String apiToken = "cloudlearning-app";
    /**
     * Seed of the DES key that DesCipher uses.
     */
    public static String apiKey = "cloudlearning-key";
    /**
     * Appended to the MD5 signature of the password-reset requests.
     */
    public static String apiSecret = "cloudlearning-secret";
    public static String analyticsAppKey = "cloudlearning-video";
    public static String analyticsAppSecret = "cloudlearning-video-secret";

    /**
     * 3 is production; anything else is the test environment.
     */
    public static int environment = 1;

    /**
     * Admin ("god") login instead of the student login.
     */
    public static boolean adminMode = false;
}
