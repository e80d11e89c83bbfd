/*
 * Mutable transfer state shared between a transfer and its listener; totalSize stays -1 until the
 * size is known.
 */
package com.elbevio.bclib.network.model;

/**
 * 上传或下载的进度
 */
public class Progress {
    public long totalSize = -1;
    public long currentSize;
    public String fileName;
    public String filePath;
    public int status;
    public String url;
    public Object tag;

    /**
     * Adds the bytes just moved and tells the listener.
     */
    public static Progress changeProgress(Progress progress, long writeSize, ProgressListener listener) {
        // Updates the passed object in place and returns it; a null listener just skips the
        // notice.
        progress.currentSize += writeSize;
        if (listener != null) {
            listener.onProgress(progress);
        }
        return progress;
    }

    public interface ProgressListener {
        void onProgress(Progress progress);
    }
}
