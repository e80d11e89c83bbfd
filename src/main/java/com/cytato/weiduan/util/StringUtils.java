/*
 * Package-private text helpers: a null-or-empty check, a character-wise content comparison, and a
 * mapping from android.util.Log priority constants to level names.
 */
package com.cytato.weiduan.util;

import android.util.Log;

class StringUtils {

	static boolean isEmpty(CharSequence charSequence) {
		return charSequence == null || charSequence.length() == 0;
	}

	static boolean contentEquals(CharSequence first, CharSequence second) {
		// The same reference counts as equal, and that includes both arguments being null.
		if (first == second) return true;
		if (first == null || second == null) return false;
		final int length = first.length();
		if (length != second.length()) return false;
		// Two Strings use String.equals. Other CharSequence kinds are compared char by char, so a
		// StringBuilder holding "ab" equals the String "ab".
		if (first instanceof String && second instanceof String) {
			return first.equals(second);
		}
		for (int i = 0; i < length; ++i) {
			if (first.charAt(i) != second.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	static String priorityName(int priority) {
		// Any value outside the six Log constants yields UNKNOWN.
		String levelName = "UNKNOWN";
		switch (priority) {
			case Log.VERBOSE:
				levelName = "VERBOSE";
				break;
			case Log.DEBUG:
				levelName = "DEBUG";
				break;
			case Log.INFO:
				levelName = "INFO";
				break;
			case Log.WARN:
				levelName = "WARN";
				break;
			case Log.ERROR:
				levelName = "ERROR";
				break;
			case Log.ASSERT:
				levelName = "ASSERT";
				break;
		}
		return levelName;
	}

}
