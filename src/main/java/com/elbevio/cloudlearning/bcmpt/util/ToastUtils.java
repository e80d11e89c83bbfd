/*
 * Shows plain toasts through one shared Toast built with the application context, so repeated
 * calls update and reshow it instead of stacking new ones.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int strResId) {
        showToastWithDuration(context, context.getString(strResId), Toast.LENGTH_SHORT);
    }

    public static void showToastText(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String text, int duration) {
        // The duration is applied only when the toast is first created; later calls keep the first
        // duration.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
