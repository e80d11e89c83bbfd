/*
 * Loads the analysis feedback list for one course with a GET and hands the parsed list to the
 * callback. The course id comes from the constructor, and the student id is read from ClUserInfo
 * when execute runs.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.AnalysisFeedbackBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class AnalysisFeedbackListRequest extends HttpRequest<List<AnalysisFeedbackBean>> {

    private String courseId;

    /**
     * The course is the only per-request input; the student is always the one currently held by
     * ClUserInfo.
     */
    public AnalysisFeedbackListRequest(String courseId) {
        this.courseId = courseId;
    }

    public void execute(ResponseCallback<List<AnalysisFeedbackBean>> callback) {
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("courseId", courseId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "analysisFeedbackServerApp/queryAnalysisFeedbackList";
    }

    @Override
    protected Type getResponseType() {
        // The list's element type survives only through the TypeToken, so Gson builds
        // AnalysisFeedbackBean objects instead of untyped maps.
        return new TypeToken<BaseResponse<List<AnalysisFeedbackBean>>>() {}.getType();
    }

}
