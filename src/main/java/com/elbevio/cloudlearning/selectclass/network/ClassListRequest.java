/*
 * Fetches the current student's class list for a given type and year, which Gson parses as a
 * BaseResponse wrapping a list of ClassBean. The three overrides give the HttpRequest base class
 * the API base URL, the endpoint path and the response type. execute hands the URL, headers and
 * form fields to a RequestBuilder.
 */
package com.elbevio.cloudlearning.selectclass.network;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

public class ClassListRequest extends HttpRequest<List<ClassBean>> {
    private String type;
    private String year;

    public ClassListRequest(String type, String year) {
        this.type = type;
        this.year = year;
    }

    /**
     * The student id is read from ClUserInfo at each call, so it reflects whoever is logged in
     * when execute runs rather than at construction.
     */
    public void execute(ResponseCallback<List<ClassBean>> callback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("type", type)
                .addFormField("year", year)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "ipsHomeApp/queryClassListByStudent";
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<List<ClassBean>>>() {}.getType();
    }
}
