/*
 * Asks the API server for Android update information. It sends a GET that carries only the shared
 * headers as params, and passes the parsed VersionUpdate to the callback. execute builds the
 * address from getBaseUrl and getPath through getFullUrl. getResponseType supplies the
 * BaseResponse<VersionUpdate> type used to parse the reply.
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
import com.elbevio.cloudlearning.login.bean.VersionUpdate;

import java.lang.reflect.Type;

public class VersionUpdateRequest extends HttpRequest<VersionUpdate> {


    public void execute(ResponseCallback<VersionUpdate> callback) {
        RequestBuilder builder = new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        builder.execute(this,callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "ipsUpdateVersionServerApp/queryAndriodUpdate";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic parameter at runtime, so Gson can
        // parse the nested VersionUpdate type.
        return new TypeToken<BaseResponse<VersionUpdate>>(){}.getType();
    }
}
