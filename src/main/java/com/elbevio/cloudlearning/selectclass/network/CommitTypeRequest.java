/*
 * Requests the list of commit types from the exam server path with only the shared headers and no
 * form fields, expecting a BaseResponse holding a list of CommitTypeBean.
 */
package com.elbevio.cloudlearning.selectclass.network;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.CommitTypeBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class CommitTypeRequest extends HttpRequest<List<CommitTypeBean>> {

    public void execute(ResponseCallback<List<CommitTypeBean>> callback) {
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
        return "examServerSecondApp/queryCommitType";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would otherwise remove, so Gson can build the nested list of beans.
        return new TypeToken<BaseResponse<List<CommitTypeBean>>>() {}.getType() ;
    }
}
