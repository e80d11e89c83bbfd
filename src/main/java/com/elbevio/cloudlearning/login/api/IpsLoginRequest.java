/*
 * Logs in by posting loginName and password as form fields to the ipsLoginApp/login path. The
 * request reads the reply as a BaseResponse of LoginBean, the same payload type LoginRequest uses.
 */
package com.elbevio.cloudlearning.login.api;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.login.bean.LoginBean;

import java.lang.reflect.Type;

public class IpsLoginRequest extends HttpRequest<LoginBean> {


    private String loginName;
    private String password;

    public IpsLoginRequest(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    protected String getBaseUrl() {
        // Unlike the supplyInfoApp and neteaseImApp requests, this one is built on
        // AppConfig.loginUrl, so changing apiBaseUrl does not move it.
        return AppConfig.loginUrl;
    }

    @Override
    protected String getPath() {
        return "ipsLoginApp/login";
    }

    public void execute(ResponseCallback<LoginBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());

        // Both values are sent exactly as the constructor received them; no encryption or signing
        // is done, unlike ResetPasswordRequest.
        requestBuilder.addFormField("loginName", loginName)
                .addFormField("password", password);
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<LoginBean>>() {
        }.getType();
    }
}
