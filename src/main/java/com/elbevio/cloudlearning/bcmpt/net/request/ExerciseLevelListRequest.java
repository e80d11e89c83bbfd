/*
 * Fetches, with a GET, the list of course levels for one class and course, narrowed by grade type,
 * year, term and subject. The reply is decoded into a list of ExercisesMapBean inside a
 * BaseResponse. The constructor stores the filters, and execute sends them with the shared headers
 * plus the student id read from ClUserInfo when it runs.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class ExerciseLevelListRequest extends HttpRequest<List<ExercisesMapBean>> {

    private String subjectId;
    private String term;
    private String classId;
    private String courseId;
    private int gradeType;
    private String year;
    /**
     * Parameter order is classId, courseId, gradeType, year, term, subjectId, which differs from
     * the field order above. The five String filters are matched only by position, so swapping two
     * of them still compiles.
     */
    public ExerciseLevelListRequest(
            String classId, String courseId, int gradeType,String year,String term,String subjectId) {
        this.classId = classId;
        this.courseId = courseId;
        this.gradeType = gradeType;
        this.year=year;
        this.term=term;
        this.subjectId=subjectId;
    }

    public void execute(ResponseCallback<List<ExercisesMapBean>> callback) {
        // gradeType is the only int and is turned into text by concatenation, so 2 goes out as
        // "2". The String filters are passed through unchanged, with no check for empty values.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("classId", classId)
                .addFormField("courseId", courseId)
                .addFormField("gradeType",gradeType+"")
                .addFormField("year", year)
                .addFormField("term",term)
                .addFormField("subjectId",subjectId)
                .execute(this, callback);
    }
    @Override
    protected Type getResponseType() {
        // Keeps the List element type so the payload decodes into ExercisesMapBean objects instead
        // of generic maps.
        return new TypeToken<BaseResponse<List<ExercisesMapBean>>>(){}.getType();
    }
    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }
    @Override
    protected String getPath() {
        return "ipsmainApp/queryCourseLevelListV103";
    }
}
