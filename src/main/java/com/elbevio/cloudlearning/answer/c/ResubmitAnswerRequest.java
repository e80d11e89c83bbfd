/*
 * Resubmits a subjective answer by posting a JSON body built from the caller's map, and expects an
 * untyped Object payload. buildBody adds the current student's id, name and area code to that map
 * from ClUserInfo, then serializes it with Gson via the NBS helper. execute sends the resulting
 * string as the body with the shared headers.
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
public class ResubmitAnswerRequest extends HttpRequest<Object> {

    /**
     * Stored without copying, so the caller sees the added student fields afterwards, and calling
     * execute again simply rewrites the same three keys. A null or read-only map makes buildBody
     * throw.
     */
    private Map<String,String> params;

    public ResubmitAnswerRequest(Map<String,String> params) {
        this.params = params;
    }

    @Override
    protected String getPath() {
        return "subjectiveAnswerApp/resubmitAnswer";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<Object> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        requestBuilder.setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .setBodyText(buildBody())
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<Object>>() {
        }.getType();
    }

    private String buildBody(){
        // These writes replace any values the caller placed under studentId, studentName or
        // cityCode.
        params.put("studentId",ClUserInfo.getInstance().getStudentId());
        params.put("studentName",ClUserInfo.getInstance().getName());
        params.put("cityCode",ClUserInfo.getInstance().getAreaCode());
        Gson gson = new Gson();
        // serialization goes through the NBS agent's Gson instrumentation
        return !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params);
    }
}
