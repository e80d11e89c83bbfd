/*
 * Fetches recommended questions for one wrong question with a GET, and expects a list of
 * RecommandQuestionBean. The constructor fixes the class id, error question id and pad version.
 * execute adds the current student id from ClUserInfo and sends all four as form fields with the
 * shared headers, and the callback receives the list typed through getResponseType below.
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

public class RecommandQuestionRequest extends HttpRequest<List<RecommandQuestionBean>> {

    private String classId;
    private String errorQuestionId;
    /**
     * Sent as the padVersion field exactly as given, and this class neither formats nor checks it.
     */
    private String padVersion;

    public RecommandQuestionRequest(String classId, String errorQuestionId, String padVersion) {
        this.classId = classId;
        this.errorQuestionId = errorQuestionId;
        this.padVersion = padVersion;
    }

    @Override
    protected String getPath() {
        return "recommendServerApp/getRecommandQuestion";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<List<RecommandQuestionBean>> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.GET);
        requestBuilder.setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("classId", classId)
                .addFormField("errorQuestionId", errorQuestionId)
                .addFormField("padVersion", padVersion)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        // Uses the same response type as RecommandQuestion30Request, so both endpoints must return
        // the same bean shape for parsing to succeed.
        return new com.google.gson.reflect.TypeToken<BaseResponse<List<RecommandQuestionBean>>>() {
        }.getType();
    }
}
