/*
 * Base class for one typed API call. execute turns a RequestBuilder into a library request,
 * attaches either a body or parameters, and sends it with networkCallback. Results come back
 * through networkCallback into handleSuccess or handleFailure. These parse the JSON envelope,
 * check its code and report to the stored ResponseCallback; once sent, onSuccess is followed by
 * onSuccessFinish and onError by onErrorFinish, and onFinish is forwarded from the library.
 * Subclasses supply the base url and path and may override getResponseType to give data a concrete
 * type.
 */
package com.elbevio.cloudlearning.bcmpt.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.request.BodyRequestBuilder;
import com.elbevio.bclib.network.callback.PlainTextParser;
import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.core.CallResult;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

@NBSInstrumented
public abstract class HttpRequest<T> {

    /**
     * Assigned in execute and read by networkCallback and both handlers; null is allowed, and
     * every use checks for it.
     */
    protected ResponseCallback callback;
    private Context context;

    /**
     * A null return means the response counts as a success, and handleSuccess takes that as the
     * signal to deliver data. Otherwise the user-facing text is picked in the order showMessage,
     * message, then a generic network notice. Example: code 2001 with an empty showMessage and
     * message bad gives ClHttpException(2001, bad, data).
     */
    protected ClHttpException buildException(BaseResponse<T> response) {
        ClHttpException clHttpException = null;
        if (response == null) {
            clHttpException = new ClHttpException(ErrorCode.ERROR_NETWORK, "网络出问题了，请检查网络", null);
        } else if (isSuccessCode(response.code)) {

        } else {
            if (!TextUtils.isEmpty(response.showMessage)) {
                clHttpException = new ClHttpException(response.code, response.showMessage, response.data);
            } else if (!TextUtils.isEmpty(response.message)) {
                clHttpException = new ClHttpException(response.code, response.message, response.data);
            } else {
                clHttpException = new ClHttpException(response.code, "网络出问题了，请检查网络", response.data);
            }
        }
        return clHttpException;
    }

    /**
     * Only the six listed codes count as success. For example 0000 and A00000 succeed, while 0001,
     * 1 and a null or empty code fail.
     */
    private boolean isSuccessCode(String code) {
        boolean result = false;
        if (!TextUtils.isEmpty(code)) {
            result = "0".equals(code) || "10000".equals(code) || "0000".equals(code)
                    || "00000".equals(code) || "000000".equals(code) || "A00000".equals(code);

        }
        return result;
    }

    /**
     * A null builder or an empty url reports ERROR_INVALID_REQUEST straight to the callback.
     * Nothing is sent in that case, and onErrorFinish is not called.
     */
    public void execute(RequestBuilder builder, ResponseCallback<T> callback) {
        if (builder == null || TextUtils.isEmpty(builder.getUrl())) {
            if (callback != null) {
                callback.onError(new ClHttpException(ErrorCode.ERROR_INVALID_REQUEST, "系统出问题了，请稍后再试", null), "");
            }
            return;
        }
        this.callback = callback;
        String url = builder.getUrl();
        com.elbevio.bclib.network.core.RequestBuilder httpRequestBuilder = null;

        switch (builder.getMethod()) {
            case GET:
                httpRequestBuilder = HttpClient.get(url);
                break;
            case PUT:
                httpRequestBuilder = HttpClient.put(url);
                break;
            case HEAD:
                httpRequestBuilder = HttpClient.head(url);
                break;
            case PATCH:
                httpRequestBuilder = HttpClient.patch(url);
                break;
            case TRACE:
                httpRequestBuilder = HttpClient.trace(url);
                break;
            case POST:
                httpRequestBuilder = HttpClient.post(url);
                break;
            case OPTIONS:
                httpRequestBuilder = HttpClient.options(url);
                break;
            case DELETE:
                httpRequestBuilder = HttpClient.delete(url);
                break;
            default:
                break;
        }
        // hasBody picks the path, and the builder is cast to BodyRequestBuilder only on the body
        // path.
        if (builder.getMethod().hasBody()) {
            applyRequestBody((BodyRequestBuilder) httpRequestBuilder, builder);
        } else {
            applyParams(httpRequestBuilder, builder);
        }
    }


    /**
     * Only one body kind is sent, chosen in this order: single file, JSON string, plain text,
     * multipart files with form fields, then url-encoded form fields. For example, a builder with
     * both bodyText and formFields set sends only the text.
     */
    public void applyRequestBody(BodyRequestBuilder requestBuilder, RequestBuilder builder) {

        if (builder.getFile() != null) {
            requestBuilder = addFileBody(requestBuilder, builder);
        } else if (!TextUtils.isEmpty(builder.getBodyString())) {
            requestBuilder = addStringBody(requestBuilder, builder);
        } else if (!TextUtils.isEmpty(builder.getBodyText())) {
            requestBuilder = addTextBody(requestBuilder, builder);
        } else if (builder.getFiles() != null && !builder.getFiles().isEmpty()) {
            requestBuilder = addMultipartParams(requestBuilder, builder);
        } else {
            requestBuilder = addFormParams(requestBuilder, builder);
        }

        if (requestBuilder != null) {
            if (context != null) {
                requestBuilder.tag(context);
            }
            // The builder's params map is applied as request headers, not as query or form values.
            if (builder.getParams() != null && !builder.getParams().isEmpty()) {
                requestBuilder.headers(builder.getParams());
            }
            requestBuilder.execute(networkCallback);
        }
    }

    public void applyParams(com.elbevio.bclib.network.core.RequestBuilder requestBuilder, RequestBuilder builder) {

        // Form fields become request parameters here because these methods carry no body.
        Map<String, String> fields = builder.getFormFields();
        for (String key : fields.keySet()) {
            requestBuilder.addParam(key, fields.get(key));
        }
        if (requestBuilder != null) {
            if (context != null) {
                requestBuilder.tag(context);
            }
            if (builder.getParams() != null && !builder.getParams().isEmpty()) {
                requestBuilder.headers(builder.getParams());
            }
            requestBuilder.execute(networkCallback);
        }
    }

    private BodyRequestBuilder addFormParams(BodyRequestBuilder requestBuilder, RequestBuilder builder) {
        Map<String, String> fields = builder.getFormFields();
        for (String key : fields.keySet()) {
            requestBuilder.form(key, fields.get(key));
        }
        return requestBuilder;
    }

    /**
     * Files are added first, then each form field becomes a text part of the same multipart body.
     */
    private BodyRequestBuilder addMultipartParams(BodyRequestBuilder requestBuilder, RequestBuilder builder) {
        Map<String, File> files = builder.getFiles();
        for (String key : files.keySet()) {
            requestBuilder.multipartFile(key, files.get(key));
        }
        Map<String, String> fields = builder.getFormFields();
        for (String key : fields.keySet()) {
            requestBuilder.multipart(key, fields.get(key));
        }
        return requestBuilder;
    }

    private BodyRequestBuilder addFileBody(BodyRequestBuilder requestBuilder, RequestBuilder builder) {
        requestBuilder.file(builder.getFile());
        return requestBuilder;
    }

    private BodyRequestBuilder addStringBody(BodyRequestBuilder requestBuilder, RequestBuilder builder) {
        requestBuilder.json(builder.getBodyString());
        return requestBuilder;
    }

    private BodyRequestBuilder addTextBody(BodyRequestBuilder requestBuilder, RequestBuilder builder) {
        requestBuilder.text(builder.getBodyText());
        return requestBuilder;
    }

    /**
     * Adapts library events to ResponseCallback. Start, finish and progress events pass straight
     * through, while success and failure go to the overridable handlers.
     */
    private PlainTextParser networkCallback = new PlainTextParser() {
        @Override
        public void onStart(com.elbevio.bclib.network.core.RequestBuilder request) {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onSuccess(CallResult result) {
            handleSuccess(result);
        }

        @Override
        public void onFailure(CallResult result) {
            // handleFailure only calls onError, so onErrorFinish is called here to close the
            // failure path.
            handleFailure(result);
            if (callback != null) {
                callback.onErrorFinish();
            }
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                callback.onFinish();
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        @Override
        public void updateProgress(Progress progress) {
            if (callback != null) {
                callback.updateProgress(progress);
            }
        }
    };

    protected void handleSuccess(CallResult result) {
        // A missing result, missing data or empty body is reported as ERROR_NETWORK with an empty
        // raw body string.
        if (result == null || result.getData() == null || TextUtils.isEmpty(result.body)) {
            if (callback != null) {
                callback.onError(new ClHttpException(ErrorCode.ERROR_NETWORK, "系统出问题了，请稍后再试", null), "");
                callback.onErrorFinish();
            }
            return;
        }
        BaseResponse<T> baseResponse = null;
        try {
            // When a serverTime header is present it replaces the shared HttpHeaders.serverTime. A
            // non-numeric value throws and ends in the ERROR_PARSE branch below.
            if(!TextUtils.isEmpty(result.headers().get("serverTime"))){
                //更新服务器时间
                HttpHeaders.serverTime = Long.parseLong(result.headers().get("serverTime"));
            }
            Type type = getResponseType();
            Gson gson = GsonProvider.getGson();
            // Deserializes the body into the type from getResponseType. The instanceof test holds
            // for any non-null Gson, so the NBS instrumentation wrapper does the parsing.
            baseResponse = (BaseResponse<T>) (!(gson instanceof Gson) ? gson.fromJson(result.body, type)
                    : NBSGsonInstrumentation.fromJson(gson, result.body, type));
            if (callback != null) {
                // On success, data goes to onSuccess and then onSuccessFinish; otherwise onError
                // receives the exception and the raw body, followed by onErrorFinish.
                ClHttpException clHttpException = buildException(baseResponse);
                if (clHttpException == null) {
                    callback.onSuccess(baseResponse.data);
                    callback.onSuccessFinish();
                } else {
                    callback.onError(clHttpException, result.body);
                    callback.onErrorFinish();
                }
            }

        } catch (Exception e) {
            // Any exception thrown inside the try, including one from the callback's own methods,
            // is reported as ERROR_PARSE together with the raw body.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new ClHttpException(ErrorCode.ERROR_PARSE, "系统出问题了，请稍后再试", null), result.body);
                callback.onErrorFinish();
            }
        }
    }

    protected abstract String getBaseUrl();

    protected abstract String getPath();

    /**
     * Only whether an error message exists is checked, never its text. No message yields
     * ERROR_NETWORK with the system notice; any message yields ERROR_NETWORK_FAILURE with the
     * network notice.
     */
    protected void handleFailure(CallResult result) {
        if (callback != null) {
            if (result == null || result.getError() == null
                    || TextUtils.isEmpty(result.getError().getMessage())) {
                callback.onError(new ClHttpException(ErrorCode.ERROR_NETWORK, "系统出问题了，请稍后再试", null), "");
            } else {
                callback.onError(new ClHttpException(ErrorCode.ERROR_NETWORK_FAILURE, "网络出问题了，请检查网络", null), "");
            }
        }
    }

    /**
     * Defaults to BaseResponse<Object>, so Gson returns data as generic maps and lists; subclasses
     * override this to get a typed T.
     */
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<Object>>() {
        }.getType();
    }

    /**
     * Plain concatenation with no separator added, so a base of a/ and a path of b give a/b.
     */
    public final String getFullUrl() {
        return getBaseUrl() + getPath();
    }
}
