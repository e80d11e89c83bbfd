/*
 * Writes debug and warning lines under the fixed tag "LogUtils"; a null message is logged as
 * "null".
 */
package com.elbevio.bclib.log;

import android.util.Log;

/**
 * 调试和警告日志
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
