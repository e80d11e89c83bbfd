package com.elbevio.bclib.network.callback;

import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.bclib.network.core.RequestBuilder;
import com.elbevio.bclib.network.model.Progress;

/**
 * 类描述：请求回调
 */
public interface Callback2<T> {
    /**
     * 主线程---请求开始
     */
    void onStart(RequestBuilder request);

    /**
     * 主线程---Request请求结果成功
     */
    void onSuccess(CallResult<T> result);

    /**
     * 主线程---进度
     */
    void onProgress(Progress progress);

    /**
     * 主线程---Request请求结果失败回调
     */
    void onFailure(CallResult<T> result);

    /**
     * 主线程---Request请求结果回调
     */
    void onFinish();
}
