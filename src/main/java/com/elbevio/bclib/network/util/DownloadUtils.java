/*
 * Offers two helpers for download code: one runs a callback on the Android main thread, the other
 * picks a file name for a finished response.
 */
package com.elbevio.bclib.network.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 下载相关的工具：主线程回调和文件名
 */
public final class DownloadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtils() {
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; from any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The name from Content-Disposition, else the last path segment of the url without its query.
     */
    public static String getFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                // Takes everything after "filename=", drops quotes and trims: attachment;
                // filename="a.pdf" gives a.pdf.
                String name = disposition.substring(i + "filename=".length()).replace("\"", "").trim();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        // A URL ending in "/" has an empty last segment, so the name falls back to "download_"
        // plus the current milliseconds.
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return TextUtils.isEmpty(name) ? "download_" + System.currentTimeMillis() : name;
    }
}
