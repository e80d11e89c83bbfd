/*
 * Gives every Callback2 method an empty body so subclasses override only what they need, and adds
 * updateProgress, which FileParser calls on the main thread for download progress.
 */
package com.elbevio.bclib.network.callback;

import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.bclib.network.core.RequestBuilder;
import com.elbevio.bclib.network.model.Progress;

/**
 * 类描述：回调抽象类
 */
public abstract class CallbackAdapter<T> implements Callback2<T> {

    @Override
    public void onStart(RequestBuilder request) {}

    @Override
    public void onSuccess(CallResult<T> result) {}

    @Override
    public void onFailure(CallResult<T> result) {}

    @Override
    public void onFinish() {}

    /**
     * Receives upload progress, which RequestBuilder forwards from ProgressRequestBody for
     * requests that have a body.
     */
    @Override
    public void onProgress(Progress progress) {}

    /**
     * 用于下载进度更新的callback
     */
    public void updateProgress(Progress progress) {}
}
