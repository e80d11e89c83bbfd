/*
 * Requests the question and answer data for one test course and decodes a BaseResponse holding a
 * single QuestionAnswerBean. It sends the class id, course id, city code and the logged-in
 * student's id.
 */
package com.elbevio.cloudlearning.selectclass.network;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionAnswerBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class QuestionAnswerRequest extends HttpRequest<QuestionAnswerBean> {
    private String classId;
    private String courseId;
    private String cityCode;

    /**
     * Values are stored unchanged; cityCode is sent after studentId even though it is the third
     * constructor argument.
     */
    public QuestionAnswerRequest(String classId, String courseId,String cityCode) {
        this.classId = classId;
        this.courseId = courseId;
        this.cityCode=cityCode;
    }

    /**
     * studentId is taken from ClUserInfo when this runs, so executing after a user switch sends
     * the new student's id with the old class and course ids.
     */
    public void execute(ResponseCallback<QuestionAnswerBean> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("classId", classId)
                .addFormField("courseId", courseId)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("cityCode", cityCode)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "examTestCourseServerApp/checkTestGetQuestionAndAnswer";
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<QuestionAnswerBean>>() {}.getType() ;
    }
}
