/*
 * Stand-in for the progressmanager library, which no registry serves. The library adds an
 * interceptor that reports upload and download progress to listeners; no code registers such
 * a listener, so the builder is handed back unchanged.
 */
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public class ProgressManager {

    private static final ProgressManager instance = new ProgressManager();

    public static ProgressManager getInstance() {
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
