package com.cytato.weiduan.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes the JSON of a playback report for the "data" field: Base64 of its UTF-8 bytes.
 */
public class DataEncoder {

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
