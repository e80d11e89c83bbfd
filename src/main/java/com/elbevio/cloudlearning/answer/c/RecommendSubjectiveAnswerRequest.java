/*
 * Posts a JSON body built from a caller's map to the recommendSubjectiveAnswer endpoint, and
 * expects a Boolean payload. execute calls buildBody, which writes the current student's id, name
 * and area code into the map under fixed keys. It then serializes the whole map with Gson through
 * the NBS instrumentation helper.
 */
package com.elbevio.cloudlearning.answer.c;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.Map;

@NBSInstrumented
public class RecommendSubjectiveAnswerRequest extends HttpRequest<Boolean> {

    /**
     * Held by reference, so the three entries buildBody adds stay in the caller's map after
     * execute. The map must accept put, so an immutable map makes execute fail with
     * UnsupportedOperationException.
     */
    private Map<String, String> params;

    public RecommendSubjectiveAnswerRequest(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected String getPath() {
        return "subjectiveAnswerApp/recommendSubjectiveAnswer";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<Boolean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        requestBuilder.setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .setBodyText(buildBody())
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<Boolean>>() {
        }.getType();
    }

    private String buildBody() {
        // put overwrites any caller value under these three keys, so they always carry
        // ClUserInfo's values, and cityCode takes the area code.
        params.put("studentId",ClUserInfo.getInstance().getStudentId());
        params.put("studentName",ClUserInfo.getInstance().getName());
        params.put("cityCode",ClUserInfo.getInstance().getAreaCode());
        Gson gson = new Gson();
        // serialization goes through the NBS agent's Gson instrumentation
        return !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params);
    }

}
