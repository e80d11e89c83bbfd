/*
 * Fetches, with a GET, the list of wrong answers recorded for one level question of the current
 * student, and expects a list of ErrorAnswerListByLevelBean. The question id is fixed at
 * construction, while the student id is read from ClUserInfo each time execute runs.
 */
package com.elbevio.cloudlearning.answer.c;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.answer.bean.ErrorAnswerListByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class ErrorAnswerListRequest extends HttpRequest<List<ErrorAnswerListByLevelBean>> {

    private String levelQuestionId;

    public ErrorAnswerListRequest(String levelQuestionId) {
        this.levelQuestionId = levelQuestionId;
    }

    @Override
    protected String getPath() {
        return "recommendServerApp/getErrorAnswerListByLevelQuestion";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<List<ErrorAnswerListByLevelBean>> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.GET);
        requestBuilder.setUrl(getFullUrl())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("levelQuestionId", levelQuestionId)
                .setParams(HttpHeaders.getHeaders())
                .execute(this, callback);
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type
     * BaseResponse<List<ErrorAnswerListByLevelBean>>, which Gson needs to build the list elements
     * as beans rather than maps, and it must match this class's type argument.
     */
    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<List<ErrorAnswerListByLevelBean>>>() {
        }.getType();
    }
}
