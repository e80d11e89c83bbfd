/*
 * Posts a caller-built answer string as the raw request body to the commitAnswer endpoint with the
 * shared headers, and reads back a response whose payload is typed only as Object. execute passes
 * this object to the builder along with the callback, and the overrides below supply the path,
 * base URL and response type.
 */
package com.elbevio.cloudlearning.answer.c;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class CommitAnswerRequest extends HttpRequest<Object> {

    /**
     * Sent as is, and unlike the sibling requests no student id or name is added, so the string
     * must already carry them if the server needs them.
     */
    private String answerContent;

    public CommitAnswerRequest(String answerContent) {
        this.answerContent = answerContent;
    }

    @Override
    protected String getPath() {
        return "commitAppServer/commitAnswer";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<Object> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        requestBuilder.setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .setBodyText(answerContent)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<Object>>() {
        }.getType();
    }

}
