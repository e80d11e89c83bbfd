/*
 * Posts a correction of an objective question as a form and expects an untyped Object payload.
 * Callers fill a map using the public key constants below as field names. execute sets the URL,
 * copies each map entry as a form field in the map's iteration order, then appends the current
 * student's id and name from ClUserInfo. The class itself reads none of the constants, so changing
 * one only alters the names used by code that builds the map.
 */
package com.elbevio.cloudlearning.answer.c;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class FixUpObjectiveRequest extends HttpRequest<Object> {
    public static String rcmQstIdKey = "rcmQstId";
    public static String errAsrIdKey = "errAsrId"; //答案ID
    public static String answerContentKey = "answerContent"; //订正答案
    public static String startTimeKey = "startTime"; //开始时间
    public static String elapsedTimeKey = "elapsedTime"; //用时
    public static String answerStatusKey = "answerStatus";
    public static String yearKey = "year";
    public static String termIdKey = "termId";
    public static String gradeIdKey = "gradeId";
    public static String subjectIdKey = "subjectId";
    public static String classLevelIdKey = "classLevelId";
    public static String classIdKey = "classId";
    public static String courseIdKey = "courseId";
    public static String courseLevelTypeIdKey = "courseLevelTypeId";
    public static String courseLevelIdKey = "courseLevelId";
    public static String curriculumIdKey = "curriculumId";
    public static String classNameKey = "className";
    public static String gradeTypeKey = "gradeType";
    public static String cityCodeKey = "cityCode";


    /**
     * Held by reference, not copied, so edits the caller makes to the map before execute runs are
     * included, and a null map makes execute throw NullPointerException at keySet.
     */
    private Map<String, String> params;

    public FixUpObjectiveRequest(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected String getPath() {
        return "examServerSecondApp/fixUpObjective";
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    public void execute(ResponseCallback<Object> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST);
        requestBuilder.setUrl(getFullUrl());
        for (String key : params.keySet()) {
            requestBuilder.addFormField(key, params.get(key));
        }
        // studentId and studentName are added after the caller's entries, so callers need not put
        // them in the map.
        requestBuilder.addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("studentName", ClUserInfo.getInstance().getName())
                .setParams(HttpHeaders.getHeaders())
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new com.google.gson.reflect.TypeToken<BaseResponse<Object>>() {
        }.getType();
    }
}
