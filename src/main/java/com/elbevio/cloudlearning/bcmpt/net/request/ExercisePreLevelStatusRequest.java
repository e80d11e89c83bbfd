/*
 * Queries the status of one course level with a GET whose fields come from a CourseBean plus the
 * current student id. The reply is decoded as an ExercisesPreLevelStatusBean inside a
 * BaseResponse. Only a reference to the bean is stored, and its getters run when execute is
 * called, so changes made to the bean after construction are what get sent.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesPreLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

/**
 * 课前检查是否进入模块
 */

public class ExercisePreLevelStatusRequest extends HttpRequest<ExercisesPreLevelStatusBean> {

    private CourseBean course;


    /**
     * No null check is made here; a null bean fails with a NullPointerException only once execute
     * calls its getters.
     */
    public ExercisePreLevelStatusRequest(CourseBean exercisesCourseBean) {
        course = exercisesCourseBean;
    }

    /**
     * isPassed, type, order and startTime are turned into text by string concatenation, so 1
     * becomes "1", and a null reference from any of those getters becomes the text "null". The
     * bean's getId value is sent under the key courseId, and the other ids are sent as returned.
     */
    public void execute(ResponseCallback<ExercisesPreLevelStatusBean> responseCallback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("classId", course.getClassId())
                .addFormField("courseId", course.getId())
                .addFormField("courseLevelId", course.getLevelId())
                .addFormField("isPassed", course.getIsPassed() + "")
                .addFormField("type", course.getType() + "")
                .addFormField("order", course.getOrder() + "")
                .addFormField("startTime", course.getStartTime() + "")
                .addFormField("termId", course.getTermId())
                .execute(this, responseCallback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<ExercisesPreLevelStatusBean>>(){}.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "ipsmainApp/queryPrepareCourseLevelStatus";
    }

}
