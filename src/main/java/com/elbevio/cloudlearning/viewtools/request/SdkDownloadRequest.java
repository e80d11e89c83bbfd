/*
 * Queries hotupdateApp/getLastDistribution for one app module with a GET request, sending the
 * module name and environment as form fields, and parses the reply as
 * BaseResponse<DownLoadSdkBean>.
 */
package com.elbevio.cloudlearning.viewtools.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.viewtools.bean.DownLoadSdkBean;

import java.lang.reflect.Type;

public class SdkDownloadRequest extends HttpRequest<DownLoadSdkBean> {
    /**
     * Passed as-is as the appModule form field.
     */
    private String appModule;

    public SdkDownloadRequest(String appModule){
        this.appModule = appModule;
    }

    public void load(ResponseCallback<DownLoadSdkBean> callback) {

        // Same environment mapping as GameLastVersionRequest: AppConfig.environment 3 sends "2",
        // any other value sends "1".
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("appModule", appModule)
                .addFormField("environment", AppConfig.environment == 3 ? "2" : "1")
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "hotupdateApp/getLastDistribution";
    }

    @Override
    protected Type getResponseType() {
        // TypeToken keeps the full generic type so Gson can parse both the response envelope and
        // its DownLoadSdkBean payload.
        return new TypeToken<BaseResponse<DownLoadSdkBean>>() {
        }.getType();
    }
}
