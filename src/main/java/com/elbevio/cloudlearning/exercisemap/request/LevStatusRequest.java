/*
 * Posts the student id, class id and course level id to the level status path. The reply is parsed
 * as a BaseResponse wrapping a list of LevStatusBean, giving one status per level question.
 */
package com.elbevio.cloudlearning.exercisemap.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.exercisemap.bean.LevStatusBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取课节级别的状态
 *
 */
public class LevStatusRequest extends HttpRequest<List<LevStatusBean>> {

    private String courseLevelId;
    private String classId;

    /**
     * The parameter order is classId and then courseLevelId. Both are Strings, so swapping them
     * still compiles but sends each value under the wrong field.
     */
    public LevStatusRequest(String classId, String courseLevelId){
        this.courseLevelId = courseLevelId;
        this.classId = classId;
    }

    public void execute(ResponseCallback<List<LevStatusBean>> callback) {
        // This request uses POST, while the other requests here use GET.
        new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("classId",classId)
                .addFormField("courseLevelId",courseLevelId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "subjectiveAnswerApp/getLevStatus";
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps the List element type, so each entry is built as a LevStatusBean.
        return new TypeToken<BaseResponse<List<LevStatusBean>>>(){}.getType();
    }
}
