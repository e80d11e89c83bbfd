/*
 * Calls oauth2/token on the iqiyiUrl host to obtain a new QiYiTokenBean. It sends the client id
 * from AppConfig and the refresh token already stored in ClUserInfo, without the shared headers.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.QiYiTokenBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class QiYiTokenRefreshRequest extends HttpRequest<QiYiTokenBean> {

    public void execute(ResponseCallback<QiYiTokenBean> callback) {
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .addFormField("client_id", AppConfig.analyticsAppKey)
                .addFormField("grant_type", ClUserInfo.getInstance().getQiYiToken().getRefreshToken())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        // Same host as the authorize and video requests; only the path differs.
        return AppConfig.iqiyiUrl;
    }

    @Override
    protected String getPath() {
        return "oauth2/token";
    }

    @Override
    protected Type getResponseType() {
        // The response is parsed as BaseResponse<QiYiTokenBean>, the same shape as the authorize
        // call.
        return new TypeToken<BaseResponse<QiYiTokenBean>>() {}.getType();
    }

}
