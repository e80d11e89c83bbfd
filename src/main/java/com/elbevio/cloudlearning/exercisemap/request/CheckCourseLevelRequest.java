/*
 * Builds a GET request for the course level check, sending the student id from the shared user
 * info, the given level order and level id, and many fields read from the course. The reply is
 * parsed as a BaseResponse wrapping ExercisesLevelStatusBean, using the type that getResponseType
 * returns, and the result is handed to the caller's callback.
 */
package com.elbevio.cloudlearning.exercisemap.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

/**
 * 检查课程关卡状态
 *
 */
public class CheckCourseLevelRequest extends HttpRequest<ExercisesLevelStatusBean> {

    private CourseBean course;
    private int levelOrder;
    private String courseLevelId;

    /**
     * levelOrder and courseLevelId go out unchanged; every other field comes from the course at
     * execute time, so a null course fails only then.
     */
    public CheckCourseLevelRequest(CourseBean course, int levelOrder, String courseLevelId) {
        this.course = course;
        this.levelOrder = levelOrder;
        this.courseLevelId = courseLevelId;
    }

    public void execute(ResponseCallback<ExercisesLevelStatusBean> callback) {
        // Several wire names differ from the getters that fill them: curriculumOrder comes from
        // getOrder, courseOrder from getSortOrder, and gradeType from getClassType. Each `+ ""`
        // turns a non-String value into text before it is added.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("nowVersion", course.getVersion() + "")//当前版本号
                .addFormField("courseId", course.getId())//课程Id
                .addFormField("courseLevelId", courseLevelId)
                .addFormField("classId", course.getClassId())
                .addFormField("curriculumOrder", course.getOrder() + "")
                .addFormField("courseOrder", course.getSortOrder() + "")
                .addFormField("courseLevelOrder", levelOrder + "")
                .addFormField("teacherId", course.getTeacherId())//老师ID
                .addFormField("cityCode", course.getCityCode())
                .addFormField("curriculumId", course.getCurriculumId())
                .addFormField("gradeType", course.getClassType() + "")
                .addFormField("type", course.getType() + "")
                .addFormField("isPassed", course.getIsPassed() + "")
                .addFormField("startTime", course.getStartTime() + "")//开课时间
                .addFormField("termId", course.getTermId())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "checkCourseLevelAppServer/checkCourseLevel";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type, BaseResponse of
        // ExercisesLevelStatusBean, at runtime despite erasure, so the parser builds the right
        // bean.
        return new TypeToken<BaseResponse<ExercisesLevelStatusBean>>() {
        }.getType();
    }
}
