/*
 * Holds one lazily built OkHttpClient for the whole process, with 30-second connect, read and
 * write timeouts, and hands out a request builder per HTTP method that callers configure and send.
 * cancelTag walks that client's dispatcher, so it reaches only calls made through this instance's
 * client.
 */
package com.elbevio.bclib.network;

import com.elbevio.bclib.network.core.RequestBuilder;
import com.elbevio.bclib.network.request.DeleteRequest;
import com.elbevio.bclib.network.request.GetRequest;
import com.elbevio.bclib.network.request.HeadRequest;
import com.elbevio.bclib.network.request.OptionsRequest;
import com.elbevio.bclib.network.request.PatchRequest;
import com.elbevio.bclib.network.request.PostRequest;
import com.elbevio.bclib.network.request.PutRequest;
import com.elbevio.bclib.network.request.TraceRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * 全局的网络客户端：共用的 OkHttpClient、公共请求头和超时重试次数，以及各请求方式的入口
 */
public class HttpClient {

    private static final long TIMEOUT_SECONDS = 30;
    private static final int RETRY_COUNT = 3;

    private static HttpClient instance;

    private final OkHttpClient okHttpClient;
    /**
     * An empty header set, built once and shared by every caller of getCommonHeaders.
     */
    private final Headers commonHeaders = new Headers.Builder().build();

    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so threads racing on first use still share one client and its connection pool.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static HttpClient getDefault() {
        return getInstance();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Headers getCommonHeaders() {
        return commonHeaders;
    }

    public int getRetryCount() {
        return RETRY_COUNT;
    }

    /**
     * Runs before each call is built, retries included.
     */
    public static void beforeRequest() {
    }

    /**
     * A plain request whose parameters go into the query string.
     */
    public static RequestBuilder newRequest(String url) {
        return new GetRequest(url);
    }

    /**
     * Cancels the queued and running calls made with this tag.
     */
    public static void cancelTag(Object tag) {
        // Queued calls are cancelled before running ones; tag must not be null, since equals is
        // called on it, and a call matches only when its request tag is equal to it.
        Dispatcher dispatcher = getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * get and newRequest both build a GetRequest; head and trace also return the base
     * RequestBuilder type, while the other methods return their own classes for method-specific
     * options.
     */
    public static RequestBuilder get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static RequestBuilder head(String url) {
        return new HeadRequest(url);
    }

    public static PatchRequest patch(String url) {
        return new PatchRequest(url);
    }

    public static RequestBuilder trace(String url) {
        return new TraceRequest(url);
    }

    public static OptionsRequest options(String url) {
        return new OptionsRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }
}
