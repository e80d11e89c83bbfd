/*
 * Each Printer writes to the Android log under the tag it was built with; the static methods use
 * the shared default Printer, and tag makes a new Printer on every call.
 */
package com.elbevio.bclib.log;

import android.util.Log;

/**
 * 日志输出。静态方法用默认 tag，tag(String) 返回带自己 tag 的输出
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";

    public static final Printer logger = new Printer(DEFAULT_TAG);

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void d(String msg) {
        logger.d(msg);
    }

    public static void debug(String msg) {
        logger.d(msg);
    }

    public static void info(String msg) {
        logger.info(msg);
    }

    /**
     * Bypasses the Printer and logs at verbose level.
     */
    public static void log(String msg) {
        Log.v(DEFAULT_TAG, String.valueOf(msg));
    }

    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        /**
         * Logs under the tag argument, which hides the Printer's own tag.
         */
        public void error(String tag, String msg, Throwable t) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }
}
