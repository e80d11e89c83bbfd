/*
 * Asks icsApp/queryAnalysisStatus, by POST, for the analysis status of one curriculum and course
 * level, and delivers the result as an Integer. The curriculum and course level ids are fixed at
 * construction. The area code and student id are read from ClUserInfo when execute runs, and the
 * shared headers go with them.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class AnalysisStatusRequest extends HttpRequest<Integer> {

    private String curriculumId;
    private String courseLevelId;

    /**
     * Both ids are stored unchanged and sent as curriculumId and courseLevelId.
     */
    public AnalysisStatusRequest(String curriculumId, String courseLevelId) {
        this.curriculumId = curriculumId;
        this.courseLevelId = courseLevelId;
    }

    public void execute(ResponseCallback<Integer> callback) {
        new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("areaCode", ClUserInfo.getInstance().getAreaCode())
                .addFormField("curriculumId", curriculumId)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("courseLevelId", courseLevelId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "icsApp/queryAnalysisStatus";
    }

    @Override
    protected Type getResponseType() {
        // The wrapped payload is a single Integer; the TypeToken keeps BaseResponse<Integer> for
        // Gson.
        return new TypeToken<BaseResponse<Integer>>() {}.getType();
    }

}
