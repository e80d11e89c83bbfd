/*
 * Shows and dismisses two kinds of dialog through one shared instance: a loading dialog built from
 * any view, with a spinning-image preset, and a fixed-size download dialog holding a
 * ProgressCircle and an optional title. Each kind lives in its own field, so at most one of each
 * is tracked; showDialog dismisses the previous loading dialog before building the next. The
 * passed Context is cast to Activity, so it must be an Activity, and a dialog is shown only while
 * that Activity is not finishing. Dismiss failures are logged, and the field is cleared anyway.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.R;
import com.elbevio.cloudlearning.bcmpt.views.ProgressCircle;

import java.lang.ref.SoftReference;

public class LoadingDialogUtils {
    private Dialog loadingDialog = null;
    private final int maxProgress = 100;
    private Dialog downloadDialog = null;


    private static LoadingDialogUtils instance;

    private LoadingDialogUtils() {
    }

    /**
     * Created on the first call and returned for every later call.
     */
    public static LoadingDialogUtils getInstance() {

        if (null == instance) {
            instance = new LoadingDialogUtils();
        }
        return instance;
    }


    public Dialog showDialog(Context mContext, boolean isTransparent, View layoutView, @DrawableRes int contentBackground, boolean canceledOnTouchOutside, int width, int height) {
        //每次优先销毁掉之前展示的dialog
        dismissLoadingDialog();

        //显示之前可以优先取消掉已显示的toast，让loading框尽量不被打断。
        CustomToast.getInstance().cancelToast();

        SoftReference<Context> context = new SoftReference<>(mContext);
        // The dialog is shown before its window gets content and size, so the settings below apply
        // to an already visible window.
        loadingDialog = new Dialog(context.get(), isTransparent ? R.style.bcm_transparent_customDialogStyle : R.style.bcm_CustomDialogStyle);
        loadingDialog.setOwnerActivity((Activity) context.get());
        //Activity 未结束时才显示
        if (context != null && context.get() != null && !((Activity) context.get()).isFinishing()) {
            if (!loadingDialog.isShowing()) {
                showSafely(loadingDialog);
            }
        }
        Window window = loadingDialog.getWindow();
        window.setContentView(layoutView);
        window.setBackgroundDrawableResource(contentBackground);
        WindowManager.LayoutParams attributes = loadingDialog.getWindow().getAttributes();
        // Sizes pass through DisplayUtils.dp2px; a value of 0 or less keeps the window's default
        // for that dimension.
        if (width > 0) {
            attributes.width = DisplayUtils.dp2px(context.get(), width);
        }
        if (height > 0) {
            attributes.height = DisplayUtils.dp2px(context.get(), height);
        }
        attributes.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(attributes);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The back key cannot cancel the dialog, whatever the outside-touch argument is.
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    private void showSafely(Dialog dialog) {
        if (dialog != null) {
            try {
                // show throws when the owning window is no longer valid; the error is logged
                // instead of crashing the caller.
                dialog.show();
            } catch (Exception e){
                Logger.info("LoadingDialogUtils" + e.getMessage());
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null){
            try {
                loadingDialog.dismiss();
            } catch (Exception e){
                Logger.info("LoadingDialogUtils" + e.getMessage());
            }
            // The field is cleared even if dismiss threw, so the next show starts from a new
            // dialog.
            loadingDialog = null;
        }
    }

    public void showLoadingDialog(@NonNull Context context) {
        try {
            SoftReference<Context> refContext = new SoftReference<Context>(context);
            View loadingLayoutView = LayoutInflater.from(refContext.get()).inflate(R.layout.bcm_loading_dialog, null);
            loadingDialog = showDialog(refContext.get(), false, loadingLayoutView, R.drawable.bcm_transparent, false, 0, 0);
            Animation rotateAni = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // -1 is Animation.INFINITE: the image makes one 360-degree turn about its center every
            // 500 ms, at a constant speed from the linear interpolator.
            rotateAni.setRepeatCount(-1);
            rotateAni.setDuration(500);
            rotateAni.setInterpolator(new LinearInterpolator());
            loadingLayoutView.findViewById(R.id.loading_image).setAnimation(rotateAni);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDownloadProgress(@NonNull Context context, int progress, String titleTips) {
        try {
            SoftReference<Context> refContext = new SoftReference<Context>(context);
            View reportProgressView;
            // While a download dialog is visible, only its progress is updated; otherwise a new
            // one is built, which also happens after a finished dialog was dismissed, because that
            // dismissal leaves the field set.
            if (downloadDialog != null && downloadDialog.isShowing()){
                reportProgressView = downloadDialog.getWindow().getDecorView();
                ((ProgressCircle)reportProgressView.findViewById(R.id.progress)).setProgress(progress);
                // Reaching 100 closes the dialog; for example, calls with 10, 50 and 100 build it,
                // update it, then update and close it.
                if (progress >= 100){
                    downloadDialog.dismiss();
                }
            }else {
                reportProgressView = LayoutInflater.from(refContext.get()).inflate(R.layout.bcm_download_dialog_layout, null);
                downloadDialog = new Dialog(refContext.get(), R.style.bcm_CustomDialogStyle);
                downloadDialog.setOwnerActivity((Activity) refContext.get());
                //Activity 未结束时才显示
                if (refContext != null && refContext.get() != null && !((Activity) refContext.get()).isFinishing()) {
                    if (!downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }
                }
                Window window = downloadDialog.getWindow();
                window.setContentView(reportProgressView);
                window.setBackgroundDrawableResource(R.drawable.bcm_shape_toast_tips_bg);
                WindowManager.LayoutParams attributes = downloadDialog.getWindow().getAttributes();
                attributes.width = DisplayUtils.dp2px(refContext.get(),100);
                attributes.height = DisplayUtils.dp2px(refContext.get(),100);
                attributes.gravity = Gravity.CENTER;
                downloadDialog.getWindow().setAttributes(attributes);
                downloadDialog.setCanceledOnTouchOutside(false);
                downloadDialog.setCancelable(false);
                ((ProgressCircle)reportProgressView.findViewById(R.id.progress)).setProgress(progress);
                TextView titleTipsTextView = (TextView) reportProgressView.findViewById(R.id.title_tips);
                // An empty or null title hides the title view.
                if (TextUtils.isEmpty(titleTips)){
                    titleTipsTextView.setVisibility(View.GONE);
                }else {
                    titleTipsTextView.setVisibility(View.VISIBLE);
                    titleTipsTextView.setText(titleTips);
                }
                // A first call already at 100 builds the dialog and closes it at once.
                if (progress >= 100){
                    downloadDialog.dismiss();;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDownloadDialog() {
        if (downloadDialog != null){
            try {
                downloadDialog.dismiss();
            } catch (Exception e){
                Logger.info("LoadingDialogUtils" + e.getMessage());
            }
            // Clearing the field makes the next showDownloadProgress build a fresh dialog.
            downloadDialog = null;
        }
    }
}
