/*
 * Posts the class id, course level id and current student id as form fields to the unlockQstStatus
 * endpoint, and expects an untyped Object payload. Unlike QuestionStatusRequest, no question id or
 * type is sent, so the request names no single question.
 */
package com.elbevio.cloudlearning.answer.c;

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

@NBSInstrumented
public class UnlockQstStatusRequest extends HttpRequest<Object> {

    private String classId;
    private String courseLevelId;

    public UnlockQstStatusRequest(String classId, String courseLevelId) {
        this.classId = classId;
        this.courseLevelId = courseLevelId;
    }

    @Override
    protected String getPath() {
        return "subjectiveAnswerApp/unlockQstStatus";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<Object> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        requestBuilder.setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("classId",classId)
                .addFormField("courseLevelId",courseLevelId)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<Object>>() {
        }.getType();
    }
}
