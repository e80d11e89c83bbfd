/*
 * Sends a feedback entry about a question's analysis to
 * analysisFeedbackServerApp/addAnalysisFeedback under AppConfig.apiBaseUrl. The caller fills
 * AnalysisFeedbackParams, and execute copies each of its 17 fields into a form field of the same
 * name. It then hands the request and callback to RequestBuilder.
 */
package com.elbevio.cloudlearning.answer.question.request;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.answer.question.bean.AnalysisFeedbackParams;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

/**
 * 添加解析反馈
 */

public class AnalysisFeedbackRequest extends HttpRequest{
    /**
     * Public and read only in execute, so it must be non-null and set before that call.
     */
    public AnalysisFeedbackParams params;
    public AnalysisFeedbackRequest(AnalysisFeedbackParams params){
        this.params = params;
    }
    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "analysisFeedbackServerApp/addAnalysisFeedback";
    }

    public void execute(ResponseCallback callback) {
        // Built as a GET with HttpHeaders.getHeaders() given to setParams; RequestBuilder.execute
        // delivers the response to callback.
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("businessId", params.businessId)
                .addFormField("cityCode", params.cityCode)
                .addFormField("classId", params.classId)
                .addFormField("classLevelId", params.classLevelId)
                .addFormField("content", params.content)
                .addFormField("courseId", params.courseId)
                .addFormField("courseLevelId", params.courseLevelId)
                .addFormField("courseLevelTypeId", params.courseLevelTypeId)
                .addFormField("curriculumId", params.curriculumId)
                .addFormField("gradeId", params.gradeId)
                .addFormField("questionId", params.questionId)
                .addFormField("questionTypeStatus", params.questionTypeStatus)
                .addFormField("studentId", params.studentId)
                .addFormField("subjectId", params.subjectId)
                .addFormField("termId", params.termId)
                .addFormField("year", params.year)
                .addFormField("type", params.type)
                .execute(this, callback);
    }
}
