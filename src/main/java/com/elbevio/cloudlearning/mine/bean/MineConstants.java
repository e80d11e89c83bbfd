/*
 * Collects fixed values for this package: a default size of 20, an int code, two path-style key
 * strings and the text that marks success.
 */
package com.elbevio.cloudlearning.mine.bean;

public class MineConstants {
    public static final int DEFAULT_SIZE = 20;
    public static final int RICHSACNCODE = 5;
    /**
     * 扫码获得的积分值
     */
    public static final String RICHSCAN_POINT_NUM = "richscan/pointnum";
    /**
     * 扫码的提示语
     */
    public static final String RICHSCAN_TIPS = "richscan/tips";
    /**
     * 扫码充值成功标示
     */
    public static final String RICHSCAN_SUCCED = "充值成功";
}
