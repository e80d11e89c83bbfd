/*
 * Formats epoch milliseconds as month, day and 24-hour time with no year, using the default time
 * zone and a new formatter on each call.
 */
package com.elbevio.cloudlearning.exercisemap.util;

import java.text.SimpleDateFormat;

public class DateFormatUtil {

    /**
     * 将时间格式化
     */
    public static String formatDate(long loadTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String format = sdf.format(loadTime);

        return format;
    }
}
