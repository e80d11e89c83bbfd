/*
 * Builds each log line through the logger library's FormatStrategy hook: log turns the numeric
 * priority into a one-letter level, joins the builder's tag with any per-call tag and adds a
 * millisecond timestamp. It then hands the line, ending in a newline, to the LogStrategy given to
 * the Builder, which must be set before build.
 */
package com.cytato.weiduan.util;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats each log line as "time level/tag: message" and hands it to its log strategy, the
 * ReportLogger that writes the log files.
 */
public class LogConfig implements FormatStrategy {

    /**
     * Indexed by Android log priority: 2 gives "V", 4 gives "I", 7 gives "A"; 0, 1 and anything
     * outside 0 to 7 give "?".
     */
    private static final String LEVELS = "??VDIWEA";

    private final String tag;
    private final LogStrategy logStrategy;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private LogConfig(Builder builder) {
        tag = builder.tag;
        logStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String level = priority >= 0 && priority < LEVELS.length() ? LEVELS.substring(priority, priority + 1) : "?";
        // With tag "LIVECLASS_LOG" and per-call tag "net" the line is tagged "LIVECLASS_LOG-net".
        String logTag = onceOnlyTag == null ? tag : tag + "-" + onceOnlyTag;
        logStrategy.log(priority, logTag, dateFormat.format(new Date()) + " " + level + "/" + logTag + ": " + message + "\n");
    }

    public static class Builder {
        private String tag = "LIVECLASS_LOG";
        private LogStrategy logStrategy;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder logStrategy(LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
