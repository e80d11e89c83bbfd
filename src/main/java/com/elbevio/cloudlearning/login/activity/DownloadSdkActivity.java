/*
 * Debug screen whose click handler creates a WebResourceLoader and turns the integer code it
 * reports into a toast: a success message for two codes, or a failure message that includes the
 * code.
 */
package com.elbevio.cloudlearning.login.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.viewtools.callback.IntValueCallback;
import com.elbevio.cloudlearning.viewtools.manager.WebResourceLoader;
import com.elbevio.login.R;

import butterknife.ButterKnife;

/**
 * 调试页：下载判题JS（PAN_TI）和题库HTML（TIKU30PHONE）热更新包
 */
public class DownloadSdkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_download_sdk);
        // View binding has to run after setContentView, since it looks up views in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    /**
     * WebResourceLoader always checks PAN_TI first and then TIKU30PHONE, so both buttons start
     * the same run. Codes 1 and 8 are success; 2, 4, 6 are PAN_TI and 3, 5, 7 TIKU30PHONE failures.
     */
    void onViewClicked(View view) {
        new WebResourceLoader(this, new IntValueCallback() {
            @Override
            public void onValue(int code) {
                // Any other code reaches the else branch and is formatted as text into the failure
                // message, e.g. 5 appears as "5".
                if (code == 1 || code == 8) {
                    ToastUtils.showToastRes(DownloadSdkActivity.this, R.string.login_download_success);
                } else {
                    ToastUtils.showToastText(DownloadSdkActivity.this, getString(R.string.login_download_failed_s, String.valueOf(code)));
                }
            }
        });
    }
}
