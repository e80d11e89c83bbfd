/*
 * Requests the course list for one class, identified by class, class level, grade, subject, term
 * and year, plus the logged-in student's id. It expects a BaseResponse wrapping a single
 * CourseListBean. The six filter values are fixed at construction.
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
import com.elbevio.cloudlearning.selectclass.bean.CourseListBean;

import java.lang.reflect.Type;

public class CourseListRequest extends HttpRequest<CourseListBean> {
    private String classId;
    private String classLevelId;
    private String gradeId;
    private String subjectId;
    private String termId;
    private String year;

    /**
     * Arguments are stored as given; nothing here checks for null or empty strings, so what is
     * sent for them is left to RequestBuilder.
     */
    public CourseListRequest(String classId, String classLevelId, String gradeId, String subjectId, String termId, String year) {
        this.classId = classId;
        this.classLevelId = classLevelId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.termId = termId;
        this.year = year;
    }

    /**
     * Fields are added in alphabetical order of name, with studentId placed between gradeId and
     * subjectId; the student id comes from the ClUserInfo singleton at call time.
     */
    public void execute(ResponseCallback<CourseListBean> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("classId", classId)
                .addFormField("classLevelId", classLevelId)
                .addFormField("gradeId", gradeId)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("subjectId", subjectId)
                .addFormField("termId", termId)
                .addFormField("year", year)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "ipsmainApp/queryCourseListNew";
    }

    @Override
    protected Type getResponseType() {
        // Unlike the list requests, the payload type is a single CourseListBean inside
        // BaseResponse.
        return new TypeToken<BaseResponse<CourseListBean>>() {}.getType();
    }
}
