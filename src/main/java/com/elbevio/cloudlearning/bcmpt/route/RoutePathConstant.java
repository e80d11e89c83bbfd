/*
 * Holds the route path strings that RouteManager.build(String) passes to ARouter, grouped in
 * nested types by feature area. Each path has the form "/group/name"; ARouter takes the first
 * segment as the route's group and loads a group's routes together the first time one of them is
 * asked for, so the path decides the group, not the nested type it sits in. Paths are matched as
 * exact strings, including case.
 */
package com.elbevio.cloudlearning.bcmpt.route;

/**
 * Fields in these nested interfaces are implicitly public, static and final, so callers read them
 * as RoutePathConstant.Login.ACTIVITY_LOGIN and so on.
 */
public interface RoutePathConstant {

    /**
     * Every path here is in the "login" group; the last two are named as services rather than
     * activities.
     */
    interface Login{
        /**
         * 登录
         */
        String ACTIVITY_LOGIN = "/login/login";
        /**
         * 补全个人信息
         */
        String ACTIVITY_COMPLETE = "/login/completeInfo";
        /**
         * 神之注册
         */
        String ACTIVITY_GOD_LOGIN = "/login/godlogin";
        /**
         * 找回密码
         */
        String ACTIVITY_FIND_PASSWORD = "/login/findPassword";
        /**
         * 输入验证码
         */
        String ACTIVITY_INPUT_CAPTCHA = "/login/inputCaptcha";
        /**
         * 输入新密码
         */
        String ACTIVITY_INPUT_NEW_PASSWORD = "/login/inputNewPassword";

        /**
         * DialogTest
         */
        String ACTIVITY_DIALOG_TEST = "/login/dialogTest";

        /**
         * Shop
         */
        String ACTIVITY_SHOP = "/login/shop";
        /**
         * 爱奇艺
         */
        String ACTIVITY_IQIYI = "/login/iqiyi";

        /**
         * Video
         */
        String ACTIVITY_VIDEO = "/login/video";

        /**
         * Video
         */
        String ACTIVITY_VIDEO2 = "/login/video2";
        /**
         * SinglePoint
         */
        String ACTIVITY_SINGLE_POINT = "/login/singlePoint";

        /**
         * DownloadSdk
         */
        String ACTIVITY_DOWNLOAD_SDK = "/login/downloadSdk";

        /**
         * WebView
         */
        String ACTIVITY_WEBVIEW = "/login/WebView";


        /**
         * 退出登录
         */
        String LOGOUT_SERVICE = "/login/logoutService";

        /**
         * 登录用户信息
         */
        String LOGIN_USER_INFO = "/login/loginUserInfo";
    }


    interface Mine{
        /**
         * 主页面
         */
        String ACTIVITY_MINE = "/mine/mine";
        /**
         * 消息中心
         */
        String ACTIVITY_MESSAGES = "/mine/messages";

        /**
         * 鼓励金
         */
        String ACTIVITY_REWARD_POINTS = "/mine/rewardspoints";

        /**
         * 鼓励金帮助
         */
        String ACTIVITY_REWARD_POINTS_HELP = "/mine/rewardspointshelp";

        /**
         * 扫一扫
         */
        String ACTIVITY_RICHSCAN = "/mine/richsacn";

    }

    /**
     * The group here is "map", not the interface's name.
     */
    interface ExeMap{
        /**
         * 习题位置
         */
        String ACTIVITY_EXERCISES_MAP = "/map/exercisesmap";
    }

    /**
     * Both paths share the "selc" group.
     */
    interface SelectClass{
        /**
         * 课表
         */
        String ACTIVITY_SELECT_CLASS = "/selc/selectclass";
        /**
         * 课程目录
         */
        String ACTIVITY_SELECT_COURSE = "/selc/selectcourse";
    }

    /**
     * Screen paths and the two service paths at the end all share the "answer" group.
     */
    interface Answer{

        /**
         * 答案
         */
        String ACTIVITY_ANSWER = "/answer/answerActivity";
        /**
         * 高拍仪--答案
         */
        String ACTIVITY_CAPTURE_ANSWER = "/answer/captureAnswer";

        /**
         * 高拍仪--答案(测试)
         */
        String ACTIVITY_TEST_ANSWER = "/answer/answerTestActivity";

        /**
         * 阿里云上传
         */
        String ACTIVITY_ALIYUN_UPLOAD = "/answer/aliYunUpload";

        /**
         * 答案页
         */
        String ACTIVITY_XD_ANSWER_PAGE = "/answer/xdAnswerpage";

        /**
         * 答案页(测试)
         */
        String ACTIVITY_TEST_XD_ANSWER= "/answer/xdanswerTestActivity";

        /**
         * 提交答案(测试)
         */
        String ACTIVITY_COMMIT_ANSWER= "/answer/commitAnswerTestActivity";

        /**
         * 清理本地数据
         */
        String CLEAN_DATA_SERVICE = "/answer/cleanDataService";
        /**
         * 加载阅卷的JS文件
         */
        String LOAD_JUDGE_JS_SERVICE = "/answer/loadJudgeJsService";
    }


    /**
     * A single path in the "game" group.
     */
    interface Game{
        /**
         * 游戏页面
         */
        String ACTIVITY_GAME = "/game/gameActivity";
    }


    /**
     * 服务中心
     */
    abstract class Service{
        /**
         * Service is an abstract class, not an interface, so its constants need the explicit
         * public static final; its two paths fall in different groups, "xxx" and "service".
         */
        public static final String SERVICE_DEGRADE = "/xxx/xxx";
        /**
         * RouteManager's withObject finds the serializer by the SerializationService type, not by
         * this path.
         */
        public static final String SERVICE_JSON = "/service/json";
    }

}
