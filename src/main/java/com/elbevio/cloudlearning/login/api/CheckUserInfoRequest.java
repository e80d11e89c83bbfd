/*
 * Sends a POST to the checkUserInfo endpoint under AppConfig.apiBaseUrl with one form field, the
 * uid of the signed-in user, and passes the outcome to the caller's callback. Only the URL parts,
 * the request body and the response type are defined here; how the request is sent and parsed is
 * left to HttpRequest and RequestBuilder.
 */
package com.elbevio.cloudlearning.login.api;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class CheckUserInfoRequest extends HttpRequest<Object> {

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "supplyInfoApp/checkUserInfo";
    }

    /**
     * The uid is read from the ClUserInfo singleton when execute runs, not when the object is
     * built, so it belongs to whoever is signed in at send time.
     */
    public void execute(ResponseCallback<Object> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        requestBuilder.addFormField("uid", ClUserInfo.getInstance().getUid());
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument BaseResponse<Object> at
        // runtime, which a plain class literal would lose to erasure.
        return new TypeToken<BaseResponse<Object>>() {
        }.getType();
    }
}
