/*
 * Fetches an upload policy from uploadFileServerApp with a GET and passes the parsed
 * AliYunPolicyBean to the callback. It sends the shared headers and the user's area code, and the
 * request object itself holds no state.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.AliYunPolicyBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class AliYunPolicyRequest extends HttpRequest<AliYunPolicyBean> {

    public void execute(ResponseCallback<AliYunPolicyBean> callback) {
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("areaCode", ClUserInfo.getInstance().getAreaCode())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "uploadFileServerApp/getAliCloudUploadPolicy";
    }

    @Override
    protected Type getResponseType() {
        // The payload is parsed inside the BaseResponse wrapper; the TypeToken keeps that nested
        // generic type for Gson.
        return new TypeToken<BaseResponse<AliYunPolicyBean>>() {}.getType();
    }

}
