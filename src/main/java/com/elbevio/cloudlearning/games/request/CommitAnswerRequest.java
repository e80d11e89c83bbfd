/*
 * Sends a prepared JSON answer payload by POST to the API base URL. The repeat flag picks the redo
 * path or the normal commit path, and the response is a BaseResponse whose data is kept as a plain
 * Object.
 */
package com.elbevio.cloudlearning.games.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

/**
 * Description:提交游戏答题
 */
public class CommitAnswerRequest extends HttpRequest<Object> {

    /**是否重做*/
    private boolean repeat;
    /**提交结果json*/
    private String json;

    public CommitAnswerRequest(String params, boolean repeat) {
        this.json = params;
        this.repeat = repeat;
    }

    public void submit(ResponseCallback<Object> callback) {
        // The JSON string is sent as the raw request body, and the shared HttpHeaders map is
        // passed to setParams.
        new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .setBodyText(json)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return repeat ? "gameAnswerApp/repeatAnswer" : "commitAppServer/commitAnswer";
    }

    @Override
    protected Type getResponseType() {
        // An anonymous TypeToken subclass keeps the generic BaseResponse<Object> type available at
        // runtime for parsing.
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }
}
