package com.elbevio.cloudlearning.bcmpt.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

public class DegradeServiceImpl implements DegradeService {
    private static final String TAG = "DegradeServiceImpl";
    private Context context;

    /**
     * Shows a short toast and logs when no route matches. The toast uses the context stored by
     * init, not the one passed in here, and is shown on the main thread whatever thread asked.
     */
    @Override
    public void onLost(Context context, Postcard postcard) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DegradeServiceImpl.this.context, "全局降级 onLost", Toast.LENGTH_SHORT).show();
            }
        });
        Log.d(TAG, "onLost: ");
    }

    @Override
    public void init(Context context) {
        this.context = context;
        Log.d(TAG, "init: ");
    }
}
