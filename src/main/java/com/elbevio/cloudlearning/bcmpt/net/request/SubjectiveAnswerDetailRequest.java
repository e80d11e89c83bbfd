/*
 * Fetches, with a GET, one page of subjective-answer details for a single question within a course
 * and level, and decodes it as a SubjectiveAnswerDetailBean. Paging is left to the caller:
 * pageSize and pageNum are plain strings passed through unchanged, for example "20" and "2".
 * Nothing here checks that they are numeric or positive.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class SubjectiveAnswerDetailRequest extends HttpRequest<SubjectiveAnswerDetailBean> {

    private String courseId;
    private String courseLevelId;
    private String questionId;
    private String pageSize;
    private String pageNum;

    /**
     * pageSize comes before pageNum, and both are Strings, so swapping them compiles silently and
     * asks the server for the wrong page size and number.
     */
    public SubjectiveAnswerDetailRequest(String courseId, String courseLevelId, String questionId, String pageSize, String pageNum) {
        this.courseId = courseId;
        this.courseLevelId = courseLevelId;
        this.questionId = questionId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    /**
     * The student id comes from ClUserInfo when execute runs; the other five fields are exactly
     * the values stored by the constructor.
     */
    public void execute(ResponseCallback<SubjectiveAnswerDetailBean> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("courseId", courseId)
                .addFormField("courseLevelId", courseLevelId)
                .addFormField("questionId", questionId)
                .addFormField("pageSize", pageSize)
                .addFormField("pageNum", pageNum)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps the full generic type so Gson can decode the payload into a
        // SubjectiveAnswerDetailBean.
        return new TypeToken<BaseResponse<SubjectiveAnswerDetailBean>>() {
        }.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "subjectiveAnswerApp/querySubjectiveAnswerDetailPageResultByQuestion";
    }
}
