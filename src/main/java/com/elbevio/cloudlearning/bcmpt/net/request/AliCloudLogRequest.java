/*
 * Sends one POST that records a log entry about a file: its name, bucket, path, endpoint, policy
 * values and first error code and message. The request also carries the shared headers from
 * HttpHeaders and two values taken from the current user. The constructor only stores fifteen
 * caller-supplied strings, and nothing goes out until execute is called. The reply is parsed as a
 * BaseResponse whose payload is typed only as Object, so callers get no bean back.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class AliCloudLogRequest extends HttpRequest<Object> {

    private String bucketNameNow;
    private String classId;
    private String courseId;
    private String courseLevelId;
    private String endPointNow;
    private String errorCodeFirstPolicy;
    private String errorMessageFirstPolicy;
    private String fileName;
    private String filePathNow;
    private String policId;
    private String policyNum;
    private String requestId;
    private String sentNumber;
    private String uploadType;
    private String businessCode;

    /**
     * Every parameter is a String, so arguments are matched only by position. Swapping two of
     * them, for example fileName and filePathNow, still compiles but sends each value under the
     * other's key. No argument is checked for null or empty.
     */
    public AliCloudLogRequest(String bucketNameNow, String classId, String courseId, String courseLevelId, String endPointNow, String errorCodeFirstPolicy, String errorMessageFirstPolicy, String fileName, String filePathNow, String policId, String policyNum, String requestId, String sentNumber, String uploadType, String businessCode) {
        this.bucketNameNow = bucketNameNow;
        this.classId = classId;
        this.courseId = courseId;
        this.courseLevelId = courseLevelId;
        this.endPointNow = endPointNow;
        this.errorCodeFirstPolicy = errorCodeFirstPolicy;
        this.errorMessageFirstPolicy = errorMessageFirstPolicy;
        this.fileName = fileName;
        this.filePathNow = filePathNow;
        this.policId = policId;
        this.policyNum = policyNum;
        this.requestId = requestId;
        this.sentNumber = sentNumber;
        this.uploadType = uploadType;
        this.businessCode = businessCode;
    }

    /**
     * areaCode and studentId are not stored on the request; they are read from the ClUserInfo
     * singleton each time execute runs, so they reflect the user at send time, not at
     * construction. Together with the fifteen stored strings this makes seventeen form fields.
     */
    public void execute(ResponseCallback<Object> callback) {
        new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("areaCode", ClUserInfo.getInstance().getAreaCode())
                .addFormField("classId", classId)
                .addFormField("courseId", courseId)
                .addFormField("courseLevelId", courseLevelId)
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("fileName", fileName)
                .addFormField("policId", policId)
                .addFormField("policyNum", policyNum)
                .addFormField("uploadType", uploadType)
                .addFormField("sentNumber", sentNumber)
                .addFormField("bucketNameNow", bucketNameNow)
                .addFormField("filePathNow", filePathNow)
                .addFormField("endPointNow", endPointNow)
                .addFormField("errorCodeFirstPolicy", errorCodeFirstPolicy)
                .addFormField("errorMessageFirstPolicy", errorMessageFirstPolicy)
                .addFormField("requestId", requestId)
                .addFormField("businessCode", businessCode)
                .execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so Gson sees the full BaseResponse<Object> type. With Object as the payload, Gson
        // builds its default maps, lists, strings and numbers rather than a bean.
        return new TypeToken<BaseResponse<Object>>() {
        }.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        // Endpoint path without a leading slash, paired with AppConfig.apiBaseUrl from getBaseUrl.
        return "uploadFileServerApp/addAliCloudLogSelf";
    }
}
