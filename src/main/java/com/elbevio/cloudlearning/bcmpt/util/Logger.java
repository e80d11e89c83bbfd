/*
 * Writes Logcat messages under a shared tag, each prefixed with the calling class, method and
 * line. error and debug filter by logLevel. writeLog splits long text, and dispatchToLogcat maps
 * the numeric level to a Log method. A logLevel of 5 silences everything, and the default of 0
 * lets all messages through.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 日志打印类
 */
@NBSInstrumented
public class Logger {

    /** 日志标签 */
    public static String tag = "xes";

    /** 日志打印级别：只输出级别不低于该值的日志（debug 为 2，error 为 4）；为5时关闭Logcat日志输出 */
    public static int logLevel = 0;

    private static String callerLocation() {
        StackTraceElement[] traces;
        traces = new Throwable().fillInStackTrace().getStackTrace();
        // Index 0 is callerLocation and index 1 is error or debug, so index 2 is their caller;
        // calling this from any other depth names the wrong frame.
        return traces[2].getClassName() + " " + traces[2].getMethodName() + "():" + traces[2].getLineNumber() + ": ";
    }

    /**
     * 打印错误日志
     */
    public static void error(String msg) {
        // A higher logLevel hides more: at 3, errors still print but debug messages do not.
        if (4 >= logLevel)
            writeLog(4, callerLocation() + "\n" + msg);
    }

    /**
     * 打印调试日志
     */
    public static void debug(String msg) {
        if (2 >= logLevel)
            writeLog(2, callerLocation() + "\n" + msg);
    }

    /**
     * @param staticLevel
     *            日志级别：0 verbose、1 info、2 debug、3 warn、4 error，其他按 info 输出
     * @param msg
     *            日志消息
     */
    private synchronized static void writeLog(int staticLevel, String msg) {
        // 日志打印级别为5时不输出
        if (logLevel != 5) {
            // Holding the class lock across the whole loop keeps one message's pieces together
            // relative to other calls through writeLog.
            String log;
            if (TextUtils.isEmpty(msg)) {
                log = "Empty/NULL log message";
            } else {
                log = msg;
            }

            /**
             * 超过4000字节时分段输出
             */
            byte[] bytes = log.getBytes();
            int length = bytes.length;
            // Text over 4000 bytes is sent in pieces. Each cut moves back while the byte at the
            // cut is a UTF-8 continuation byte (10xxxxxx), so no character is split; a 3-byte
            // character in bytes 3998 to 4000 makes the first piece 3998 bytes.
            if (length > 4000) {
                for (int i = 0; i < length; ) {
                    int count = Math.min(length - i, 4000);
                    while (i + count < length && (bytes[i + count] & 0xC0) == 0x80) {
                        count--;
                    }
                    dispatchToLogcat(staticLevel, new String(bytes, i, count));
                    i += count;
                }
            } else {
                dispatchToLogcat(staticLevel, log);
            }
        }
    }

    /**
     * 分发日志进行输出
     * @param staticLevel
     *            日志级别：0 verbose、1 info、2 debug、3 warn、4 error，其他按 info 输出
     * @param msg
     *            日志消息
     */
    private static void dispatchToLogcat(int staticLevel, String msg) {
        switch (staticLevel) {
            case 0:
                Log.v(tag, msg);
                break;
            case 1:
                Log.i(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.w(tag, msg);
                break;
            case 4:
                Log.e(tag, msg);
                break;
            default:
                Log.i(tag, msg);
                break;
        }
    }

}
