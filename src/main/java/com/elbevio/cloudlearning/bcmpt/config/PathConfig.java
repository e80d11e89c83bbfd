/*
 * Builds the app's download folders under a cloudlearning folder on external storage. Each path
 * ends in the separator, so a file name can be appended directly.
 */
package com.elbevio.cloudlearning.bcmpt.config;

import android.os.Environment;

import java.io.File;

/**
 * 本地下载目录，每个都以分隔符结尾
 */
public class PathConfig {

    /**
     * Computed once when the class loads, so a later storage change is not picked up.
     */
    private static final String rootDir = Environment.getExternalStorageDirectory() + File.separator + "cloudlearning" + File.separator;

    public static final String hotUpdateDir = rootDir + "hotupdate" + File.separator;
    public static final String questionsDir = rootDir + "questions" + File.separator;
    public static final String huDongDir = rootDir + "hudong" + File.separator;
    public static final String gameDir = rootDir + "game" + File.separator;
}
