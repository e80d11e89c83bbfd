/*
 * Caches one wrapper per preferences file name around private SharedPreferences and offers typed
 * get and put calls. getInstance returns the cached wrapper for a name or builds it under a class
 * lock, so the Context is used only the first time a name is seen. Every write goes through apply:
 * the in-memory value changes at once, and the write to disk happens asynchronously.
 */
package com.elbevio.bclib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 管理Preference持久化信息的工具类
 */
public class PrefsUtils {
    /**
     * Keyed by preferences file name. This class only adds entries, one per name.
     */
    public static HashMap<String, PrefsUtils> instances = new HashMap<>();
    private SharedPreferences preferences;

    private PrefsUtils(Context context, String name) {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsUtils getInstance(Context context, String name) {
        PrefsUtils instance = null;
        // A null or empty name returns null instead of an instance, so callers must check.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        synchronized (PrefsUtils.class) {
            instance = instances.get(name);
            if (instance == null) {
                instance = new PrefsUtils(context, name);
                instances.put(name, instance);
            }
        }
        return instance;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(@NonNull String key) {
        // A missing key yields an empty string, not null.
        return getString(key, "");
    }

    public String getString(@NonNull String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(@NonNull String key, @NonNull String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(@NonNull String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

}
