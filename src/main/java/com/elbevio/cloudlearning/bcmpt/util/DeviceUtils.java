/*
 * Static helpers for device state: network and Wi-Fi checks, phone type, app version name, a click
 * debounce and typed access to SharedPreferences files. The preference helpers back the volume
 * pair: muteMusicVolume stores the music-stream volume through saveSharedPreference, and
 * restoreMusicVolume reads it back through getSharedPreference from the same file and key, so a
 * restore only has an effect after a mute. The debounce keeps its last accepted time in one static
 * field shared by every caller. Several helpers use AppInitializer.application, which must be set
 * before they run.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;

import io.reactivex.functions.Consumer;

/**
 * 设备工具类
 */
public class DeviceUtils{

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network;
     * otherwise it reports isAvailable of the active network.
     */
    public static boolean isNetworkAvailable(Context context){
        boolean flag = false;
        if(context == null) return flag;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null){
            return flag;
        }else{
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if(ni != null){
                flag = ni.isAvailable();
            }
            return flag;
        }
    }

    public static void saveSharedPreference(Context context, String fileName, String key, Object value){
        // Writes only when the context is non-null and both names are non-empty; mode 0 opens the
        // file as private.
        if (context != null && !StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(fileName, 0);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (value instanceof Boolean) {
                    editor.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Float) {
                    editor.putFloat(key, ((Float) value).floatValue());
                } else if (value instanceof Integer) {
                    editor.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof Long) {
                    editor.putLong(key, ((Long) value).longValue());
                } else if (value instanceof String) {
                    editor.putString(key, (String) value);
                }
                // commit writes synchronously; a value of any other type, or null, matches no
                // branch, so nothing is stored but commit still runs.
                editor.commit();
            }
        }
    }

    public static void clearSharedPreferences(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // apply clears the file asynchronously, unlike the synchronous commit in
        // saveSharedPreference.
        editor.apply();
    }

    public static Object getSharedPreference(Context context, String fileName, String key, Class<?> cls, Object defaultValue) {
        Object obj = null;
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        // The prefix is cut by length, so Integer.class yields Integer; other class names that
        // reach the checks match no branch and the method returns null.
        String clsName = cls.getName().substring("java.lang.".length());
        if (clsName.equals("Boolean")) {
            // A default of the wrong type is replaced by false here, by -1 for the numeric types
            // and by null for String; for example, Integer.class with a Long default of 5L returns
            // -1 when the key is missing.
            obj = Boolean.valueOf(sp.getBoolean(key, defaultValue instanceof Boolean ? ((Boolean) defaultValue).booleanValue() : false));
        } else if (clsName.equals("Float")) {
            obj = Float.valueOf(sp.getFloat(key, defaultValue instanceof Float ? ((Float) defaultValue).floatValue() : -1.0f));
        } else if (clsName.equals("Integer")) {
            obj = Integer.valueOf(sp.getInt(key, defaultValue instanceof Integer ? ((Integer) defaultValue).intValue() : -1));
        } else if (clsName.equals("Long")) {
            obj = Long.valueOf(sp.getLong(key, defaultValue instanceof Long ? ((Long) defaultValue).longValue() : -1));
        } else if (clsName.equals("String")) {
            obj = sp.getString(key, defaultValue instanceof String ? (String) defaultValue : null);
        }
        return obj;
    }


    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty version name and any exception from the package lookup both give an
            // empty string.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Logger.logger.error("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    private static long lastCheckTime = 0L;

    /**
     * 用于防重复点击
     * @return 是否需要拦截
     */
    public static boolean isRepeatedClick(){
        // A 400 ms window: after an accepted click at t=1000, a click at t=1300 is blocked and one
        // at t=1450 passes.
        return isWithinInterval(400);
    }

    private static boolean isWithinInterval(int interval){
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastCheckTime;
        // Blocked clicks do not move lastCheckTime, so the window counts from the last accepted
        // click and rapid tapping cannot stretch it; a negative difference, as after the clock is
        // set back, counts as a new click.
        if(0 <= intervalTime && intervalTime <= interval){
            return true;
        }
        lastCheckTime = currentTime;
        return false;
    }

    public static boolean isPhoneTypeNone(Activity activity){
        TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType =telephonyManager.getPhoneType();
        return phoneType == TelephonyManager.PHONE_TYPE_NONE;
    }


    /**
     * 获取当前连接WIFI的SSID
     * @return 返回当前WIFI的SSID，如果没打开WIFI或者未连接任何WIFI则返回空
     */
    public static String getWifiSsid() {
        String SSID = null;
        try {
            WifiManager wifiManager =
                    (WifiManager) AppInitializer.application.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
            Logger.debug("wifiInfo="+wifiInfo.toString()+
                    "\nSSID="+wifiInfo.getSSID());
            // The SSID is returned only when Wi-Fi is enabled and an IP address is assigned,
            // exactly as WifiInfo gives it; otherwise, or on any exception, the result stays null.
            if (wifiManager.isWifiEnabled() && ipAddress != 0) {
                Logger.debug("**** WIFI is on");
                SSID = wifiInfo.getSSID();
            } else {
                Logger.debug("**** WIFI is off");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return SSID;//返回字符串类型的SSID
    }

    /**
     * 设置当前音量为静音，且保存当前的音量到sp中
     * @param context
     */
    public static void muteMusicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The volume is stored before it is set to 0 so restoreMusicVolume can put it back;
            // flag 0 shows no volume UI.
            int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Logger.info("媒体音量已被静音：musicVolume=" + currentMusicVolume);
            saveSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "currentMusicVolume", currentMusicVolume);
            //先将之前的音量保存，然后将音乐的stream设置为0
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    /**
     * 如果被静音了，则恢复之前的音量
     * @param activity
     */
    public static void restoreMusicVolume(final Activity activity) {
        final NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The restore is attempted only below Android N or when notification-policy access is
        // already granted; the RxPermissions result arrives asynchronously, so the volume changes
        // later in the subscriber, not before this method returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.isNotificationPolicyAccessGranted()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(new String[]{Manifest.permission.ACCESS_NOTIFICATION_POLICY})
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
                                    // -1 means nothing is stored; it is both the default and the
                                    // value written after a restore, so a second restore without a
                                    // new mute does nothing.
                                    int oldVolume = (int)getSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "currentMusicVolume", Integer.class, -1);
                                    if (oldVolume >= 0) {
                                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, 0);
                                        Logger.info(" 媒体音量恢复成之前保存的音量;oldVolume=" + oldVolume);
                                        saveSharedPreference(AppInitializer.application, "sp_wifi_config_audio_xes", "currentMusicVolume", -1);

                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 判断 bleNamePrefixes 是否与 wifiList 中按中文逗号或英文逗号分隔的某一项匹配
     * @param bleNamePrefixes 待匹配的名字
     * @param wifiList 逗号分隔的名字列表
     * @param contain 英文逗号分隔的子项是否用 contains 判断
     * @return 是否匹配
     */
    public static boolean matchesCommaList(String bleNamePrefixes, String wifiList, boolean contain) {
        // Two passes: first the list is split on full-width commas and each whole piece is
        // compared case-insensitively, and only if that fails is it split on ASCII commas. With
        // contain set, a piece matches when the name contains it, case-sensitively; for example,
        // list "abc,def" and name "xdefy" match with contain true but not with false.
        try {
            boolean isMatched = false;// 默认定为不匹配
            String[] prefixArrays = wifiList.split("，");
            for (String prefixName : prefixArrays) {
                // 需要 equals 中文逗号分隔的整体
                if (prefixName.equalsIgnoreCase(bleNamePrefixes)) {
                    isMatched = true;
                    break;
                }
            }
            // 若是 equals 中文字符不匹配则触发 equals 英文逗号分隔的子项
            if (!isMatched) {
                String[] prefixEnglishArrays = wifiList.split(",");
                for (String prefixEnglishName : prefixEnglishArrays) {
                    // 其中可选择模糊判断，或按照精准判断
                    if (contain ? bleNamePrefixes.contains(prefixEnglishName) : prefixEnglishName.equalsIgnoreCase(bleNamePrefixes)) {
                        isMatched = true;
                        break;
                    }
                }
            }
            return isMatched;
        } catch (Exception e) {
            // A null list, or a null name in the contains branch, throws inside the try and yields
            // false.
            e.printStackTrace();
        }
        return false;
    }

}
