/*
 * Adds request bodies to the base builder for methods that carry one. Setters record content, a
 * file, form fields, multipart fields or files, and set mediaType. buildBody then reads mediaType
 * to pick which of these becomes the OkHttp RequestBody, and a preset body takes precedence over
 * all of them. Each setter overwrites mediaType, so the last kind of setter called wins; values
 * stored by earlier setters stay but are ignored. buildBody never returns null, which PUT and
 * PATCH in OkHttp need.
 */
package com.elbevio.bclib.network.request;

import android.text.TextUtils;

import com.google.gson.internal.LinkedHashTreeMap;
import com.elbevio.bclib.network.core.RequestBuilder;
import com.elbevio.bclib.network.model.MediaTypes;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类描述：带请求体的请求基类
 */

@SuppressWarnings("unchecked")
public abstract class BodyRequestBuilder<T extends BodyRequestBuilder> extends RequestBuilder<T> {

    protected RequestBody body;
    protected MediaType mediaType;

    /**
     * Putting an existing key replaces its value, so each field name is sent once.
     */
    protected Map<String, String> formParams = new LinkedHashTreeMap();
    protected Map<String, String> multipartParams = new LinkedHashTreeMap();
    protected Map<String, File> fileParams = new LinkedHashTreeMap();

    // 几种body的实体
    protected File file;
    protected byte[] bytes;
    protected String content;

    public BodyRequestBuilder(String url) {
        super(url);
    }

    @Override
    protected RequestBody buildBody() {
        RequestBody requestBody = null;
        // Branches are tried top to bottom: a preset body, text/json/xml content, a single file, a
        // byte array, a url-encoded form, a multipart form, and otherwise an empty form.
        if (body != null) {
            // 自定义的requestbody
            requestBody = body;
        } else if (content != null && (MediaTypes.textPlain.equals(mediaType)
                || MediaTypes.json.equals(mediaType)
                || MediaTypes.xml.equals(mediaType))) {
            // 纯文本又复杂数据结构的json,xml等
            requestBody = RequestBody.create(mediaType, content);
        } else if (file != null && MediaTypes.octetStream.equals(mediaType)) {
            // 单文件二进制提交
            MediaType type = guessMediaType(file.getName());
            // The content type comes from the file name rather than from mediaType, and an unknown
            // extension falls back to MediaTypes.octetStream.
            requestBody = RequestBody.create(type, file);
        } else if (bytes != null && MediaTypes.octetStream.equals(mediaType)) {
            // 二进制流
            requestBody = RequestBody.create(mediaType, bytes);
        } else if (formParams != null && MediaTypes.formUrlEncoded.equals(mediaType)) {
            // 普通表单
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (String key : formParams.keySet()) {
                bodyBuilder.add(key, formParams.get(key));
            }
            requestBody = bodyBuilder.build();
        } else if (formParams != null && MediaTypes.multipartForm.equals(mediaType)) {
            // 表单分块提交
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Plain fields are added before files, so text parts come before file parts in the
            // body.
            if (multipartParams != null && !multipartParams.isEmpty()) {
                for (String key : multipartParams.keySet()) {
                    multipartBodyBuilder.addFormDataPart(key, multipartParams.get(key));//添加参数列表
                }
            }
            if (fileParams != null && !fileParams.isEmpty()) {
                for (String key : fileParams.keySet()) {
                    File file = fileParams.get(key);
                    MediaType type = guessMediaType(file.getName());
                    RequestBody fileBody = RequestBody.create(type, file);

                    multipartBodyBuilder.addFormDataPart(key, file.getName(), fileBody);                //添加文件列表
                }
            }
            requestBody = multipartBodyBuilder.build();
        } else {
            // Covers an unset mediaType or a mediaType whose data is missing, for example
            // file(null); the empty form keeps methods that require a body, such as PUT and PATCH,
            // valid in OkHttp.
            requestBody = new FormBody.Builder().build();
        }
        return requestBody;
    }

    /************************************************************************************
     * 以下方法设置body相关的内容，后设置的mediaType决定使用哪一种body<br>
     * 自定义的RequestBody优先级最高<br>
     * ************************************************************************************
     */
    // 纯文本字符串
    public T text(String content) {
        // Setters overwrite mediaType: json("{}") followed by form("a", "1") sends the form a=1
        // and leaves the JSON unused.
        this.content = content;
        this.mediaType = MediaTypes.textPlain;
        return (T) this;
    }

    // json字符串
    public T json(String content) {
        this.content = content;
        this.mediaType = MediaTypes.json;
        return (T) this;
    }

    // 单文件上传
    public T file(File file) {
        this.file = file;
        this.mediaType = MediaTypes.octetStream;
        return (T) this;
    }

    // 普通表单上传
    public T form(String key, String value) {
        this.formParams.put(key, value);
        this.mediaType = MediaTypes.formUrlEncoded;
        return (T) this;
    }

    // 普通表单字段
    public T param(String key, String value) {
        return form(key, value);
    }

    // 分块表单上传 - param
    public T multipart(String key, String value) {
        this.multipartParams.put(key, value);
        this.mediaType = MediaTypes.multipartForm;
        return (T) this;
    }

    // 分块表单上传 - file
    public T multipartFile(String key, File file) {
        this.fileParams.put(key, file);
        this.mediaType = MediaTypes.multipartForm;
        return (T) this;
    }

    /**
     * 根据文件名获取contentType
     */
    public static MediaType guessMediaType(String path) {
        MediaType mediaType;
        // Null or empty names map to MediaTypes.octetStream; "#" is removed before the lookup, and
        // a name the platform's file name map does not know also falls back to octetStream.
        if (TextUtils.isEmpty(path)){
            mediaType = MediaTypes.octetStream;
        } else {
            String mimeType = URLConnection.getFileNameMap().getContentTypeFor(path.replace("#", ""));
            mediaType = mimeType == null ? MediaTypes.octetStream : MediaType.parse(mimeType);
        }
        return mediaType;
    }
}
