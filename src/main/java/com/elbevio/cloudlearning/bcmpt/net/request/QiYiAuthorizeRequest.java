/*
 * Calls iqiyi/authorize on the iqiyiUrl host with the client id and secret from AppConfig, and
 * returns the token as a QiYiTokenBean. No shared headers are attached.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.QiYiTokenBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class QiYiAuthorizeRequest extends HttpRequest<QiYiTokenBean> {

    public void execute(ResponseCallback<QiYiTokenBean> callback) {
        // Only the two client credentials are sent; HttpHeaders.getHeaders is not used here.
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .addFormField("client_id", AppConfig.analyticsAppKey)
                .addFormField("client_secret", AppConfig.analyticsAppSecret)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        // Uses the iqiyiUrl host, not apiBaseUrl, as do the other QiYi requests.
        return AppConfig.iqiyiUrl;
    }

    @Override
    protected String getPath() {
        return "iqiyi/authorize";
    }

    @Override
    protected Type getResponseType() {
        // The token bean is parsed inside the BaseResponse wrapper through the TypeToken.
        return new TypeToken<BaseResponse<QiYiTokenBean>>() {}.getType();
    }

}
