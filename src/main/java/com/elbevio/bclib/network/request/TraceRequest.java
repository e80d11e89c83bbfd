/*
 * Builds TRACE requests with no body: buildBody returns null, so buildRequest receives null and
 * buildCall adds no progress wrapper; chained setters return the raw base type.
 */
package com.elbevio.bclib.network.request;

import com.elbevio.bclib.network.core.RequestBuilder;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：TRACE方式
 */

public class TraceRequest extends RequestBuilder {

    public TraceRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.method("TRACE", body).build();
    }
}
