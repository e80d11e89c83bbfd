/*
 * Static Android helpers for a connectivity check, dp-to-pixel conversion, optionally delayed soft
 * keyboard toggling and reading the app's version name.
 */
package com.elbevio.online.presenter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtil {
  public static boolean isNetworkAvailable(Context context) {
    // A null context or no active network both give false.
    if (context != null) {
      ConnectivityManager cm = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = cm.getActiveNetworkInfo();
      if (info != null) {
        return info.isAvailable();
      }
    }
    return false;
  }

  public static int dpToPx(float dp, Context context) {
    // densityDpi over 160 gives the scale; adding 0.5 before truncation rounds, so 3 dp at 240 dpi
    // is 4.5 + 0.5, giving 5 px.
    float scale = context.getResources().getDisplayMetrics().densityDpi / 160F;
    return (int) (dp * scale + 0.5F);
  }

  public static void toggleKeyboard(final View view, final boolean show, final int delay) {
    final InputMethodManager imm = (InputMethodManager) view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (show) {
      if (delay > 0) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            imm.showSoftInput(view, 0);
          }
        }, delay);
      } else {
        imm.showSoftInput(view, 0);
      }
    } else {
      if (delay > 0) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            // The window token is read when the delayed task runs, not when it is scheduled.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }, delay);
      } else {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  public static String getVersionName(Context context) {
    String versionName = "";
    // Any lookup failure is printed and an empty string is returned.
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionName;
  }
}
