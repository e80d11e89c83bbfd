/*
 * Builds GET requests: buildBody returns null, so buildCall skips the progress wrapper and
 * buildRequest ignores its argument; chained setters return the raw base type.
 */
package com.elbevio.bclib.network.request;

import com.elbevio.bclib.network.core.RequestBuilder;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：Get方式
 */

public class GetRequest extends RequestBuilder {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.get().build();
    }
}
