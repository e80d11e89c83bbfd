/*
 * Sends PATCH; OkHttp rejects PATCH without a body, and buildBody always supplies one, an empty
 * form by default.
 */
package com.elbevio.bclib.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：Patch方式
 */
public class PatchRequest extends BodyRequestBuilder<PatchRequest> {

    public PatchRequest(String url) {
        super(url);
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.patch(body).build();
    }
}
