/*
 * Sends a four-field login form to the padLoginApp/admin/login path under AppConfig.loginUrl. It
 * shares the base URL and the LoginBean reply type with IpsLoginRequest but posts two more fields,
 * account and accountType. Values are stored at construction and read only in execute.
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

public class LoginRequest extends HttpRequest<LoginBean> {


    private String loginName;
    private String password;
    private String account;
    private String accountType;

    /**
     * The argument order (loginName, password, account, accountType) matches the order of the form
     * fields below. Because all four are Strings, the compiler cannot catch swapped arguments.
     */
    public LoginRequest(String loginName, String password, String account, String accountType) {
        this.loginName = loginName;
        this.password = password;
        this.account = account;
        this.accountType = accountType;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.loginUrl;
    }

    @Override
    protected String getPath() {
        return "padLoginApp/admin/login";
    }

    public void execute(ResponseCallback<LoginBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());

        // The addFormField calls chain because each returns the builder. Values are sent
        // unchanged, and a null argument is passed straight to addFormField.
        requestBuilder.addFormField("loginName", loginName)
                .addFormField("password", password)
                .addFormField("account", account)
                .addFormField("accountType", accountType);
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<LoginBean>>() {}.getType();
    }
}
