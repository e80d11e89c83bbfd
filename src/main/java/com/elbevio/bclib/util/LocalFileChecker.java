/*
 * Turns a path into a File and checks that it exists; a null or empty path gives no File, so
 * exists returns false instead of failing.
 */
package com.elbevio.bclib.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 本地文件是否存在
 */
public final class LocalFileChecker {

    private LocalFileChecker() {
    }

    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }
}
