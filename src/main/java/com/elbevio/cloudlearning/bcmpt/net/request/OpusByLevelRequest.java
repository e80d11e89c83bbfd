/*
 * Fetches, with a POST, the QueryOpusByLevelBean list for one course level, wrapped in a
 * BaseResponse. Only two form fields are sent: the courseLevelId given to the constructor and the
 * current student id.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class OpusByLevelRequest extends HttpRequest<List<QueryOpusByLevelBean>> {

    private String courseLevelId;

    public OpusByLevelRequest(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    /**
     * Unlike the GET lookups elsewhere in this package, this one uses POST. The student id is read
     * from ClUserInfo at call time, not at construction.
     */
    public void execute(ResponseCallback<List<QueryOpusByLevelBean>> callback) {
        new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("courseLevelId", courseLevelId)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        // Keeps the List element type so each payload item decodes into a QueryOpusByLevelBean.
        return new TypeToken<BaseResponse<List<QueryOpusByLevelBean>>>() {
        }.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "studentOpusServerApp/queryOpusByLevel";
    }
}
