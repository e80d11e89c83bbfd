package com.elbevio.cloudlearning.bcmpt.net;

//主要用来描述请求出错原因
public class ErrorCode {
    //自定义错误码ERROR_XXX
    //请求错误，参数不对
    public static String ERROR_INVALID_REQUEST = "001";
    //服务器错误
    public static String ERROR_NETWORK = "002";
    //解析错误
    public static String ERROR_PARSE = "003";
    //网络请求出错
    public static String ERROR_NETWORK_FAILURE = "004";
    //未知错误
    public static String ERROR_UNKNOWN = "8999";
}
