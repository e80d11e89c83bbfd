/*
 * Asks the server for a global configuration value by name. The name is given to the constructor,
 * stored, and sent later as the cfgName form field of a POST under AppConfig.apiBaseUrl. The reply
 * is typed as a BaseResponse holding a GlobalConfigBean.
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
import com.elbevio.cloudlearning.login.bean.GlobalConfigBean;

import java.lang.reflect.Type;

/**
 * 获取全局配置的值
 */
public class GlobalConfigRequest extends HttpRequest<GlobalConfigBean> {


    /**
     * Set once in the constructor and only read in execute. The same instance therefore sends the
     * same name on every call.
     */
    private String configName;

    public GlobalConfigRequest(String configName) {
        this.configName = configName;
    }


    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "ipsmainApp/getGlobalConfigMapListApp";
    }

    public void execute(ResponseCallback<GlobalConfigBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        // The value goes out as given; no check for null or empty is made here.
        requestBuilder.addFormField("cfgName", configName);
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<GlobalConfigBean>>() {}.getType();
    }
}
