/*
 * Checks whether the current login has expired by calling the validateLoginApp/isExpire path with
 * only the shared headers. The payload is typed as plain Object, so Gson builds it without a
 * target class. Depending on the JSON, the result is a map, list, string, number or boolean.
 */
package com.elbevio.cloudlearning.selectclass.network;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class LoginExpireRequest extends HttpRequest<Object> {
    public void execute(ResponseCallback<Object> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "validateLoginApp/isExpire";
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<Object>>() {}.getType() ;
    }
}
