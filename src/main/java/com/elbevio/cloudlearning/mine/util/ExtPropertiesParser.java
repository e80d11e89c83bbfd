package com.elbevio.cloudlearning.mine.util;

import android.text.TextUtils;

import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.mine.bean.ExtProperties;

/**
 * Reads a message's extProperties, which the server sends as a JSON text.
 */
public class ExtPropertiesParser {

    /**
     * The properties, or null when the text is empty or not a JSON object.
     */
    public static ExtProperties parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonProvider.getGson().fromJson(json, ExtProperties.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
