/*
 * Builds the endpoint URLs the client calls. A static initializer sets four base URLs: passport,
 * API, statistics and chat. Each instance then appends fixed paths to those bases in its field
 * initializers. The static block assigns every base three times in order, so only the last
 * assignment, built from AppConfig.serverUrl, takes effect. Class initialization finishes before
 * any constructor runs, so each new instance reads those final base values.
 */
package com.elbevio.online.model;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;

public class UrlConfig {

    /**
     * Joined directly to the host strings, which begin with "://", so "https" plus
     * "://api.example/mobileapp" forms a full origin and path.
     */
    public static String scheme = "https";
    public static String testPassportHost = "://test-passport.example";
    public static String prodPassportHost = "://passport.example";

    public static String passportBaseUrl;
    public static String testStatisticsBaseUrl;
    public static String prodStatisticsBaseUrl;
    public static String statisticsBaseUrl;
    public static String testApiHost;
    public static String prodApiHost;
    public static String apiBaseUrl;
    public static String testChatHost;
    public static String prodChatHost;
    public static String chatBaseUrl;

    /**
     * Instance fields are evaluated once, at construction. Reassigning a public static base later
     * changes only UrlConfig objects created after that.
     */
    public String loginUrl = passportBaseUrl + "/api/passport/login";
    public String checkLoginUrl = passportBaseUrl + "/api/passport/check_login";
    public String willLiveListUrl = apiBaseUrl + "/v1/api/willLiveList";
    public String noticeUrl = apiBaseUrl + "/v1/api/getNotice";

    public String serverTimeUrl = apiBaseUrl + "/v1/api/getServerTime";//获取服务器时间
    public String checkinCheckUrl = apiBaseUrl + "/v1/api/checkinCheck";//签到
    public String checkinArriveUrl = apiBaseUrl + "/v1/api/checkinArrive";
    public String initStudentClassroomUrl = apiBaseUrl + "/v1/api/initStudentClassroom";

    public String redBagUrl = apiBaseUrl + "/v1/api/getRedBag";//获取红包
    public String revertRedBagGameUrl = apiBaseUrl + "/v1/api/revertRedBagGame";

    public String questionListUrl = apiBaseUrl + "/v1/api/questionList";//答题列表
    /**
     * Unlike the answer URLs around it, this one is built on the passport base, not the API base.
     */
    public String sendOnlineUrl = passportBaseUrl + "/api/class/send_online";
    public String putAnswerUrl = apiBaseUrl + "/v1/api/putAnswer";//提交答案
    public String queAnswerUrl = apiBaseUrl + "/v1/api/queAnswer";
    public String finishAnswerUrl = apiBaseUrl + "/v1/api/finishAnswer";//答题完成接口

    public String studentEndStreamStatusUrl = apiBaseUrl + "/v1/api/getStudentEndStreamStatus";//学生直辅流状态接口
    public String studentPullStreamsUrl = apiBaseUrl + "/v1/api/getStudentPullStreams";//学生拉流接口
    public String studentEndStreamTypeUrl = apiBaseUrl + "/v1/api/getStudentEndStreamType";//学生直辅流类型

    public String revertAnswerUrl = apiBaseUrl + "/v1/api/revertAnswer";

    /**
     * The only URL built on the chat base.
     */
    public String messageListUrl = chatBaseUrl + "/message/getList";

    static {
        // Each base is written three times below and the last write wins. The test and production
        // hosts therefore stay in their own fields but never reach a URL.
        passportBaseUrl = scheme + testPassportHost;
        testStatisticsBaseUrl = "https://test-stats.example";
        prodStatisticsBaseUrl = "https://stats.example";
        statisticsBaseUrl = testStatisticsBaseUrl;
        testApiHost = "://test-api.example/mobileapp";
        prodApiHost = "://api.example/mobileapp";
        apiBaseUrl = scheme + testApiHost;
        testChatHost = "://test-im.example";
        prodChatHost = "://im.example";
        chatBaseUrl = scheme + "://im.example";
        // the production hosts replace the test hosts
        passportBaseUrl = scheme + prodPassportHost;
        apiBaseUrl = scheme + prodApiHost;
        statisticsBaseUrl = prodStatisticsBaseUrl;
        chatBaseUrl = scheme + prodChatHost;
        // every host lives under the one server setting, which points at this machine
        passportBaseUrl = AppConfig.serverUrl + "xcs-passport";
        apiBaseUrl = AppConfig.serverUrl + "xcs/mobileapp";
        statisticsBaseUrl = AppConfig.serverUrl + "xcs-stats";
        chatBaseUrl = AppConfig.serverUrl + "xcs-im";
    }
}
