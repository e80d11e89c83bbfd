/*
 * Asks the server for the status of one question for the current student, and expects an Integer
 * payload. The class id, course level, question id and a type string are posted as form fields.
 * All four come from the constructor, while the student id is read from ClUserInfo when execute
 * runs, and the returned integer reaches the callback without any interpretation in this class.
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
public class QuestionStatusRequest extends HttpRequest<Integer> {

    private String classId;
    private String courseLevelId;
    private String levelQuestionId;
    /**
     * Forwarded verbatim as the type form field, and this class performs no validation on it or on
     * the other three ids.
     */
    private String type;


    public QuestionStatusRequest(String classId, String courseLevelId, String levelQuestionId, String type) {
        this.classId = classId;
        this.courseLevelId = courseLevelId;
        this.levelQuestionId = levelQuestionId;
        this.type = type;
    }

    @Override
    protected String getPath() {
        return "subjectiveAnswerApp/getQstStatus";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<Integer> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        requestBuilder.setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("classId",classId)
                .addFormField("courseLevelId",courseLevelId)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("levelQuestionId",levelQuestionId)
                .addFormField("type",type)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        // Integer here must match HttpRequest<Integer> so the parsed payload fits the callback's
        // type.
        return new com.google.gson.reflect.TypeToken<BaseResponse<Integer>>() {
        }.getType();
    }
}
