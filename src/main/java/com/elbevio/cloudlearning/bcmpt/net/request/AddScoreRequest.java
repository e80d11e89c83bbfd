/*
 * Posts a score record for one exercise to scoreApp/addScore and hands the parsed AddScoreBean to
 * the caller's callback. The constructor stores the exercise, rule type and ext string, and also
 * fixes the student id and the text that is later hashed into uuId. execute then reads the current
 * class and course context from ClassCourseInfo and sends it as form fields, along with the shared
 * headers. The three HttpRequest overrides supply the base URL, the path and the Gson response
 * type.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.AddScoreBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CryptoUtils;

import java.lang.reflect.Type;

public class AddScoreRequest extends HttpRequest<AddScoreBean> {

    /**
     * Exercise being scored: its id is sent as both levelId and courseLevelId, and its num is part
     * of the uuId source.
     */
    private ExercisesMapBean exercise;
    private String ruleTypeId;
    private String ext;

    private String studentId;
    private String uuidSource;

    public AddScoreRequest(ExercisesMapBean exercise,
                           String ruleTypeId,
                           String ext) {
        this.exercise = exercise;
        this.ruleTypeId = ruleTypeId;
        this.ext = ext;

        // Student id and course id are read here, once, at construction. The other course fields
        // are read only when execute runs, so uuId reflects the context as it was when the request
        // was built.
        studentId = ClUserInfo.getInstance().getStudentId();
        // Plain concatenation with no separator: student "S1", course "C2" and exercise num 3 give
        // "S1C23". A null exercise throws here, and a null id becomes the text "null".
        uuidSource = studentId + ClassCourseInfo.getInstance().getCourseId() + String.valueOf(exercise.getNum());
    }

    public void execute(ResponseCallback<AddScoreBean> callback) {
        String classId = ClassCourseInfo.getInstance().getClassId();
        String year = ClassCourseInfo.getInstance().getCourseYear();
        String cucId = ClassCourseInfo.getInstance().getCurriculumId();
        String gradeId = ClassCourseInfo.getInstance().getCourseGradeId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String className = ClassCourseInfo.getInstance().getCourseClassName();
        String classLevelId = ClassCourseInfo.getInstance().getCourseLevelId();
        String termId = ClassCourseInfo.getInstance().getTermId();

        new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("levelType", "0")
                .addFormField("levelId", exercise.getId())
                .addFormField("ruleTypeId", ruleTypeId)
                .addFormField("classId", classId)
                .addFormField("memo", "6")
                .addFormField("uuId", CryptoUtils.hash(uuidSource))
                .addFormField("ext", ext)
                .addFormField("year", year)
                .addFormField("type", "0")
                .addFormField("classLevelId", classLevelId)
                .addFormField("courseLevelId", exercise.getId())
                .addFormField("cucId", cucId)
                .addFormField("gradeId", gradeId)
                .addFormField("callFrom", "2")
                .addFormField("subjectId", subjectId)
                .addFormField("insertType", "0")
                .addFormField("studentId", studentId)
                .addFormField("courseId", courseId)
                .addFormField("className", className)
                .addFormField("ruleType", "")
                .addFormField("termId", termId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "scoreApp/addScore";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<AddScoreBean>
        // at run time, which erasure would otherwise drop, so Gson can parse the wrapped payload.
        return new TypeToken<BaseResponse<AddScoreBean>>() {}.getType();
    }

}
