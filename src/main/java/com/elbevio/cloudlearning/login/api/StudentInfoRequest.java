/*
 * Fetches one student's details with a POST to padLoginApp/admin/studentInfo under
 * AppConfig.apiBaseUrl and reads the reply as the nested StudentLoginInfoBean.StudentInfoBean. It
 * carries more input than the other requests here: studentId and uid go in the form, while
 * icsToken and adminName go in through addParam alongside the headers map. Nothing is taken from
 * ClUserInfo; every value comes from the constructor.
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
 * 获取学生信息
 */
public class StudentInfoRequest extends HttpRequest<StudentLoginInfoBean.StudentInfoBean> {
    private String adminName;
    private String studentId;
    private String uid;
    private String icsToken;

    /**
     * The parameter order (studentId, uid, icsToken, adminName) differs from the field declaration
     * order. All four are Strings, so callers must follow this signature, since swapped arguments
     * compile silently.
     */
    public StudentInfoRequest(String studentId, String uid, String icsToken, String adminName) {
        this.studentId = studentId;
        this.uid = uid;
        this.icsToken = icsToken;
        this.adminName = adminName;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "padLoginApp/admin/studentInfo";
    }

    public void execute(ResponseCallback<StudentLoginInfoBean.StudentInfoBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        // These two go through addParam, not addFormField, so they travel apart from the studentId
        // and uid form fields. The key is spelled "ics-token", with a hyphen.
        requestBuilder.addParam("ics-token", icsToken);
        requestBuilder.addParam("adminName", adminName);
        requestBuilder.addFormField("studentId", studentId)
                .addFormField("uid", uid);
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<StudentLoginInfoBean.StudentInfoBean>>() {
        }.getType();
    }
}
