/*
 * Base builder shared by the HTTP methods: it gathers URL query parameters, headers and a tag,
 * then turns them into an OkHttp call and runs it asynchronously. Subclasses supply the body
 * through buildBody and the method through buildRequest. buildCall calls prepareRequest, then
 * buildBody, then buildRequest, and execute enqueues the result. Fluent setters return T so chains
 * keep the subclass type. requestBuilder, call and retryCount are shared by the first attempt and
 * every retry.
 */
package com.elbevio.bclib.network.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.Callback2;
import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.request.ProgressRequestBody;
import com.elbevio.bclib.network.util.DownloadUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：请求参数配置基类
 */

@SuppressWarnings("unchecked")
public abstract class RequestBuilder<T extends RequestBuilder> {

    protected OkHttpClient client;
    protected Request.Builder requestBuilder;
    protected Headers.Builder headers; // 添加的header
    protected Map<String, String> params = new LinkedHashMap<>(); // 添加的param

    protected String url;
    private Request request;
    /**
     * Copied from the global HttpClient at construction; it limits extra attempts, and only socket
     * timeouts use them.
     */
    private int maxRetries;
    protected volatile int retryCount = 0; // 当前已经重试过的次数
    protected volatile boolean canceled;
    protected Object tag;

    private Call call;

    public RequestBuilder(String url) {
        this.url = url;
        // 一开始加载全局的
        HttpClient httpClient = HttpClient.getInstance();
        this.client = httpClient.getOkHttpClient();
        // newBuilder copies the global common headers, so headers added to this request leave the
        // global set unchanged.
        this.headers = httpClient.getCommonHeaders().newBuilder();
        this.requestBuilder = new Request.Builder();
        this.maxRetries = httpClient.getRetryCount();
    }

    // 将params拼接进url
    public String appendParams(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        for (String key : params.keySet()) {
            sb.append(Uri.encode(key)).append("=").append(Uri.encode(params.get(key))).append("&");
        }
        // Drops the "&" after the last pair, or the lone "?" or "&" when params is empty, so an
        // empty map leaves the URL unchanged.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    // 请求的tag, 主要用于取消
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    // 添加请求头
    public T headers(Map<String, String> headers) {
        // Headers.Builder.add keeps earlier values, so a name given twice is sent twice.
        for (String key : headers.keySet()) {
            this.headers.add(key, headers.get(key));
        }
        return (T) this;
    }

    // 添加参数
    public T addParam(String key, String value) {
        // Goes into the URL query string even for body requests; a repeated key replaces the
        // earlier value but keeps its first position.
        this.params.put(key, value);
        return (T) this;
    }

    // 添加拼在url上的参数
    public T urlParam(String key, String value) {
        return addParam(key, value);
    }

    // 子类重写这个构建真正的 Request
    public abstract Request buildRequest(RequestBody body);

    // 各个子类需要各自实现
    protected abstract RequestBody buildBody();

    public Call buildCall(final Callback2 callback) {
        // 1.  prepareRequest
        prepareRequest();

        // 2. body处理
        RequestBody requestBody = buildBody();
        if (requestBody != null) {
            // Only non-null bodies are wrapped; ProgressRequestBody already posts each update to
            // the main thread, so callback.onProgress runs there.
            requestBody = new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(final Progress progress) {
                    callback.onProgress(progress);
                }
            });
            request = buildRequest(requestBody);
        } else {
            request = buildRequest(null);
        }

        // Falls back to the default client when the global one supplied none.
        if (client == null) {
            client = HttpClient.getDefault().getOkHttpClient();
        }

        return client.newCall(request);
    }

    /**
     *  请求发送之前，拼接参数并设置tag、url和header
     */
    private void prepareRequest() {
        String appendParams = appendParams(url);
        // Runs on every buildCall, retries included, so the URL, the tag and a fresh build of the
        // headers are reapplied to the shared Request.Builder, and HttpClient.beforeRequest runs
        // once per attempt.
        requestBuilder.tag(tag).url(appendParams).headers(headers.build());
        HttpClient.beforeRequest();
    }

    public void execute(final Callback2 callback) {
        // An empty or null URL ends the request with a log entry only; no callback method runs.
        if (TextUtils.isEmpty(url)) {
            Log.e("OkWrapper","url is empty!");
            return;
        }

        DownloadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(RequestBuilder.this);
            }
        });

        call = buildCall(callback);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Only socket timeouts are retried: with maxRetries 2 the call can run three
                // times, and the third timeout reaches deliverError. A retry rebuilds the call and
                // re-enqueues this same OkHttp callback object.
                if (e instanceof SocketTimeoutException && retryCount < maxRetries) {
                    retryCount++;
                    // Once canceled is set, the retry is dropped without any Callback2
                    // notification.
                    if (canceled) {
                        RequestBuilder.this.call.cancel();
                        return;
                    }

                    // 再次创建请求
                    RequestBuilder.this.call = buildCall(callback);
                    RequestBuilder.this.call.enqueue(this);
                    return;
                }

                // A canceled call reports nothing, so the caller gets neither onFailure nor
                // onFinish; a reported failure carries no response.
                if (!call.isCanceled()) {
                    CallResult.deliverError(callback, RequestBuilder.this.call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Every response, whatever its HTTP status code, goes to deliverSuccess, and the
                // callback's parser decides what the body means.
                CallResult.deliverSuccess(callback, RequestBuilder.this.call, response);
            }
        });
    }
}
