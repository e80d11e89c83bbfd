/*
 * ResponseCallback that shows a shared loading dialog on onStart and dismisses it on
 * onSuccessFinish or onErrorFinish, each step switched on or off per instance. Every step acts
 * only while an activity is set and not finishing.
 */
package com.elbevio.cloudlearning.bcmpt.net;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;

public abstract class LoadingCallback<T> extends ResponseCallback<T> {
    private Activity activity = null;
    private boolean showLoadingOnStart = false;
    private boolean dismissOnSuccess = false;
    private boolean dismissOnError = false;

    /**
     * With no activity set, none of the dialog steps ever run.
     */
    public LoadingCallback() {
        super();
    }

    /**
     * Shorthand that dismisses the dialog on both success and error.
     */
    public LoadingCallback(AppCompatActivity appCompatActivity, boolean showLoadingOnStart) {
        super();
        activity = appCompatActivity;
        this.showLoadingOnStart = showLoadingOnStart;
        this.dismissOnSuccess = true;
        this.dismissOnError = true;
    }

    public LoadingCallback(Activity activity, boolean showLoadingOnStart, boolean dismissOnSuccess, boolean dismissOnError) {
        super();
        this.activity = activity;
        this.showLoadingOnStart = showLoadingOnStart;
        this.dismissOnSuccess = dismissOnSuccess;
        this.dismissOnError = dismissOnError;
    }

    @Override
    public void onStart() {
        // A null or finishing activity skips the dialog, so setting showLoadingOnStart alone is
        // not enough.
        if (activity != null && !activity.isFinishing()) {
            if (showLoadingOnStart) {
                LoadingDialogUtils.getInstance().showLoadingDialog(activity);
            }
        }
    }

    @Override
    public void onSuccessFinish() {
        if (activity != null && !activity.isFinishing()) {
            if (dismissOnSuccess) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onErrorFinish() {
        if (activity != null && !activity.isFinishing()) {
            if (dismissOnError) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        }
    }
}
