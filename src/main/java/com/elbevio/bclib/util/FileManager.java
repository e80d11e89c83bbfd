package com.elbevio.bclib.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹的检查、列举和删除
 */
public final class FileManager {

    private FileManager() {
    }

    public static boolean pathIsExists(String path) {
        return LocalFileChecker.exists(path);
    }

    /**
     * The paths of the files directly inside the folder; empty when it is no folder.
     */
    public static List<String> getAllPath(String path) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * Deletes the folder with everything in it, or the file.
     */
    public static void deleteFolderFile(String path) {
        IoUtils.deleteRecursively(new File(path));
    }
}
