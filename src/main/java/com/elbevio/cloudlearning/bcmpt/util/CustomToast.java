/*
 * Shows custom-layout toasts through a lazily created singleton that keeps the last toast it
 * showed. Each show call first cancels that toast, then inflates either a text-only or a
 * text-and-icon layout, centers it and shows it for the short duration. Any exception is printed
 * and swallowed, so a failure shows nothing and never reaches the caller.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevio.cloudlearning.bcmpt.R;

import java.lang.ref.SoftReference;

public class CustomToast {
    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static CustomToast instance;
    /**
     * The last toast shown; each show call replaces it after cancelling the previous one.
     */
    private Toast toast = null;

    public static CustomToast getInstance() {
        if (instance == null) {
            instance = new CustomToast();
        }
        return instance;
    }

    private CustomToast() {
    }

    public void cancelToast() {
        try {
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只有文字提示的toast
     */
    public void showTextToast(@NonNull Context context, String text, boolean isDialog) {
        try {
            // Cancelling first makes the new toast replace the current one instead of queueing
            // behind it.
            cancelToast();
            SoftReference<Context> contextSoftReference = new SoftReference<>(context);
            toast = new Toast(contextSoftReference.get());
            View layout = LayoutInflater.from(contextSoftReference.get()).inflate(R.layout.bcm_toast_simple_text_layout, null);
            // Returning false leaves touch events unconsumed.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            TextView textView = (TextView) layout.findViewById(R.id.toast_tips);
            // The text passes through StringUtils.sanitize before it is displayed.
            textView.setText(StringUtils.sanitize(text));
            // Dialog style fixes the box at 195 by 98 dp and shifts it by -20 px vertically; the
            // plain style shifts it by -50 px.
            if (isDialog) {
                RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.dialog_layout);
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(contextSoftReference.get(), 195.0F);
                layoutParams.height = DisplayUtils.dpToPx(contextSoftReference.get(), 98.0F);
                relativeLayout.setLayoutParams(layoutParams);
                toast.setGravity(Gravity.CENTER, 0, -20);
            } else {
                toast.setGravity(Gravity.CENTER, 0, -50);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 带图标提示的toast
     */
    public void showImageToast(@NonNull Context context, String text, @DrawableRes int imgResId) {
        try{
            cancelToast();
            SoftReference<Context> contextSoftReference = new SoftReference<>(context);
            toast = new Toast(contextSoftReference.get());
            View layout = LayoutInflater.from(contextSoftReference.get()).inflate(R.layout.bcm_toast_with_img_layout, null);
            // An id of 0 leaves the layout's own image in place.
            if (imgResId != 0) {
                ImageView imageButton = (ImageView) layout.findViewById(R.id.operate_success);
                imageButton.setImageResource(imgResId);
            }
            TextView textView = (TextView) layout.findViewById(R.id.toast_tips);
            textView.setText(StringUtils.sanitize(text));
            // Icon toasts sit at the exact center with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
