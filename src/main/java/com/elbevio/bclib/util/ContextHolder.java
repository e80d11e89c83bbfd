/*
 * Keeps one process-wide application context that other helpers fetch instead of taking a Context
 * argument. init must run before any getContext call.
 */
package com.elbevio.bclib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 全局持有ApplicationContext，在一些环境需要处理context情况下会有帮助
 */
public final class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(@NonNull Context context) {
        // Stores the application context rather than the one passed in, so no Activity is held in
        // a static field.
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (appContext == null) {
            // A call before init fails here with this exception instead of returning null.
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }
}
