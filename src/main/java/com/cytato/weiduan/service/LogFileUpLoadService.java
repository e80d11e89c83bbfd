/*
 * Zips the client's log directory and uploads the archive as a multipart POST, then deletes the
 * archive's parent directory. Each intent runs on the IntentService worker thread. It first
 * rebuilds the zip through moveLogFiles, then stops without a word if no file exists at
 * ZipCompressor.zipPath. The upload is enqueued asynchronously, so onHandleIntent returns before
 * any reply arrives. Both the response and the failure callback delete the same directory, so the
 * archive is removed whether or not the upload got through.
 */
package com.cytato.weiduan.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.cytato.weiduan.util.Md5Util;
import com.cytato.weiduan.util.ReportApi;
import com.cytato.weiduan.util.ZipCompressor;
import com.cytato.weiduan.manager.LiveClassManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

@NBSInstrumented
public class LogFileUpLoadService extends IntentService {

    /**
     * Set in onHandleIntent and read later by the asynchronous callbacks to find the directory to
     * delete.
     */
    private File logFile;
    public LogFileUpLoadService() {
        super("LogFileUpLoadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Both extras end up in the streamId, guid and description form fields below.
        String userId = intent.getStringExtra("userid");
        String streamId = intent.getStringExtra("streamId");
        // Must run before the existence check because it writes the zip that the next lines look
        // for. If the log root directory is missing, nothing is written, and the method returns at
        // the check unless an earlier zip is still there.
        moveLogFiles();
        String zipPath = ZipCompressor.zipPath;
        logFile = new File(zipPath);
        if (!logFile.exists()) return;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        // Logs full request and response bodies, retries on connection failure and waits up to 15
        // seconds to connect.
        OkHttpClient okHttpClient = builder.addInterceptor(loggingInterceptor).retryOnConnectionFailure(true).connectTimeout(15, TimeUnit.SECONDS).build();
        ReportApi reportApi = new Retrofit.Builder()
                .baseUrl(AppConfig.serverUrl + "lessons/tool/clientdebugfile/")//设置远程地址
                .client(okHttpClient)
                .build()
                .create(ReportApi.class);

        // The zip is sent as a generic binary body under the form part named dump.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), logFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("dump", logFile.getName(), requestFile);

        // Plain-text parts sent with the file, and each key becomes a form field name in the
        // uploadReport call.
        Map<String, RequestBody> map = new HashMap<>();
        MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain");
        RequestBody filetype = RequestBody.create(MEDIA_TYPE_PLAIN, "log");
        // Computed from the finished zip, so it describes the same bytes that go out in the dump
        // part.
        RequestBody md5 = RequestBody.create(MEDIA_TYPE_PLAIN, Md5Util.computeMd5(logFile));
        // For example, a version name of 2.1.0 gives android2.1.0.
        RequestBody version = RequestBody.create(MEDIA_TYPE_PLAIN, "android" + LiveClassManager.getInstance().versionName());
        RequestBody sId = RequestBody.create(MEDIA_TYPE_PLAIN, streamId);
        RequestBody guid = RequestBody.create(MEDIA_TYPE_PLAIN, userId);
        // For a streamId of abc the description is abc_wcrlog.
        RequestBody description = RequestBody.create(MEDIA_TYPE_PLAIN, streamId + "_wcrlog");
        RequestBody ip = RequestBody.create(MEDIA_TYPE_PLAIN, "127.0.0.1");

        map.put("filetype", filetype);
        map.put("md5", md5);
        map.put("version", version);
        map.put("guid", guid);
        map.put("streamId", sId);
        map.put("description", description);
        map.put("ip", ip);

        // enqueue returns at once, and the result arrives in one of the two callbacks below.
        Call<ResponseBody> call = reportApi.uploadReport(map, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, whatever its status code, so every
                // reply deletes the directory.
                Logger.i("Upload success", "success");
                if (logFile != null) deleteRecursive(logFile.getParentFile());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.i("Upload error", t.getMessage());
                if (logFile != null) deleteRecursive(logFile.getParentFile());
            }
        });
    }

    // 将日志目录压缩到zipPath
    private void moveLogFiles() {
        // Returns without writing anything when the log root is missing.
        File rootDir = new File(ZipCompressor.rootDir);
        if (!rootDir.exists()) return;
        ZipCompressor zc = new ZipCompressor();
        zc.addFiles(rootDir);
        String dstPath = ZipCompressor.zipPath;
        // Writes the archive to the same path that onHandleIntent opens next.
        zc.writeZip(dstPath);
    }

    /**
     * Deletes depth-first, removing children before their directory. The first entry that cannot
     * be deleted stops the walk and returns false, leaving the remaining entries in place. Returns
     * true only when the path and everything under it were removed.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;

        return fileOrDirectory.delete();
    }
}
