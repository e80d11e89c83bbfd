/*
 * Requests ranking data for one course level with a GET and decodes it into a RankBean. Only the
 * level ids, grade type and optional isGame flag come from the caller. Course id, class name,
 * grade id and class id are read from the ClassCourseInfo singleton, and student id and name from
 * ClUserInfo, all at the moment execute runs. Those singletons therefore need to hold the intended
 * course and user before execute is called.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.RankBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;

import java.lang.reflect.Type;

public class RankRequest extends HttpRequest<RankBean> {

    private String courseLevelId;
    private String courseLevelTypeId;
    private String gradeType;
    /**
     * Defaults to the empty string, so the three-argument constructor still sends an isGame field,
     * just with an empty value.
     */
    private String isGame = "";

    /**
     * Leaves isGame at its empty default; otherwise the same as the four-argument form.
     */
    public RankRequest(String courseLevelId, String courseLevelTypeId, String gradeType) {
        this.courseLevelId = courseLevelId;
        this.courseLevelTypeId = courseLevelTypeId;
        this.gradeType = gradeType;
    }

    public RankRequest(String courseLevelId, String courseLevelTypeId, String gradeType, String isGame) {
        this.courseLevelId = courseLevelId;
        this.courseLevelTypeId = courseLevelTypeId;
        this.gradeType = gradeType;
        this.isGame = isGame;
    }

    public void execute(ResponseCallback<RankBean> callback) {
        // The four course values are read afresh on every call. Two calls on the same request can
        // therefore send different courses if ClassCourseInfo changes in between.
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String className = ClassCourseInfo.getInstance().getCourseClassName();
        String gradeId = ClassCourseInfo.getInstance().getCourseGradeId();
        String classId = ClassCourseInfo.getInstance().getCourseClassId();

        // gradeType is already a String, so the + "" only changes a null, which it turns into the
        // text "null". isExperience is always sent as "0", whatever the caller passed.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("courseLevelId", courseLevelId)
                .addFormField("className", className)
                .addFormField("courseId", courseId)
                .addFormField("courseLevelTypeId", courseLevelTypeId)
                .addFormField("gradeId", gradeId)
                .addFormField("studentName", ClUserInfo.getInstance().getName())
                .addFormField("gradeType", gradeType + "")
                .addFormField("isExperience", "0")
                .addFormField("classId", classId)
                .addFormField("isGame", isGame)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<RankBean>>() {
        }.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "examServerSecondApp/queryRanking";
    }
}
