package com.elbevio.cloudlearning.bcmpt.util;

/**
 * 字符串的空值处理
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * True for the text "null" that some servers send for a missing value.
     */
    public static boolean isNullText(String text) {
        return "null".equals(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The fallback when the value is null or empty.
     */
    public static String withDefault(String value, String fallback) {
        return isEmpty(value) ? fallback : value;
    }

    public static String orDefault(String value, String fallback) {
        return withDefault(value, fallback);
    }

    /**
     * Text fit for a label: null and "null" become empty.
     */
    public static String sanitize(String text) {
        return isNullText(text) ? "" : nullToEmpty(text);
    }
}
