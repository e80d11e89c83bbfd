/*
 * Holds everything one request needs (method, url, header map, form fields, files and body
 * values), filled through chained setters. HttpRequest reads these back through the getters to
 * choose the body kind. execute here sends the request only when a network is available.
 */
package com.elbevio.cloudlearning.bcmpt.net;

import android.text.TextUtils;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.R;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 构建GET、POST、PUT、HEAD、PATCH、TRACE、DELETE等网络请求，同时发送json、普通字符串、单个文件、表单、多个文件等body内容
 */
public class RequestBuilder {
    private String url;
    /**
     * Starts null and is sent as headers. setParams must supply a mutable map before addParam is
     * called, or addParam throws NullPointerException.
     */
    private Map<String, String> params;
    private Map<String, File> files = new HashMap<>();
    private Map<String, String> formFields = new HashMap<>();
    private String bodyString;
    private String bodyText;
    private File file;
    private HttpMethod method;//请求

    public RequestBuilder(HttpMethod method) {
        this.method = method;
    }

    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder addParam(String k, String v) {
        this.params.put(k, v);
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    //添加表单
    public RequestBuilder addFormField(String k, String v) {
        // A null or empty value is stored as an empty string, so the field is still sent.
        this.formFields.put(k, TextUtils.isEmpty(v) ? "" : v);
        return this;
    }

    //普通字符串
    public RequestBuilder setBodyText(String bodyText) {
        this.bodyText = bodyText;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public Map<String, String> getFormFields() {
        return formFields;
    }

    public String getBodyString() {
        return bodyString;
    }

    public String getBodyText() {
        return bodyText;
    }

    public File getFile() {
        return file;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * When offline, the request is dropped: a toast is shown, the loading dialog is closed, and
     * the callback gets no call at all.
     */
    public void execute(HttpRequest request, ResponseCallback callback) {
        if (!DeviceUtils.isNetworkAvailable(AppInitializer.application)) {
            ToastUtils.showToastRes(AppInitializer.application, R.string.bcm__net_error);
            LoadingDialogUtils.getInstance().dismissLoadingDialog();
        } else {
            request.execute(this, callback);
        }
    }
}
