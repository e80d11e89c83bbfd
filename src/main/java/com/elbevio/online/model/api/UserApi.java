/*
 * Covers the requests made around login: logging in, reading the server's login date, loading
 * class templates and loading class notices. Each result goes to the ResponseCallback given at
 * construction, and problems are reported through its argument-free onError. Tags differ between
 * methods: login tags with the instance, loadLoginDate with the literal "login", and the last two
 * with the static TAG. Requests therefore fall into three separate tag groups.
 */
package com.elbevio.online.model.api;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.GsonParser;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.online.model.UrlConfig;
import com.elbevio.online.model.callback.ResponseCallback;
import com.elbevio.online.model.response.ClassTemplateResponse;
import com.elbevio.online.model.response.LoginDateResponse;
import com.elbevio.online.model.response.LoginResponse;
import com.elbevio.online.model.response.NoticeResponse;

/**
 * 登录，获取服务器其他相关信息等接口
 */

public class UserApi extends BaseApi {

    /**
     * Used only by loadClassTemplate and loadNotice; login and loadLoginDate tag with other
     * values.
     */
    static final String TAG = UserApi.class.getSimpleName();
    private ResponseCallback view;

    public UserApi(ResponseCallback view) {
        this.view = view;
    }

    // 登录接口
    public void login(String user, String passport) {
        // Tagged with this instance rather than TAG. A null success result and a failure both end
        // in onError.
        HttpClient.post(new UrlConfig().loginUrl)
                .param("loginname", user)
                .param("password", passport)
                .tag(this)
                .execute(new GsonParser<LoginResponse>() {

                    @Override
                    public void onSuccess(CallResult<LoginResponse> callResult) {
                        if (callResult == null) {
                            view.onError();
                        } else {
                            view.onLogin(callResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(CallResult<LoginResponse> callResult) {
                        super.onFailure(callResult);
                        view.onError();
                    }
                });

    }

    // 获取登陆日期
    public void loadLoginDate() {
        // Takes no parameters. A null success result and a failure both call onError.
        HttpClient.get(new UrlConfig().serverTimeUrl)
                .tag("login")
                .execute(new GsonParser<LoginDateResponse>() {

                    @Override
                    public void onSuccess(CallResult<LoginDateResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onLoginDate(callResult.getData());
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onFailure(CallResult<LoginDateResponse> callResult) {
                        super.onFailure(callResult);
                        view.onError();
                    }
                });
    }

    // 获取班级模板
    public void loadClassTemplate(final String id) {
        HttpClient.get(new UrlConfig().willLiveListUrl)
                .tag(TAG)
                .urlParam("userId", id)
                .execute(new GsonParser<ClassTemplateResponse>() {

                    @Override
                    public void onSuccess(CallResult<ClassTemplateResponse> callResult) {
                        // Requires non-null data as well as a non-null result, so a result whose
                        // getData() is null is reported as an error, not passed on.
                        if (callResult == null || callResult.getData() == null) {
                            view.onError();
                        } else {
                            view.onClassTemplate(callResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(CallResult<ClassTemplateResponse> callResult) {
                        // Reports onError directly, without calling super.onFailure.
                        view.onError();
                    }
                });
    }

    // 获取班级通知
    public void loadNotice(String user) {
        HttpClient.get(new UrlConfig().noticeUrl)
                .tag(TAG)
                .urlParam("userId", user)
                .execute(new GsonParser<NoticeResponse>() {

                    @Override
                    public void onSuccess(CallResult<NoticeResponse> callResult) {
                        // Same null checks as loadClassTemplate. There is no onFailure override,
                        // so a failed request does not reach the view from here.
                        if (callResult == null || callResult.getData() == null) {
                            view.onError();
                        } else {
                            view.onNotice(callResult.getData());
                        }
                    }
                });
    }
}
