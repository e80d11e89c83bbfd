/*
 * Sends PUT; OkHttp rejects PUT without a body, and buildBody always supplies one, an empty form
 * by default.
 */
package com.elbevio.bclib.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：put请求方式
 */
public class PutRequest extends BodyRequestBuilder<PutRequest> {
    public PutRequest(String url) {
        super(url);
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.put(body).build();
    }
}
