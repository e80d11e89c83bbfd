/*
 * Builds HEAD requests: buildBody returns null, so buildCall adds no progress wrapper and
 * buildRequest ignores its argument; chained setters return the raw base type.
 */
package com.elbevio.bclib.network.request;

import com.elbevio.bclib.network.core.RequestBuilder;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：head方式
 */

public class HeadRequest extends RequestBuilder {

    public HeadRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.head().build();
    }
}
