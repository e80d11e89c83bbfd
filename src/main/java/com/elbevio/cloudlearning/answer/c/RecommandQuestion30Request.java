/*
 * Fetches recommended questions for one wrong question, and expects a list of
 * RecommandQuestionBean. The GET carries only the student id and the error question id. Unlike
 * RecommandQuestionRequest it sends no class id or pad version, so only the error question id
 * needs to be known to build it.
 */
package com.elbevio.cloudlearning.answer.c;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.RecommandQuestionBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class RecommandQuestion30Request extends HttpRequest<List<RecommandQuestionBean>> {


    private String errorQuestionId;

    public RecommandQuestion30Request(String errorQuestionId) {
        this.errorQuestionId = errorQuestionId;
    }

    @Override
    protected String getPath() {
        return "recommendServerApp/getRecommandQuestion30";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<List<RecommandQuestionBean>> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.GET);
        // The student id is read from the ClUserInfo singleton at this point, so it reflects
        // whatever ClUserInfo holds when execute is called, not when the request was constructed.
        requestBuilder.setUrl(getFullUrl())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("errorQuestionId", errorQuestionId)
                .setParams(HttpHeaders.getHeaders()).execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<List<RecommandQuestionBean>>>() {
        }.getType();
    }
}
