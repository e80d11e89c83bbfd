/*
 * Posts a studentId to the getLoginAndStudentInfo path under AppConfig.apiBaseUrl and reads the
 * reply as a StudentLoginInfoBean. StudentInfoRequest decodes the nested StudentInfoBean type of
 * that same bean from a different endpoint.
 */
package com.elbevio.cloudlearning.login.api;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.login.bean.StudentLoginInfoBean;

import java.lang.reflect.Type;

/**
 * 获取登录信息和学生信息
 */
public class LoginAndStudentInfoRequest extends HttpRequest<StudentLoginInfoBean> {
    /**
     * Fixed at construction; execute reads it each time, so one instance always asks about the
     * same student.
     */
    private String studentId;

    public LoginAndStudentInfoRequest(String studentId) {
        this.studentId = studentId;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "neteaseImApp/getLoginAndStudentInfo";
    }

    public void execute(ResponseCallback<StudentLoginInfoBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        // studentId is the only form field. Headers come from HttpHeaders.getHeaders() through
        // setParams, as in the other requests here.
        requestBuilder.addFormField("studentId", studentId);
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<StudentLoginInfoBean>>() {}.getType();
    }
}
