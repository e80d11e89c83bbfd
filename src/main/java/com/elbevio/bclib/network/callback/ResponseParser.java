/*
 * Base for callbacks that build their result straight from the OkHttp Response; CallResult calls
 * parse and reports an IOException as failure.
 */
package com.elbevio.bclib.network.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 类描述：处理数据格式
 */
public abstract class ResponseParser<T> extends CallbackAdapter<T> {

    public abstract T parse(Response response) throws IOException;
}
