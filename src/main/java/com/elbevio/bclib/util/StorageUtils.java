/*
 * Reports storage as usable unless external storage is both unmounted and removable. Unmounted
 * built-in storage still counts as available.
 */
package com.elbevio.bclib.util;

import android.os.Environment;

/**
 * 存储信息
 */
public final class StorageUtils {
    public static boolean isStorageAvailable() {
        boolean ret = true;

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            ret = false;
        }

        return ret;
    }
}
