/*
 * Asks the server for the status of one course as an integer wrapped in a BaseResponse. It sends
 * eight caller-supplied values plus the current student's id, all as form fields on a GET built by
 * RequestBuilder.
 */
package com.elbevio.cloudlearning.selectclass.network;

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

public class CourseStatusRequest extends HttpRequest<Integer> {
    private String classId;
    private String courseId;
    private String curriculumId;
    private String isOpen;
    private String nowClassId;
    private String registId;
    private String startTime;
    private String type;

    /**
     * All eight values are strings, including isOpen and startTime, so the caller does any
     * formatting first. Since every parameter has the same type, argument order at the call site
     * must match this list exactly.
     */
    public CourseStatusRequest(String classId, String courseId, String curriculumId, String isOpen,
                               String nowClassId, String registId, String startTime, String type) {
        this.classId = classId;
        this.courseId = courseId;
        this.curriculumId = curriculumId;
        this.isOpen = isOpen;
        this.nowClassId = nowClassId;
        this.registId = registId;
        this.startTime = startTime;
        this.type = type;
    }

    /**
     * Nine form fields are sent in alphabetical order, with studentId looked up from ClUserInfo
     * when execute runs rather than stored.
     */
    public void execute(ResponseCallback<Integer> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("classId", classId)
                .addFormField("courseId", courseId)
                .addFormField("curriculumId", curriculumId)
                .addFormField("isOpen", isOpen)
                .addFormField("nowClassId", nowClassId)
                .addFormField("registId", registId)
                .addFormField("startTime", startTime)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("type", type)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "ipsmainApp/queryCourseStatus";
    }

    @Override
    protected Type getResponseType() {
        // A boxed Integer is used because generic type arguments cannot be primitives.
        return new TypeToken<BaseResponse<Integer>>() {}.getType();
    }
}
