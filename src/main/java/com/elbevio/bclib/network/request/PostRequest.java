package com.elbevio.bclib.network.request;

import java.io.File;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：Post方式
 */
public class PostRequest extends BodyRequestBuilder<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(Map<String, String> params) {
        for (String key : params.keySet()) {
            form(key, params.get(key));
        }
        return this;
    }

    /**
     * Turns the body into a multipart form that carries the form fields set so far as well.
     */
    public PostRequest addFile(String key, File file) {
        multipartParams.putAll(formParams);
        return multipartFile(key, file);
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.post(body).build();
    }
}
