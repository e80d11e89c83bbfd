/*
 * Process-wide singleton that holds the application context plus caller-set version, user and
 * project strings, and sets up disk logging in initSDK. initSDK keeps the application context
 * rather than the context passed in, then registers a Logger adapter whose output goes through a
 * ReportLogger backed by a file handler on its own HandlerThread. The getters return null until
 * the matching setter or initSDK has run.
 */
package com.cytato.weiduan.manager;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;

import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.cytato.weiduan.util.LogConfig;
import com.cytato.weiduan.util.ReportLogger;

import java.io.File;

public class LiveClassManager {
    private static LiveClassManager sInstance = null;

    public final static int MAX_BYTES = 500 * 1024;
    private Context context;    // applicationContext

    public Context getContext() {
        return context;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String project_id;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    private LiveClassManager() {
    }

    /**
     * Creates the instance lazily; the second null check inside the class lock stops two racing
     * callers from each building one.
     */
    public static LiveClassManager getInstance() {
        if (sInstance == null) {
            synchronized (LiveClassManager.class) {
                if (sInstance == null) {
                    sInstance = new LiveClassManager();
                }
            }
        }

        return sInstance;
    }

    public String versionName() {
        return "1.0";
    }

    public int versionCode() {
        return 1804121136;
    }

    /**
     * Returns the same singleton so calls can be chained; each call starts another HandlerThread
     * and adds another disk adapter to Logger.
     */
    public LiveClassManager initSDK(Context context) {
        this.context = context.getApplicationContext();
        loginit();
        return sInstance;
    }

    private void loginit() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separatorChar + "weiduan";
        // The file handler runs on this thread's looper, so file writes leave the caller's thread;
        // the thread must be started first because getLooper returns null for a thread that is not
        // alive.
        final HandlerThread thread = new HandlerThread("AndroidFileLogger." + path);
        thread.start();

        ReportLogger.FileLogHandler handler = new ReportLogger.FileLogHandler(thread.getLooper(), path, 1000 * 1024);
        PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(5)
                .tag("LIVECLASS_LOG")
                .build();
        final LogConfig logConfig = LogConfig.newBuilder()
                .tag("LIVECLASS_LOG")
                .logStrategy(new ReportLogger(handler))
                .build();

        Logger.addLogAdapter(new DiskLogAdapter(logConfig));
    }

}
