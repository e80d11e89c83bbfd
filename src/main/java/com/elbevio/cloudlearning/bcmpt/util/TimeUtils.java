/*
 * Formats timestamps and durations into Chinese display strings. formatRelativeTime measures age
 * against a server time but places day boundaries with the device clock and default time zone, and
 * it uses isSameYear to choose the date pattern.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.elbevio.bclib.util.DateUtils;

public class TimeUtils {

    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * 格式化相对时间
     * @param timestamp 需要被格式化的时间戳（毫秒）
     * @param serverCurrentTime 服务器当前时间
     */
    public static String formatRelativeTime(long timestamp , long serverCurrentTime){
        Date dataDate = new Date(timestamp);
        Date currentTime = new Date(serverCurrentTime);

        String timestampStr = "";//最终拼接为时间戳字符串
        String timeStr = "";

        boolean showDate = false;


        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY,0);
        todayCal.set(Calendar.MINUTE,0);
        todayCal.set(Calendar.SECOND,0);
        todayCal.set(Calendar.MILLISECOND, 0);
        Date today = todayCal.getTime();

        Date yesterday = new Date(today.getTime() - 1000 * 60 * 60 * 24);
        Date theDayBeforeYesterday = new Date(yesterday.getTime() - 1000 * 60 * 60 * 24);


        //数据时间离当前时间差的毫秒数
        long subTime = serverCurrentTime - timestamp;

        // Thresholds are in seconds: up to 60 gives 刚刚, which includes future timestamps, and up
        // to 3600 gives whole minutes, so 150,000 ms gives 2分钟前.
        double dSubTime = subTime * 0.001;

        if (dSubTime <= 60) {
            //1分钟以内显示为刚刚
            timestampStr = "刚刚";
        } else if (dSubTime <= ( 60 * 60)) {
            timestampStr = (subTime / 1000 / 60) + "分钟前";
        } else {
            if (dSubTime <= (60 * 60 * 24)) {
                // Within 24 hours, only a time between yesterday's and today's midnight gets 昨天; a
                // time from today leaves the label empty, so the result is a leading space plus
                // HH:mm, such as " 14:30".
                if (dataDate.before(today)) {
                    timestampStr = "";
                    if (!dataDate.before(yesterday)) {
                        showDate = false;
                        timestampStr = "昨天";
                    }
                }
            } else {
                // Older times show only the date, without HH:mm, and the year is omitted when it
                // matches the server time's year.
                showDate = true;
                if(isSameYear(dataDate , currentTime)){
                    timestampStr = new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(dataDate);
                }else{
                    timestampStr = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(dataDate);
                }
            }

            timeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dataDate);

            if(showDate){
                // If the device's midnight puts such a timestamp at or after today, the date is
                // replaced by DateUtils.getTimePeriod.
                if (!dataDate.before(today)) {
                    timestampStr = DateUtils.getTimePeriod(dataDate);
                }
            }else{
                timestampStr = timestampStr+" "+timeStr;
            }


        }

        return timestampStr;
    }


    public static boolean isSameYear(Date date1,Date date2){
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);

    }

    /**
     * 格式化时间长度
     * @param millisDuration 时间长度 毫秒
     */
    public static String formatDuration(int millisDuration){
        StringBuilder stringBuilder = new StringBuilder();
        // Values under one second become 1秒, so the result is never empty, and zero parts are
        // omitted: 3,725,000 ms gives 1小时2分钟5秒, and 3,600,000 gives 1小时.
        if (millisDuration < 1000){
            millisDuration = 1000;
        }
        int hour = millisDuration / 1000 / 3600;
        if (hour != 0){
            stringBuilder.append(hour).append("小时");
        }

        int minuter = (millisDuration / 1000 - hour * 3600) / 60;
        if (minuter != 0){
            stringBuilder.append(minuter).append("分钟");
        }

        int seconds = (millisDuration / 1000 - hour * 3600 - minuter * 60 );
        if (seconds != 0){
            stringBuilder.append(seconds).append("秒");
        }
        return stringBuilder.toString();
    }

    /**
     * 时间戳格式化成yyyy年MM月dd日 HH:mm
     */
    public static String formatDateTime(long timestamp){
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        java.util.Date date = new java.util.Date(timestamp);
        // Formatted in the device's default time zone.
        return sdf.format(date);
    }

    /**
     * 将毫秒值格式化为*分钟*秒
     */
    public static String formatMinutesSeconds(long duration){
        // Minutes are not capped at 60: 125,000 ms gives 02'05" and 3,725,000 ms gives 62'05".
        long second = duration / 1000;
        long minute = second / 60;
        second = second % 60;
        return String.format("%02d'%02d\"",minute,second);
    }

    /**
     * 格式化当前时间
     */
    public static String formatCurrentTime(String pattern) {
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }
}
