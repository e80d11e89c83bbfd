/*
 * POSTs five string fields, fixed once by the constructor, together with the shared headers to the
 * scoreApp/addStudentCardPoints path. The reply is decoded into RichScanBean through the
 * BaseResponse type that getResponseType returns.
 */
package com.elbevio.cloudlearning.mine.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.mine.bean.RichScanBean;

import java.lang.reflect.Type;

/**
 * 给学生添加一次积分
 */
public class RichScanRequest extends HttpRequest<RichScanBean> {
    private String areaCode;
    private String batchNo; // 批次号
    private String id;
    private String pass; // 通行证
    private String studentId;// 学生Id
    /**
     * All five parameters are Strings, so a swapped pair of arguments still compiles and silently
     * sends the values under the wrong form keys.
     */
    public RichScanRequest(String areaCode, String batchNo, String id, String pass, String studentId) {
        this.areaCode = areaCode;
        this.batchNo = batchNo;
        this.id = id;
        this.pass = pass;
        this.studentId = studentId;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "scoreApp/addStudentCardPoints";
    }

    /**
     * Each call builds and sends a new POST from the stored fields, so calling execute again, for
     * example on a retry, submits the same values a second time.
     */
    public void execute(ResponseCallback<RichScanBean> responseCallback) {
        new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("areaCode", areaCode)
                .addFormField("batchNo", batchNo)
                .addFormField("id", id)
                .addFormField("pass", pass)
                .addFormField("studentId", studentId)
                .execute(this, responseCallback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<RichScanBean>>() {
        }.getType();
    }

}
