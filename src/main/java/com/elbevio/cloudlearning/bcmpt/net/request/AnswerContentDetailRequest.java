/*
 * Fetches answer content details for one level with a GET and hands the parsed list of
 * AnswerContentDetailBean to the callback. The level id is fixed at construction, and the student
 * id is read from ClUserInfo when execute runs.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerContentDetailBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class AnswerContentDetailRequest extends HttpRequest<List<AnswerContentDetailBean>> {

    private String levelId;

    /**
     * The level id is stored unchanged and later sent as the levelId field.
     */
    public AnswerContentDetailRequest(String levelId) {
        this.levelId = levelId;
    }

    public void execute(ResponseCallback<List<AnswerContentDetailBean>> callback) {
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("levelId", levelId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "answerContentDetailServerApp/queryAnswerContentDetail";
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps the list's element type so Gson yields AnswerContentDetailBean items
        // rather than maps.
        return new TypeToken<BaseResponse<List<AnswerContentDetailBean>>>() {}.getType();
    }

}
