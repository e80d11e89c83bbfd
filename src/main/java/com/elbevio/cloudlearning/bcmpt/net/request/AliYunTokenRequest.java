/*
 * Queries an upload token for one policy id with a GET and passes the parsed AliYunTokenBean to
 * the callback. The id is fixed at construction and sent with the shared headers.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.AliYunTokenBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class AliYunTokenRequest extends HttpRequest<AliYunTokenBean> {

    /**
     * Sent unchanged as the policyId field; nothing here checks it for null or empty.
     */
    private String policyId;

    public AliYunTokenRequest(String policyId) {
        this.policyId = policyId;
    }

    public void execute(ResponseCallback<AliYunTokenBean> callback) {
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("policyId", policyId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "uploadFileServerApp/queryAliCloudToken";
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps BaseResponse<AliYunTokenBean> as a full generic type so Gson can
        // fill the wrapped bean.
        return new TypeToken<BaseResponse<AliYunTokenBean>>() {}.getType();
    }

}
