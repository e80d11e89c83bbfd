/*
 * Saves a response body to a file on disk and returns that file as the parse result. CallResult
 * calls parse on the OkHttp callback thread. saveFile resolves the target directory and name,
 * checks that the name stays inside the directory, and replaces any existing file. It then streams
 * the body in 8 KB chunks, counting bytes into a Progress whose updates reach updateProgress on
 * the main thread. Errors are rethrown unchanged, without a checked-exception declaration.
 */
package com.elbevio.bclib.network.callback;

import android.os.Environment;
import android.text.TextUtils;

import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.network.util.DownloadUtils;
import com.elbevio.bclib.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 类描述：下载文件解析
 */

public abstract class FileParser extends ResponseParser<File> {

    /**
     * Both start as given to the constructor, and an empty one is overwritten with a default on
     * the first save, so a reused parser keeps the first download's directory and name.
     */
    private String directory;
    private String fileName;

    /**
     * 文件保存的目录,文件名
     *
     * @param destFileDir 文件保存的文件夹
     * @param destFileName 文件名
     */
    public FileParser(String destFileDir, String destFileName) {
        this.directory = destFileDir;
        this.fileName = destFileName;
    }

    @Override
    public File parse(Response response) {
        return saveFile(response);
    }

    private void postProgress(final Progress progress) {
        DownloadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateProgress(progress);
            }
        });
    }

    public File saveFile(Response response) {

        String url = response.request().url().toString();
        // An empty directory defaults to an app folder on external storage; the trailing separator
        // does no harm because File joins it with the name.
        if (TextUtils.isEmpty(directory)) {
            directory = Environment.getExternalStorageDirectory() + File.separator + "exampleapp" + File.separator;
        }
        // An empty name is derived by DownloadUtils.getFileName from the response and its URL.
        if (TextUtils.isEmpty(fileName)) {
            fileName = DownloadUtils.getFileName(response, url);
        }
        File dir = new File(directory);
        IoUtils.ensureDirectory(dir);
        File file = new File(dir, fileName);
        // Compares canonical paths, so a name such as "../x.bin" that resolves outside dir is
        // rejected with an IOException before anything is deleted or written.
        if (!isInsideDirectory(dir, file)) {
            throw FileParser.<RuntimeException>sneakyThrow(new IOException("Invalid file name: " + fileName));
        }

        // Any existing file or directory at the target is removed first, so the download starts
        // from an empty file.
        IoUtils.deleteRecursively(file);
        byte[] buf = new byte[8192];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            ResponseBody body = response.body();
            // No body yields a null result, which CallResult passes to onSuccess as the data.
            if (body == null) return null;
            is = body.byteStream();
            // OkHttp gives -1 when the length is unknown, and that value goes into totalSize
            // unchanged.
            long total = body.contentLength();

            Progress progress = new Progress();
            progress.totalSize = total;
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;

            fos = new FileOutputStream(file);
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);

                // Each chunk's length is added to progress; whenever Progress.changeProgress calls
                // its listener, the update is posted to updateProgress on the main thread.
                Progress.changeProgress(progress, len, new Progress.ProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        postProgress(progress);
                    }
                });
            }
            fos.flush();
            // The response is closed only after a full copy; on an error the finally block still
            // closes both streams.
            response.close();
            return file;
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown as the same object, so CallResult's
            // IOException catch can still turn I/O errors into onFailure.
            throw FileParser.<RuntimeException>sneakyThrow(t);
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Appending a separator stops a sibling such as "/data/app2/f" from matching the base
     * "/data/app"; if either path cannot be resolved, the file counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that declares none; the
        // RuntimeException return type only lets callers write throw, so the compiler sees that
        // branch end.
        throw (T) thrown;
    }
}
