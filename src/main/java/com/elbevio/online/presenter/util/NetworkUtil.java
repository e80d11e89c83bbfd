/*
 * Classifies the device's active connection and answers whether any network is up. getNetworkType
 * asks ConnectivityManager directly with the caller's Context. The two availability checks both go
 * to AppUtil with the application held by AppHelper, so they need no Context from the caller.
 */
package com.elbevio.online.presenter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elbevio.online.presenter.helper.AppHelper;

/**
 * The current network: "" when there is none, "wifi", or "2G", "3G" or "4G" for mobile data.
 */
public class NetworkUtil {

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Whether the connectivity service is missing or there is no active network, the result is
        // the empty string below.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connection that is not wifi is graded by subtype: the five listed give 2G, LTE gives
        // 4G, and every other subtype, unknown ones included, falls to 3G, so HSPA returns 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    public static boolean isNetworkAvailable() {
        return AppUtil.isNetworkAvailable(AppHelper.application);
    }

    /**
     * Gives the same answer as isNetworkAvailable, through the same AppUtil check.
     */
    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}
