/*
 * Fetches the current student's wrong-answer list for one level id from the recommendation server
 * path, decoding it as a BaseResponse around a list of ErrorAnswerBean.
 */
package com.elbevio.cloudlearning.selectclass.network;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ErrorAnswerBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class ErrorAnswerRequest extends HttpRequest<List<ErrorAnswerBean>>  {
    private String levelId;

    /**
     * The level id is the only caller input; the student id is not stored but read from ClUserInfo
     * each time execute runs.
     */
    public ErrorAnswerRequest(String levelId) {
        this.levelId = levelId;
    }

    public void execute(ResponseCallback<List<ErrorAnswerBean>> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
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
        return "recommendServerApp/getErrorAnswerListByLevel";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass carries the List<ErrorAnswerBean> element type through
        // to Gson.
        return new TypeToken<BaseResponse<List<ErrorAnswerBean>>>() {}.getType();
    }
}
