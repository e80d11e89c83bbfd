/*
 * Writes debug and error lines to Logcat under the tag CloudStudy, prefixed with the calling class
 * and method, only while the static enabled flag is true.
 */
package com.elbevio.online.presenter.helper;

import android.util.Log;

public class CloudLog {
  /**
   * Package-private and false by default, so nothing is logged unless code in this package turns
   * it on.
   */
  static boolean enabled = false;

  public static void logDebug(String message) {
    if (enabled) {
      Log.d("CloudStudy", buildLogMessage(message));
    }
  }

  public static void logError(String message) {
    if (enabled) {
      Log.e("CloudStudy", buildLogMessage(message));
    }
  }

  protected static String buildLogMessage(String message) {
    // Frame 0 is buildLogMessage and frame 1 is logDebug or logError, so index 2 is their caller;
    // calling this method directly would label the wrong frame.
    StackTraceElement stackTraceElement = new Throwable().fillInStackTrace().getStackTrace()[2];
    return stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() +
      "(): " + message + "\n";
  }
}
