/*
 * Formats the current moment as year-month-day hour:minute:second.milliseconds in the default time
 * zone, using a new formatter on each call.
 */
package com.cytato.weiduan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	public static String formatNow() {
		Date now = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
		return simpleDateFormat.format(now);
	}

}
