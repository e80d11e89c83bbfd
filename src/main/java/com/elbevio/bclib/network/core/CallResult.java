/*
 * Turns a finished OkHttp exchange into a CallResult and hands it to a Callback2 on the main
 * thread. RequestBuilder.execute calls deliverSuccess for every response and deliverError for a
 * transport failure. deliverSuccess picks the parsing route from the callback's type: StringParser
 * first, then ResponseParser, then neither. It stores the parsed data or the caught exception, and
 * each deliver path posts one onSuccess or onFailure followed by onFinish.
 */
package com.elbevio.bclib.network.core;

import com.elbevio.bclib.network.callback.Callback2;
import com.elbevio.bclib.network.callback.ResponseParser;
import com.elbevio.bclib.network.callback.StringParser;
import com.elbevio.bclib.network.util.DownloadUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 类描述：回调结果基本类
 */

public class CallResult<T> {

    private Call call;
    /**
     * Raw response text, filled only on the StringParser route and null otherwise.
     */
    public String body;
    private Response response;
    private T data;
    private Throwable error;

    public static <T> void deliverSuccess(Callback2<T> callback, Call call, Response response) {
        final CallResult<T> result = new CallResult<>();
        result.setCall(call);
        result.setResponse(response);

        // string() reads the whole body into memory and closes it; any exception from reading or
        // from parseString, runtime ones included, becomes a failure carrying that exception, and
        // a missing body also ends here as a NullPointerException.
        if (callback instanceof StringParser) {
            try {
                result.body = response.body().string();
                T t = ((StringParser<T>) callback).parseString(result.body);
                result.setData(t);

                notifySuccess(callback, result);

            } catch (Exception e) {
                result.setError(e);
                notifyFailure(callback, result);
            }
        } else {
            // Only an IOException from parse becomes a failure here; any other exception
            // propagates out of deliverSuccess to its caller.
            if (callback instanceof ResponseParser) {
                try {
                    T t = ((ResponseParser<T>) callback).parse(response);
                    result.setData(t);

                    notifySuccess(callback, result);

                } catch (IOException e) {
                    result.setError(e);
                    notifyFailure(callback, result);
                }
            } else {
                // A plain callback gets success with no data; the body is closed unread.
                response.body().close();
                notifySuccess(callback, result);

            }

        }
    }

    public static <T> void deliverError(Callback2<T> callback, Call call, Response response, Throwable e) {
        final CallResult<T> result = new CallResult<>();

        result.setCall(call);
        result.setResponse(response);
        result.setError(e);

        notifyFailure(callback, result);
    }

    /**
     * onSuccess and onFinish run in one main-thread task, so onFinish comes right after the
     * outcome callback.
     */
    private static <T> void notifySuccess(final Callback2<T> callback, final CallResult<T> result) {

        DownloadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    private static <T> void notifyFailure(final Callback2<T> callback, final CallResult<T> result) {
        DownloadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(result);
                callback.onFinish();
            }
        });
    }

    /**
     * Reads from the stored response; results built from RequestBuilder's transport failures carry
     * a null response.
     */
    public Headers headers() {
        return response.headers();
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
