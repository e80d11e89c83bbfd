/*
 * Sets the log root to the "weiduan" folder under external storage; the path is resolved once,
 * when the class loads.
 */
package com.cytato.weiduan.util;

import android.os.Environment;

public class StorageConfig {

	public static final String logRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/weiduan";

}
