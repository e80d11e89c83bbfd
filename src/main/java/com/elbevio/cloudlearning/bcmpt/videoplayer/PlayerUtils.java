/*
 * Static helpers for the player views: time strings, a darkness test based on weighted luminance,
 * alpha scaling and theme color lookup.
 */
package com.elbevio.cloudlearning.bcmpt.videoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;

import com.elbevio.bclib.util.DateUtils;

class PlayerUtils {

    static String formatTime(long millis) {
        // The hour field appears only above one hour: 3,600,000 ms uses mm:ss, while 3,600,001
        // uses hh:mm:ss.
        return DateUtils.formatTime(millis, millis > 3600000L ? "hh:mm:ss" : "mm:ss");
    }

    static boolean isDarkColor(int color) {
        // Inverts the weighted brightness to a 0–1 darkness: grey 127 gives 0.502, which counts as
        // dark, and grey 128 gives 0.498, which does not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5D;
    }

    static int withAlpha(int color, float alpha) {
        // Scales the color's existing alpha, for example 255 × 0.5 = 127.5, which rounds to 128.
        int alphaInt = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alphaInt, r, g, b);
    }

    static int getThemeColor(Context context, @AttrRes int id) {
        return getThemeColor(context, id, 0);
    }

    private static int getThemeColor(Context context, @AttrRes int id, int fallback) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{id});
        try {
            // A missing attribute yields the fallback, which is 0 here; the finally block recycles
            // the array even if getColor throws.
            return typedArray.getColor(0, fallback);
        } finally {
            typedArray.recycle();
        }
    }
}
