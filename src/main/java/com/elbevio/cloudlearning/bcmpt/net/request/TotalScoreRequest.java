/*
 * Fetches the current student's total score with a GET whose only form field is the student id
 * from ClUserInfo, sent along with the shared headers. The reply is decoded as a ScorePointBean
 * inside a BaseResponse.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ScorePointBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class TotalScoreRequest extends HttpRequest<ScorePointBean>{

    /**
     * Takes no arguments, and the request stores no fields. Everything sent is read at execute
     * time from HttpHeaders and the user singleton.
     */
    public TotalScoreRequest(){

    }

    public void execute(ResponseCallback<ScorePointBean> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<ScorePointBean>>(){}.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        // Endpoint path without a leading slash, paired with AppConfig.apiBaseUrl from getBaseUrl.
        return "scoreApp/queryStudentTotalScore";
    }
}
