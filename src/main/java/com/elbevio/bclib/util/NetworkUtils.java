/*
 * Reports whether the device has an active, connected network, using the global context from
 * ContextHolder, which must be initialised first.
 */
package com.elbevio.bclib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态、连接状态处理
 */
public class NetworkUtils {
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 是否已经连接网络，不代表能访问网络或可以从网络取到内容，还可能是UnknownHost等原因
     */
    public static boolean isNetworkConnected() {
        // A null NetworkInfo means there is no active network, and it counts as disconnected.
        NetworkInfo ni = NetworkUtils.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
