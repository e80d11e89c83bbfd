/*
 * Sends OPTIONS with the body from BodyRequestBuilder.buildBody, which is an empty form when
 * nothing was set.
 */
package com.elbevio.bclib.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：Options方式
 */

public class OptionsRequest extends BodyRequestBuilder<OptionsRequest> {

    public OptionsRequest(String url) {
        super(url);
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.method("OPTIONS", body).build();
    }
}
