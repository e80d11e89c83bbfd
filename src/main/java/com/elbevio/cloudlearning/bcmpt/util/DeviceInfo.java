/*
 * Reads device facts for the user agent and settles a device id for HttpHeaders. A stored id is
 * read from shared preferences first. Otherwise READ_PHONE_STATE is requested, and the subscriber
 * derives an id from the telephony device id, the build serial or a random UUID, then saves it and
 * sets HttpHeaders.deviceId. Because the permission result arrives asynchronously,
 * HttpHeaders.deviceId stays unset until the subscriber runs.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.bclib.util.DigestUtils;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;

import java.util.UUID;

import io.reactivex.functions.Consumer;

/**
 * 手机/平板，系统版本，版本号，屏幕密度，设备ID
 */
public class DeviceInfo {
    /**
     * 系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 平板
     */
    public static boolean isTablet(Context context) {
        // Masks out the size bits; LARGE and XLARGE count as tablet, while NORMAL and SMALL do
        // not.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    /**
     * 设备类别
     */
    public static String getDeviceType(Context context) {
        return isTablet(context) ? "pad" : "phone";
    }


    /**
     * 屏幕密度
     */
    public static double getScreenDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Returned as a double, for example 3.0 on an xxhdpi screen, which the user agent prints
        // after Scale/.
        return displayMetrics.density;
    }

    /**
     * 版本名
     */
    public static String getAppVersionName(Context context) {
        // Any lookup failure is swallowed and yields an empty string.
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Cached id shared between the preference read and the permission subscriber.
     */
    private static String deviceId;

    @SuppressLint("MissingPermission")
    public static void initDeviceId(final Activity activity) {
        try {

            // Reads preference file sp_login_xes under key device_id, with null as the default
            // when nothing is stored.
            deviceId = (String) DeviceUtils.getSharedPreference(activity, "sp_login_xes", "device_id", String.class, null);
            if (!TextUtils.isEmpty(deviceId)) {
                HttpHeaders.deviceId = deviceId;
            } else {
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // When granted, the telephony id is used, and only values longer
                                // than 32 characters are hashed. A 15-digit IMEI is kept as is,
                                // while an empty result falls back to a hashed random UUID.
                                if (granted) {
                                    TelephonyManager telephonyManager = (TelephonyManager) activity
                                            .getSystemService(Context.TELEPHONY_SERVICE);
                                    deviceId = telephonyManager.getDeviceId();
                                    if (!TextUtils.isEmpty(deviceId)&&deviceId.length() > 32) {
                                        deviceId = DigestUtils.md5Hex(deviceId).toLowerCase();
                                    }
                                    if (TextUtils.isEmpty(deviceId)) {
                                        deviceId = DigestUtils.md5Hex(UUID.randomUUID().toString()).toLowerCase();
                                    }
                                    HttpHeaders.deviceId = deviceId;
                                    DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "device_id", deviceId);
                                } else {
                                    // Oups permission denied
                                    if (deviceId == null) {
                                        // When denied with no cached value, the build serial is
                                        // tried, and a random UUID replaces it if it is null or
                                        // unknown. Whatever is used is then hashed, so the saved
                                        // id is 32 lowercase hex characters.
                                        deviceId = Build.SERIAL;
                                        if (deviceId == null || Build.UNKNOWN.equals(deviceId)) {
                                            deviceId = java.util.UUID.randomUUID().toString();
                                        }
                                        if (!TextUtils.isEmpty(deviceId)){
                                            deviceId = DigestUtils.md5Hex(deviceId).toLowerCase();
                                        }
                                        if (TextUtils.isEmpty(deviceId)) {
                                            deviceId = DigestUtils.md5Hex(UUID.randomUUID().toString()).toLowerCase();
                                        }
                                        HttpHeaders.deviceId = deviceId;
                                        DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "device_id", deviceId);
                                    } else {
                                        // When denied with a value already cached, only values
                                        // longer than 32 characters are rehashed before saving.
                                        if(deviceId.length() > 32) {
                                            deviceId = DigestUtils.md5Hex(deviceId).toLowerCase();
                                        }
                                        HttpHeaders.deviceId = deviceId;
                                        DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "device_id", deviceId);
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception thrown synchronously in this block falls back to a hashed random id.
            // It is saved, so a later run reads it back from preferences.
            e.printStackTrace();
            deviceId = DigestUtils.md5Hex(UUID.randomUUID().toString()).toLowerCase();
            HttpHeaders.deviceId = deviceId;
            DeviceUtils.saveSharedPreference(activity, "sp_login_xes", "device_id", deviceId);
        }
    }
}
