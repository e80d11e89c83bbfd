/*
 * Submits a re-answer to a recommended question as a POST form and expects a
 * TestCorrectionResultBean back. The caller supplies the answer fields as a map, and execute
 * copies every entry into form fields. It then appends the current user's student id and name,
 * read from the ClUserInfo singleton when execute runs rather than when the request is built.
 */
package com.elbevio.cloudlearning.answer.c;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.answer.bean.TestCorrectionResultBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class CommitRecommitAnswerRequest extends HttpRequest<TestCorrectionResultBean>{

    private Map<String,String> params;

    public CommitRecommitAnswerRequest(Map<String,String> params) {
        this.params = params;
    }

    @Override
    protected String getPath() {
        return "recommendServerApp/commitRecommitAnswer";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<TestCorrectionResultBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        // params must be non-null or keySet throws NullPointerException, and an empty map sends
        // only the two user fields added below.
        for(String key : params.keySet()){
            requestBuilder.addFormField(key,params.get(key));
        }
        requestBuilder.setUrl(getFullUrl())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("studentName",ClUserInfo.getInstance().getName())
                .setParams(HttpHeaders.getHeaders())
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<TestCorrectionResultBean>>() {
        }.getType();
    }
}
