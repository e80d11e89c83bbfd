/*
 * Date and timer formatting helpers, plus click-throttling checks that share one static timestamp
 * of the last accepted click.
 */
package com.elbevio.online.presenter.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
  /**
   * Shared by isDoubleClick and isClickWithin, so a click accepted by one shortens the window seen
   * by the other.
   */
  private static long lastTime;

  /***
   * 将时间字符串转换成Date
   */
  public static Date parseDate(String format, String time) {
    // A new formatter per call in the default locale; a ParseException is rethrown unchecked by
    // sneakyThrow.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
    try {
      return simpleDateFormat.parse(time);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * 单位秒
   * 分钟+秒
   */
  public static String formatMinuteSecond(long second) {
    String formatTime = "";
    // Minutes are not capped at 59: 125 gives 02分05秒 and 3725 gives 62分05秒.
    formatTime += String.format("%02d", second / 60) + "分";
    formatTime += String.format("%02d", second % 60) + "秒";
    return formatTime;
  }

  /**
   *  直接返回00：00格式
   */
  public static String formatClock(int second) {
    String formatTime = "";
    // 75 gives 01:15; like formatMinuteSecond, minutes keep growing past 59.
    formatTime += String.format("%02d", second / 60) + ":";
    formatTime += String.format("%02d", second % 60);
    return formatTime;
  }

  /***
   * 是否双击click
   */
  public static boolean isDoubleClick() {
    long now = System.currentTimeMillis();
    long diff = now - lastTime;
    // The time is recorded only when false is returned, so taps at 0, 300 and 600 ms give false,
    // true, false, and the third is measured from the first.
    if (0 < diff && diff < 500) {
      return true;
    }
    lastTime = now;
    return false;
  }

  public static boolean isClickWithin(long time) {
    long now = System.currentTimeMillis();
    long diff = now - lastTime;
    // Same rule with a caller-chosen window in milliseconds; a gap of exactly 0 ms or of time or
    // more counts as a new click.
    if (0 < diff && diff < time) {
      return true;
    }
    lastTime = now;
    return false;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The unchecked cast lets a checked throwable such as ParseException escape parseDate without
    // a throws clause.
    throw (T) throwable;
  }
}
