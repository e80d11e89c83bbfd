/*
 * Formats dates for display in the default locale: a pattern-based formatter, a period-of-day
 * label with clock time, and a weekday name.
 */
package com.elbevio.bclib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    //格式化时间
    public static String formatTime(long timeStamp, String pattern) {
        Date date = new Date(timeStamp);  //时间戳为10位需*1000，时间戳为13位的话不需乘1000
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        return sdf.format(date);
    }


    //格式化时间段
    public static String getTimePeriod(Date date) {
        String desc = "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // KK counts 00–11 and hh counts 01–12. The night and morning branches use KK, while
        // afternoon and evening use hh, so 12:15 prints as 12:15 rather than 00:15.
        SimpleDateFormat sdf = new SimpleDateFormat("KK:mm", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm", Locale.getDefault());

        // The four ranges cover every hour from 0 to 23, so desc is always filled. For 14:05 the
        // result is 下午 02:05.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 5) {
            desc = "凌晨 " + sdf.format(date);
        } else if (hour >= 5 && hour < 12) {
            desc = "上午 " + sdf.format(date);
        } else if (hour >= 12 && hour < 18) {
            desc = "下午 " + sdf2.format(date);
        } else if (hour >= 18 && hour < 24) {
            desc = "晚上 " + sdf2.format(date);
        }

        return desc;
    }


    //获取时间的周几
    public static String getWeekday(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the array
        // index; a Wednesday (4) picks index 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return weekDays[w];
    }
}
