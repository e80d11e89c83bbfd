package com.elbevio.cloudlearning.bcmpt.net;

import com.elbevio.bclib.network.model.Progress;

/**
 * What one API call reports back. HttpRequest calls onError, which hands the error on to
 * onFailure; override either. The other hooks are empty.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    public void onError(ClHttpException e, String body) {
        onFailure(e, body);
    }

    public void onFailure(ClHttpException e, String body) {
    }

    public void onStart() {
    }

    public void onSuccessFinish() {
    }

    public void onErrorFinish() {
    }

    public void onFinish() {
    }

    public void onProgress(Progress progress) {
    }

    public void updateProgress(Progress progress) {
    }
}
