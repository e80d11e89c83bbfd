/*
 * Requests pass scores by GET for a course level type and grade type, and delivers a map from
 * String keys to Integer values. Both inputs are fixed at construction and sent with the shared
 * headers.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class PassScoreRequest extends HttpRequest<Map<String, Integer>> {

    private String courseLevelTypeId;
    private String gradeType;

    /**
     * Both values are stored unchanged and later sent as form fields of the same names.
     */
    public PassScoreRequest(String courseLevelTypeId, String gradeType) {
        this.courseLevelTypeId = courseLevelTypeId;
        this.gradeType = gradeType;
    }

    public void execute(ResponseCallback<Map<String, Integer>> callback) {
        // Unlike the other requests in this package, the two form fields are added before
        // setParams attaches the shared headers.
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .addFormField("courseLevelTypeId", courseLevelTypeId)
                .addFormField("gradeType", gradeType)
                .setParams(HttpHeaders.getHeaders())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "examServerSecondApp/getPassScore";
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps Map<String, Integer> inside BaseResponse so Gson parses the values
        // as integers.
        return new TypeToken<BaseResponse<Map<String, Integer>>>() {}.getType();
    }

}
