package com.elbevio.bclib.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：delete方式
 */
public class DeleteRequest extends BodyRequestBuilder<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public Request buildRequest(RequestBody body) {
        // Uses OkHttp's delete with the supplied body parameter.
        return requestBuilder.delete(body).build();
    }
}
