package com.elbevio.online.model.api;

/**
 * 访问网络接口的基类
 */

public abstract class BaseApi {
}
