/*
 * Lists the HTTP methods with a flag telling whether each sends a request body; GET, HEAD and
 * TRACE do not.
 */
package com.elbevio.bclib.network.model;

/**
 * 请求方式，hasBody 为 true 的方式由 BodyRequestBuilder 发送
 */
public enum HttpMethod {
    GET(false), PUT(true), HEAD(false), PATCH(true), TRACE(false), POST(true), OPTIONS(true), DELETE(true);

    private final boolean hasBody;

    HttpMethod(boolean hasBody) {
        this.hasBody = hasBody;
    }

    public boolean hasBody() {
        return hasBody;
    }
}
