/*
 * Opens the screen that an incoming link names: onCreate hands the intent's uri to ARouter, and
 * FinishOnArrival closes this entry activity once ARouter reports the target screen reached.
 */
package com.elbevio.cloudlearning.bcmpt.route;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 外部链接的入口：把收到的 uri 交给 ARouter，目标页打开后关闭自己
 */
public class SchemaFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        ARouter.getInstance().build(uri).navigation(this, new FinishOnArrival(this));
    }

    /**
     * Only onArrival finishes the activity, so nothing here closes it when navigation is lost or
     * interrupted.
     */
    static class FinishOnArrival extends NavCallback {
        final SchemaFilterActivity activity;

        FinishOnArrival(SchemaFilterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onArrival(Postcard postcard) {
            activity.finish();
        }
    }
}
