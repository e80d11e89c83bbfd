/*
 * Sends a GET to the get-chest path with the student's id and name from the shared user info, a
 * caller-supplied grade type, and many course fields. The reply is parsed as a BaseResponse
 * wrapping ExercisesGetChestBean for the callback.
 */
package com.elbevio.cloudlearning.exercisemap.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesGetChestBean;

import java.lang.reflect.Type;

/**
 * 获取宝箱
 *
 */
public class GetChestRequest extends HttpRequest<ExercisesGetChestBean> {

    /**
     * Read only when execute runs, so changes made to this course after construction are what gets
     * sent, and a null course fails there.
     */
    private CourseBean course;
    private int gradeType;

    /**
     * The gradeType comes from the caller here, while CheckCourseLevelRequest derives its
     * gradeType field from course.getClassType().
     */
    public GetChestRequest(CourseBean course, int gradeType) {
        this.course = course;
        this.gradeType = gradeType;
    }

    public void execute(ResponseCallback<ExercisesGetChestBean> callback) {
        // The same course.getClassId() value is sent twice, under both classLevelId and classId.
        // isTestClass is always the fixed string "0". courseId is concatenated with "" here but
        // passed directly in the other requests.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())//添加公共头
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("gradeType", gradeType + "")
                .addFormField("termId",course.getTermId())
                .addFormField("className",course.getClassName())
                .addFormField("subjectId",course.getSubjectId())
                .addFormField("courseId",course.getId()+"")
                .addFormField("cityCode",course.getCityCode())
                .addFormField("studentName", ClUserInfo.getInstance().getName())
                .addFormField("classLevelId",course.getClassId())
                .addFormField("curriculumId",course.getCurriculumId())
                .addFormField("isTestClass", "0")
                .addFormField("year",course.getYear())
                .addFormField("gradeId",course.getGradeId())
                .addFormField("classId",course.getClassId())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "chestServerApp/getChest";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic response type at runtime for parsing.
        return new TypeToken<BaseResponse<ExercisesGetChestBean>>() {
        }.getType();
    }
}
