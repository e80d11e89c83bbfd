/*
 * Builds and shows the app's dialogs through one shared instance that tracks a single current
 * Dialog, so opening a new dialog first dismisses the one before it. Most show methods inflate a
 * layout and pass it to createDialog, or to createTimedDialog for toast-like dialogs. That call
 * makes a DebounceDialog, shows it if the activity is not finishing, and then sets the window
 * content, background, size in dp and centre gravity. The show method then fills in texts with
 * defaults and wires the buttons. Most button handlers check that the current dialog's owner
 * activity is alive, dismiss the dialog, and only then call the caller's listener with the tapped
 * view. Timed dialogs close through a runnable posted 2000 ms later on a static Handler, and
 * creating any new dialog cancels that runnable.
 */
package com.elbevio.cloudlearning.viewtools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.bclib.log.Logger;
import com.elbevio.bclib.util.ScreenUtils;
import com.elbevio.cloudlearning.bcmpt.bean.CourseAnswerResultModule;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.bcmpt.util.ViewAnimHelper;
import com.elbevio.cloudlearning.bcmpt.views.DebounceDialog;
import com.elbevio.cloudlearning.viewtools.R;
import com.elbevio.cloudlearning.viewtools.adapter.AnswerResultAdapter;
import com.elbevio.cloudlearning.viewtools.adapter.PassThroughFlightAdapter;
import com.elbevio.cloudlearning.viewtools.callback.FiveArgCallback;
import com.elbevio.cloudlearning.viewtools.callback.FourArgCallback;
import com.elbevio.cloudlearning.viewtools.callback.IntCallback;
import com.elbevio.cloudlearning.viewtools.bean.PassThroughFlightResultModule;

import java.lang.ref.SoftReference;
import java.util.List;

public class DialogUtils {
    /**
     * Held statically and built on the first getInstance call. The null check and the assignment
     * are not synchronized.
     */
    private static DialogUtils instance;
    //用于计时关闭dialog
    public static Handler handler = new Handler();
    /**
     * The one dialog this instance tracks. Each show method overwrites it, and dismissDialog and
     * dismissRunnable act on whatever it holds at that moment. Button handlers read it when
     * clicked rather than keeping their own reference. It is never set back to null after a
     * dismissal, so getOwnerActivity can still be called on it later.
     */
    private Dialog dialog = null;

    //用于Toast消失时去除dialog
    private Runnable dismissRunnable = new Runnable() {
        // Runs 2000 ms after createTimedDialog posts it and closes whatever dialog the field holds
        // when it fires. The isShowing check makes it do nothing when that dialog is already gone.
        // Any exception from dismiss is printed and swallowed.
        @Override
        public void run() {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private DialogUtils() {

    }

    /**
     * Returns the shared instance and creates it on the first call. The static Handler is built
     * with the no-argument constructor, which binds it to the Looper of the thread that loads this
     * class. That thread therefore needs a Looper, normally the main thread.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * Replaces the current dialog with a new DebounceDialog, stores it in the dialog field and
     * returns it. isTransparent picks one of two dialog styles, and rootLayoutRes becomes the
     * window background. A width or height of 0 or less leaves that dimension of the window as it
     * is, while a positive value is converted from dp. For example, 195 by 98 becomes 390 by 196
     * pixels on a screen where dp2px doubles values.
     */
    public Dialog createDialog(Activity activity,
                               boolean isTransparent,
                               View contentView,
                               @DrawableRes int rootLayoutRes,
                               boolean canceledTouchOutside,
                               int dialogWidthDpSize,
                               int dialogHeightDpSize) {
        // Closes the previous dialog and cancels any pending timed dismissal before the field is
        // overwritten. Without this, the old dialog would stay on screen behind the new one, and
        // an old timer could close the new dialog.
        dismissDialog();
        //取消所有的Toast提示
        CustomToast.getInstance().cancelToast();
        // Each get() below is dereferenced at once. The activity parameter holds a strong
        // reference for the whole call, so every get() in this method returns the same activity.
        SoftReference<Activity> softReference = new SoftReference<>(activity);
        dialog = new DebounceDialog(softReference.get(),
                isTransparent ? R.style.bcm_transparent_customDialogStyle : R.style.bcm_CustomDialogStyle);

        // Recording the owner activity lets every click handler and dismiss listener later ask the
        // dialog whether its activity is finishing.
        dialog.setOwnerActivity(softReference.get());
        //判断指定的Activity是否已经销毁，未销毁时才显示
        if (softReference.get() != null && !softReference.get().isFinishing() && !dialog.isShowing()) {
            // show() is called before the content view and window size are set. When the activity
            // is finishing, the dialog is not shown but is still configured, stored and returned,
            // and callers go on to wire buttons on it.
            showSafely(dialog);
        }
        // Content, background and size are applied to the dialog's Window after the dialog has
        // been shown. The later getWindow() calls return this same Window.
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(rootLayoutRes);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Each dimension is checked on its own. Passing 0 for both, as the version-update and
        // toast methods do, leaves the window size to the style and layout, or to the caller's own
        // setAttributes.
        if (dialogWidthDpSize > 0) {
            layoutParams.width = DisplayUtils.dp2px(softReference.get(), dialogWidthDpSize);
        }
        if (dialogHeightDpSize > 0) {
            layoutParams.height = DisplayUtils.dp2px(softReference.get(), dialogHeightDpSize);
        }
        // Centre is the default here. showPassSuccessDialog and showGameSuccessDialog set gravity
        // again on the returned dialog, and showVersionUpdateDialog rewrites the whole attributes.
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(canceledTouchOutside);
        // An empty dismiss listener is installed. Show methods that need to hear about dismissal
        // replace it with their own setOnDismissListener call after createDialog returns.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        return dialog;
    }

    /**
     * 用于创建Toast提示类
     */

    public Dialog createTimedDialog(Activity activity,
                                    boolean isTransparent,
                                    View contentView,
                                    @DrawableRes int rootLayoutRes,
                                    boolean canceledTouchOutside,
                                    int dialogWidthDpSize,
                                    int dialogHeightDpSize) {
        // Creates and shows the dialog exactly as createDialog does. The returned dialog is also
        // the one now held in the field.
        SoftReference<Activity> softReference = new SoftReference<>(activity);
        Dialog timedDialog = createDialog(softReference.get(), isTransparent, contentView, rootLayoutRes, canceledTouchOutside, dialogWidthDpSize, dialogHeightDpSize);
        // 显示Toast后定时消失
        handler.removeCallbacks(dismissRunnable);
        // Schedules dismissRunnable 2000 ms from now. The earlier pending post was removed just
        // before, so two quick timed dialogs share one timer measured from the latest call. Any
        // createDialog call before the timer fires cancels it through dismissDialog.
        handler.postDelayed(dismissRunnable, 2000);

        return timedDialog;

    }

    /**
     * Shows the dialog and treats a null dialog as nothing to do. Any exception from show() is
     * logged with a class-name prefix and not rethrown, so a failed show does not stop the caller
     * from setting up the dialog.
     */
    private void showSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.log("DialogUtils" + e.getMessage());
        }
    }

    /**
     * Cancels the pending timed dismissal, then dismisses the current dialog whether or not it is
     * showing. The field keeps its reference. Exceptions from dismiss() are logged and swallowed.
     */
    private void dismissDialog() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.log("DialogUtils" + e.getMessage());
        }
    }

    /**
     * 提示Dialog：单按钮确认
     */
    public void showConfirmDialog(@NonNull Activity activity,
                                  @NonNull final View.OnClickListener clickListener,
                                  @Nullable String title,
                                  @Nullable String yes) {
        // Shows a small single-button dialog, 195 by 98 dp, on the transparent style with the
        // toast background; touching outside cancels it. A null title or button text is shown as
        // empty text. Any exception while inflating or binding is printed and swallowed, which
        // leaves whatever dialog createDialog has already shown.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            // Inflated with a null parent, so the root element's layout parameters have no
            // container to apply to. The window size set in createDialog controls the size
            // instead.
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_confirm_layout, null);
            dialog = createDialog(softReference.get(),
                    true, contentView,
                    R.drawable.bcm_shape_toast_tips_bg,
                    true, 195, 98);

            // Views are looked up after createDialog returns. They are the same objects now inside
            // the shown window, so setting text on them updates the visible dialog.
            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView yesView = (TextView) contentView.findViewById(R.id.yes);

            titleView.setText(StringUtils.nullToEmpty(title));
            yesView.setText(StringUtils.nullToEmpty(yes));

            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls bracket the handler body. The exit
                    // call is reached whether or not the owner check passes.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Reads the dialog field when the button is clicked, so the owner checked is
                    // that of the most recently created dialog. When that activity is null or
                    // finishing, the handler neither dismisses nor calls the listener.
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // Dismissing before calling the listener matters. If the listener opens
                        // another dialog through this class, that dialog becomes the field's
                        // value, and a dismissDialog call made afterwards would close it.
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：确认/取消
     */
    public void showConfirmCancelDialog(@NonNull Activity activity,
                                        @NonNull final View.OnClickListener clickListener,
                                        @Nullable String title,
                                        @Nullable String yes,
                                        @Nullable String no) {
        // Same frame and size as showConfirmDialog, but with two buttons. A missing yes or no text
        // falls back to the sure and cancel string resources through withDefault. Both buttons
        // report to the one clickListener with the tapped view, so the caller tells them apart by
        // view id.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_confirm_cancel_layout, null);
            dialog = createDialog(softReference.get(),
                    true, contentView,
                    R.drawable.bcm_shape_toast_tips_bg,
                    true, 195, 98);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView yesView = (TextView) contentView.findViewById(R.id.yes);
            TextView noView = (TextView) contentView.findViewById(R.id.no);

            titleView.setText(StringUtils.nullToEmpty(title));
            yesView.setText(StringUtils.withDefault(yes, softReference.get().getString(R.string.viewtools_sure)));
            noView.setText(StringUtils.withDefault(no, softReference.get().getString(R.string.viewtools_cancel)));

            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The cancel button also reports through clickListener rather than closing silently.
            // The dialog is dismissed either way.
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：开始闯关
     */
    public void showPassThroughDialog(@NonNull Activity activity,
                                      String title,
                                      String scoreTips,
                                      String watchVideoText,
                                      String passThroughText,
                                      boolean isShowWatchVideo,
                                      final View.OnClickListener clickListener) {
        // Opaque-style dialog, 308 by 216 dp, with a transparent background drawable. Touching
        // outside does not cancel it, so it closes through its buttons and close icon. The
        // pass-through label falls back to a fixed default when empty.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_pass_through_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 308, 216);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView scoreTipsView = (TextView) contentView.findViewById(R.id.score_tips);
            ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);

            Button watchVideo = (Button) contentView.findViewById(R.id.btn_watch_video);
            Button passThrough = (Button) contentView.findViewById(R.id.btn_pass_through);
            // Attaches the touch-scale effect to both buttons and the close icon. The watch-video
            // button gets it even when it is hidden below.
            ViewAnimHelper.attachTouchScale(softReference.get(), watchVideo, passThrough, close);

            titleView.setText(StringUtils.nullToEmpty(title));
            scoreTipsView.setText(StringUtils.nullToEmpty(scoreTips));

            passThrough.setText(StringUtils.withDefault(passThroughText, "开始闯关"));

            // When isShowWatchVideo is false, the watch-video button is removed from the layout
            // and gets no click listener. Only the pass-through button and the close icon can then
            // report a tap.
            if (isShowWatchVideo) {
                watchVideo.setVisibility(View.VISIBLE);
                watchVideo.setText(StringUtils.withDefault(watchVideoText, "观看视频"));
                watchVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Activity activity = dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            dismissDialog();
                            clickListener.onClick(v);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                watchVideo.setVisibility(View.GONE);
            }

            passThrough.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The close icon does not simply cancel. It dismisses the dialog and also calls
            // clickListener, so the caller must check the view id to tell closing apart from
            // starting.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提示Diolog:
     * 退出作答确认
     */
    public void showAnswerQuitDialog(@NonNull Activity activity,
                                     String title, String yes, String no,
                                     final View.OnClickListener clickListener) {
        // Two-button confirmation dialog, 224 by 144 dp, that touching outside cannot cancel. yes
        // labels the sure button and no labels the cancel button; each falls back to a string
        // resource when missing. Both buttons dismiss the dialog and forward the tapped view.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_answer_quit_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 224, 144);
            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
            Button sure = (Button) contentView.findViewById(R.id.btn_sure);
            // Both buttons get the touch-scale effect before their text and listeners are set. The
            // order does not matter between these calls.
            ViewAnimHelper.attachTouchScale(softReference.get(), cancel, sure);
            titleView.setText(StringUtils.nullToEmpty(title));
            cancel.setText(StringUtils.withDefault(no, softReference.get().getString(R.string.viewtools_cancel)));
            sure.setText(StringUtils.withDefault(yes, softReference.get().getString(R.string.viewtools_sure)));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提示Dialog：提示用户更新版本
     */
    public void showVersionUpdateDialog(@NonNull Activity activity,
                                        String title,
                                        String content,
                                        String rightText,
                                        String leftText,
                                        final View.OnClickListener clickListener) {
        // Passes 0 by 0 so that createDialog leaves the size alone. The window is then sized from
        // the screen height here instead of from fixed dp.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_version_update_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 0, 0);

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

            // Keeps a 224 to 144 aspect at half the screen height, using integer arithmetic from
            // left to right. For a 1080-pixel height: 1080 / 2 = 540, 540 * 224 = 120960, and
            // 120960 / 144 = 840 wide. For 1000: 500 * 224 = 112000, which divides to 777 with the
            // remainder dropped.
            layoutParams.width = ScreenUtils.getScreenHeight() / 2 * 224 / 144;
            layoutParams.height = ScreenUtils.getScreenHeight() / 2;
            layoutParams.gravity = Gravity.CENTER;

            // The attributes are written back after both size and gravity are changed. Until then
            // the window keeps the values createDialog applied.
            dialog.getWindow().setAttributes(layoutParams);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
            Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
            Button sure = (Button) contentView.findViewById(R.id.btn_sure);
            ViewAnimHelper.attachTouchScale(softReference.get(), cancel, sure);

            titleView.setText(StringUtils.nullToEmpty(title));

            // An empty or null leftText removes the cancel button from the layout (GONE), leaving
            // only the update button. Its click listener is still attached below but cannot be
            // reached.
            if (TextUtils.isEmpty(leftText)) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setText(StringUtils.withDefault(leftText, softReference.get().getString(R.string.viewtools_no_update)));
            }
            contentTextView.setText(StringUtils.nullToEmpty(content));

            // The update button label falls back to the viewtools_update string resource when
            // rightText is missing.
            sure.setText(StringUtils.withDefault(rightText, softReference.get().getString(R.string.viewtools_update)));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 提示Dialog：练习没有作答完
     */
    public void showNoAnswerDialog(@NonNull Activity activity,
                                   boolean interactive,
                                   String title,
                                   String continueAnswerText,
                                   @NonNull List<CourseAnswerResultModule> results,
                                   final View.OnClickListener clickListener,
                                   FourArgCallback callback) {
        // Dialog of 347 by 273 dp listing answer results in a grid, with one continue button.
        // Touching outside does not cancel it. The continue label falls back to a fixed default.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_no_answer_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 347, 273);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            Button continueAnswer = (Button) contentView.findViewById(R.id.btn_continue_to_answer);
            GridView gridView = (GridView) contentView.findViewById(R.id.grid_view);

            ViewAnimHelper.attachTouchScale(softReference.get(), continueAnswer);
            titleView.setText(StringUtils.nullToEmpty(title));
            continueAnswer.setText(StringUtils.withDefault(continueAnswerText, "继续作答"));

            continueAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        // Unlike most handlers here, a null clickListener is allowed: the dialog
                        // is still dismissed and nothing else is called.
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The adapter is created after the button wiring and is given this dialog, the
            // interactive flag, the results list and the four-argument callback. What a grid cell
            // does when tapped is decided inside AnswerResultAdapter.
            gridView.setAdapter(new AnswerResultAdapter(softReference.get(), interactive, dialog, results, callback));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：开始测试
     */
    public void showStartTestDialog(@NonNull Activity activity,
                                    String title,
                                    String subjectCount,
                                    String recommendTime,
                                    String fullScore,
                                    String rightButtonText,
                                    View.OnClickListener clickListener) {
        // Dialog of 308 by 223 dp. The title and start button fall back to fixed labels, while the
        // subject count, recommended time and full score show as empty text when null. The full
        // score goes into the view whose id is content.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_start_test_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 308, 223);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView subjectNumView = (TextView) contentView.findViewById(R.id.subject_num);
            TextView recommendTimeView = (TextView) contentView.findViewById(R.id.recommend_time);
            TextView fullScoreView = (TextView) contentView.findViewById(R.id.content);
            ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);
            Button startTest = (Button) contentView.findViewById(R.id.btn_start_test);

            // The touch-scale effect is attached to the start button and the close icon only.
            ViewAnimHelper.attachTouchScale(softReference.get(), startTest, close);

            titleView.setText(StringUtils.withDefault(title, "三讲一测"));
            subjectNumView.setText(StringUtils.nullToEmpty(subjectCount));
            recommendTimeView.setText(StringUtils.nullToEmpty(recommendTime));
            fullScoreView.setText(StringUtils.nullToEmpty(fullScore));
            startTest.setText(StringUtils.withDefault(rightButtonText, "开始测试"));
            startTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The close icon forwards to the same clickListener as the start button, after the
            // same owner check and dismissal.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：用户闯关成功
     */
    public void showPassSuccessDialog(@NonNull Activity activity,
                                      String title,
                                      String contentText,
                                      String lastButtonText,
                                      String rightButtonText,
                                      final View.OnClickListener clickListener) {
        // Dialog of 415 by 322 dp on a transparent background. Touching outside does not cancel
        // it.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_pass_success_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 415, 322);
            // Overrides the centre gravity set by createDialog, so the window sits at the top of
            // the screen. The size set there is kept.
            dialog.getWindow().setGravity(Gravity.TOP);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
            Button lastButton = (Button) contentView.findViewById(R.id.btn_get_points);
            Button rightButton = (Button) contentView.findViewById(R.id.btn_play);
            ViewAnimHelper.attachTouchScale(softReference.get(), lastButton, rightButton);

            titleView.setText(StringUtils.nullToEmpty(title));
            contentTextView.setText(StringUtils.nullToEmpty(contentText));
            // An empty lastButtonText removes the first button from the layout. Its listener below
            // is still set but cannot be tapped.
            if (TextUtils.isEmpty(lastButtonText)) {
                lastButton.setVisibility(View.GONE);
            } else {
                lastButton.setText(StringUtils.nullToEmpty(lastButtonText));
            }
            // The right button label falls back to a fixed default when rightButtonText is empty.
            rightButton.setText(StringUtils.withDefault(rightButtonText, "玩一把"));
            lastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Diolog:
     * 作答结果
     */
    public void showAnswerResultDialog(@NonNull Activity activity,
                                       boolean isInflateExpand,
                                       boolean isInflateColor,
                                       boolean isInflateClose,
                                       boolean dismiss,
                                       String title,
                                       String centerButton,
                                       String rightButton,
                                       final View.OnClickListener clickListener,
                                       @NonNull List<CourseAnswerResultModule> results,
                                       FourArgCallback callback) {
        // Result dialog of 308 by 223 dp with controls chosen by flags. isInflateClose shows the
        // watch-video button, and isInflateExpand shows the view-parsing button. The close icon is
        // always wired. isInflateColor is only passed on to the grid adapter.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_answer_result_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 308, 223);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);
            Button centerButtonView = (Button) contentView.findViewById(R.id.btn_view_parsing);
            Button rightButtonView = (Button) contentView.findViewById(R.id.btn_watch_video);
            GridView gridView = (GridView) contentView.findViewById(R.id.grid_view);

            if (isInflateClose) {
                rightButtonView.setVisibility(View.VISIBLE);
                rightButtonView.setText(StringUtils.withDefault(rightButton, "观看视频"));
                rightButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Activity activity = dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            // With dismiss false, the dialog stays open and the listener still
                            // runs, so this button can fire more than once. The parameter can be
                            // read here because Java requires it to be effectively final, and it
                            // is never reassigned.
                            if (dismiss) {
                                dismissDialog();
                            }
                            clickListener.onClick(v);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                rightButtonView.setVisibility(View.GONE);
            }
            // Touch scaling is attached after the visibility choice, so a hidden right button
            // still receives it.
            ViewAnimHelper.attachTouchScale(softReference.get(), rightButtonView, centerButtonView, close);

            titleView.setText(StringUtils.withDefault(title, "作答结果"));

            if (isInflateExpand) {
                centerButtonView.setVisibility(View.VISIBLE);
                centerButtonView.setText(StringUtils.withDefault(centerButton, "查看解析"));
                // The view-parsing button always dismisses before forwarding, whatever the dismiss
                // flag says.
                centerButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Activity activity = dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            dismissDialog();
                            clickListener.onClick(v);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                centerButtonView.setVisibility(View.GONE);
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // isInflateColor reaches the adapter in the position where showNoAnswerDialog passes
            // interactive and showTestReportDialog passes clickEnable.
            gridView.setAdapter(new AnswerResultAdapter(softReference.get(), isInflateColor, dialog, results, callback));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：测试报告
     */
    public void showTestReportDialog(@NonNull Activity activity,
                                     boolean clickEnable,
                                     boolean fullCorrect,
                                     boolean goldAnimate,
                                     String title,
                                     String leftButtonText,
                                     String goldScore,
                                     String sumGold,
                                     String rightCount,
                                     String errorCount,
                                     String fullCorrectText,
                                     final View.OnClickListener clickListener,
                                     @NonNull List<CourseAnswerResultModule> results,
                                     FourArgCallback callback) {
        // Report dialog of 360 by 283 dp. It shows gold earned, total gold, right and wrong counts
        // or an all-correct message, and a results grid. The single left button and the close icon
        // both dismiss and forward.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_test_report_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 360, 283);
            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView goldScoreView = (TextView) contentView.findViewById(R.id.gold_score);
            TextView sumScoreView = (TextView) contentView.findViewById(R.id.sum_score);
            TextView rightTipsView = (TextView) contentView.findViewById(R.id.correct_num);
            TextView fullCorrectView = (TextView) contentView.findViewById(R.id.all_right_tips);
            TextView errorView = (TextView) contentView.findViewById(R.id.error_num);
            ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);
            Button leftButton = (Button) contentView.findViewById(R.id.btn_view_parsing);
            GridView gridView = (GridView) contentView.findViewById(R.id.grid_view);
            ViewAnimHelper.attachTouchScale(softReference.get(), leftButton, close);
            if (goldAnimate) {
                try {
                    // Passes animateNumber a start value of sumGold minus goldScore and an end
                    // value of sumGold. With "120" and "20" the start is "100". A non-numeric or
                    // null value makes parseInt throw, which the inner catch prints, and only this
                    // call is skipped. It runs before setText writes sumGold into the same view.
                    ViewAnimHelper.animateNumber(sumScoreView, String.valueOf(Integer.parseInt(sumGold) - Integer.parseInt(goldScore)), sumGold);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            titleView.setText(StringUtils.withDefault(title, "测试报告"));
            // goldScore fills the format argument of the viewtools_add_symbol string resource.
            goldScoreView.setText(StringUtils.nullToEmpty(activity.getString(R.string.viewtools_add_symbol, goldScore)));
            sumScoreView.setText(StringUtils.nullToEmpty(sumGold));
            leftButton.setText(StringUtils.withDefault(leftButtonText, "查看解析"));
            // Counts results whose type is 1 as right and every other type as wrong. For types [1,
            // 1, 0] this gives 2 right and 1 wrong. An empty or null list leaves both counts at 0.
            int rightNum = 0;
            int errorNum = 0;
            if (results != null && results.size() != 0) {
                for (CourseAnswerResultModule ms : results) {
                    if (ms.getType() == 1) {
                        rightNum++;
                    } else {
                        errorNum++;
                    }
                }
            }

            // The all-correct branch runs when nothing counted as wrong, or when fullCorrect is
            // true even though some answers are wrong. With 2 right, 1 wrong and fullCorrect
            // false, the else branch shows the counts. An empty list always takes this branch.
            if (errorNum == 0 ? true : fullCorrect) {
                fullCorrectView.setText(StringUtils.withDefault(fullCorrectText, "恭喜你全都答对了！"));
                // The count views are cleared in this branch, so only the all-correct text is
                // visible.
                rightTipsView.setText("");
                errorView.setText("");
                leftButton.setBackgroundResource(R.drawable.viewtools_btn_sure_bg);
                leftButton.setTextColor(softReference.get().getResources().getColor(R.color.viewtools_color_1e650f));
            } else {
                fullCorrectView.setText("");
                // Counts supplied by the caller take priority. Only an empty or null rightCount or
                // errorCount is replaced by the tally from results; for example, rightCount ""
                // becomes "2".
                if (TextUtils.isEmpty(rightCount)) {
                    rightCount = rightNum + "";
                }
                if (TextUtils.isEmpty(errorCount)) {
                    errorCount = errorNum + "";
                }
                rightTipsView.setText(softReference.get().getString(R.string.viewtools_correct_num_s, StringUtils.nullToEmpty(rightCount)));
                errorView.setText(softReference.get().getString(R.string.viewtools_error_num_s, StringUtils.nullToEmpty(errorCount)));
                // Each branch sets both the button background and the text colour, so neither
                // depends on the layout's defaults.
                leftButton.setBackgroundResource(R.drawable.viewtools_red_button_bg);
                leftButton.setTextColor(softReference.get().getResources().getColor(R.color.viewtools_color_991d01));
            }

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // clickEnable is handed to the adapter together with this dialog and the results. The
            // adapter is the last step, after all texts and listeners are in place.
            gridView.setAdapter(new AnswerResultAdapter(softReference.get(), clickEnable, dialog, results, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：地图知识点弹框
     */
    public void showMapKnowledgePointDialog(@NonNull Activity activity,
                                            boolean isHaveClose,
                                            boolean isHideTitle,
                                            String title,
                                            String content,
                                            String sureText,
                                            final View.OnClickListener clickListener) {
        // Knowledge-point dialog of 300 by 198 dp with one confirm button and an optional close
        // icon. Both forward to clickListener after dismissing. The confirm label falls back to a
        // fixed default.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_map_knowledge_point_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 300, 198);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
            Button singleButton = (Button) contentView.findViewById(R.id.btn_sure);
            ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);
            View titleInflateView = contentView.findViewById(R.id.title_inflate_view);
            ViewAnimHelper.attachTouchScale(softReference.get(), singleButton);

            // isHaveClose shows the close icon and also hides the title and centres the content,
            // even when isHideTitle is false.
            if (isHaveClose) {
                close.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                contentTextView.setGravity(Gravity.CENTER);
            } else {
                close.setVisibility(View.GONE);
            }

            if (isHideTitle) {
                titleView.setVisibility(View.GONE);
                contentTextView.setGravity(Gravity.CENTER);
                titleInflateView.setVisibility(View.GONE);
            } else {
                // With the title shown, content longer than 15 characters collapses the spacer
                // view (GONE). Shorter or empty content keeps the spacer's room but hides it
                // (INVISIBLE). For example, a 20-character text collapses it, while a 10-character
                // text keeps the gap.
                if (!TextUtils.isEmpty(content) && content.length() > 15) {
                    titleInflateView.setVisibility(View.GONE);
                } else {
                    titleInflateView.setVisibility(View.INVISIBLE);
                }
            }

            contentTextView.setText(StringUtils.nullToEmpty(content));
            // The title text is set even when the title view has been hidden above.
            titleView.setText(StringUtils.nullToEmpty(title));
            singleButton.setText(StringUtils.withDefault(sureText, "确 定"));

            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：拿到积分后的翻牌
     */
    public void showCardGameDialog(@NonNull Activity activity,
                                   String addPoint,
                                   String sumPoint,
                                   final DialogInterface.OnDismissListener dismissListener) {
        // Same card game without progress reports: passes a null IntCallback, which every callback
        // call below checks for.
        showCardGameDialog(activity, addPoint, sumPoint, dismissListener, null);
    }

    /**
     * 提示Dialog：拿到积分后的翻牌
     */
    public void showCardGameDialog(@NonNull Activity activity,
                                   String addPoint,
                                   final String sumPoint,
                                   final DialogInterface.OnDismissListener dismissListener,
                                   final IntCallback callback) {
        // Builds its own full-screen dialog instead of using createDialog, so no toast is
        // cancelled and the window is MATCH_PARENT in both directions. Tapping any of the three
        // card backs disables all three and shrinks the tapped card. When the shrink ends, the
        // score view appears in that card's layout, its light is shown, and the dialog closes
        // itself 2000 ms later. callback receives 1 when the animation starts, 2 when it ends and
        // 3 on dismiss.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            LayoutInflater layoutInflater = LayoutInflater.from(softReference.get());
            // Closes the previous dialog and cancels the pending timed dismissal before the field
            // is replaced, just as createDialog does.
            dismissDialog();
            final View contentView = layoutInflater.inflate(R.layout.viewtools_dialog_card_game_layout, null);
            dialog = new DebounceDialog(softReference.get(), R.style.bcm_transparent_fullScreen_customDialogStyle);

            dialog.setOwnerActivity(softReference.get());

            // Shown before the content and size are set, and shown only while the activity is not
            // finishing, as in createDialog.
            if (softReference.get() != null && !softReference.get().isFinishing() && !dialog.isShowing()) {
                showSafely(dialog);
            }

            Window window = dialog.getWindow();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(R.drawable.bcm_transparent);

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(false);

            final ImageView card_one_back = (ImageView) contentView.findViewById(R.id.card_one_back_one);
            final ImageView card_two_back = (ImageView) contentView.findViewById(R.id.card_two_back_one);
            final ImageView card_three_back = (ImageView) contentView.findViewById(R.id.card_three_back_one);

            final ImageView light_left = (ImageView) contentView.findViewById(R.id.light_left);
            final ImageView light_center = (ImageView) contentView.findViewById(R.id.light_center);
            final ImageView light_right = (ImageView) contentView.findViewById(R.id.light_right);

            final TextView tips = (TextView) contentView.findViewById(R.id.flip_card_title);

            final RelativeLayout card_layout_one = (RelativeLayout) contentView.findViewById(R.id.card_layout_one);
            final RelativeLayout card_layout_two = (RelativeLayout) contentView.findViewById(R.id.card_layout_two);
            final RelativeLayout card_layout_three = (RelativeLayout) contentView.findViewById(R.id.card_layout_three);

            // The score view is inflated once and later moved into whichever card is tapped.
            // View.inflate with a null root leaves it unattached until then.
            final View childView = View.inflate(softReference.get(), R.layout.viewtools_dialog_card_game_inflate_score_layout, null);
            final TextView get_gold = (TextView) childView.findViewById(R.id.get_gold);
            final TextView score_sum = (TextView) childView.findViewById(R.id.score_sum);


            // addPoint fills the format argument of viewtools_num_points. score_sum starts as the
            // full sumPoint text.
            get_gold.setText(StringUtils.nullToEmpty(activity.getString(R.string.viewtools_num_points, addPoint)));
            score_sum.setText(StringUtils.nullToEmpty(sumPoint));

            // Scales X from 1 to 0 while Y stays at 1, about a pivot at half the parent's width
            // and height, over 350 ms. One instance is shared by all three cards.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
            scaleAnimation.setDuration(350);

            // Loaded from a resource, but its duration is overridden to 100 ms here. It is later
            // attached to the score view with setAnimation.
            final Animation animationScale = AnimationUtils.loadAnimation(softReference.get(), R.anim.bcm_scale_narrow_down);
            animationScale.setDuration(100);

            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Reports 1 as soon as the tapped card starts shrinking.
                    if (callback != null) {
                        callback.onResult(1);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // setEnabled(false) is added to the earlier setClickable(false), so the backs
                    // stay inert once the flip is over.
                    card_one_back.setEnabled(false);
                    card_two_back.setEnabled(false);
                    card_three_back.setEnabled(false);

                    tips.setVisibility(View.GONE);
                    // If the score view is already inside a card layout, every child of that
                    // layout is removed, not only the score view. This lets addView below succeed,
                    // because Android refuses to add a view that still has a parent.
                    if (childView.getParent() != null) {
                        ((RelativeLayout) childView.getParent()).removeAllViews();
                    }
                    // The tapped card is the back that holds the started animation. Only that card
                    // had startAnimation called on it, so the other backs return null from
                    // getAnimation. The score view goes in at index 0, which is drawn first among
                    // the layout's children.
                    if (card_one_back.getAnimation() != null && card_one_back.getAnimation().isInitialized()) {
                        card_layout_one.addView(childView, 0);
                        card_one_back.setVisibility(View.GONE);
                        light_left.setVisibility(View.VISIBLE);
                    } else if (card_two_back.getAnimation() != null && card_two_back.getAnimation().isInitialized()) {
                        card_layout_two.addView(childView, 0);
                        card_two_back.setVisibility(View.GONE);
                        light_center.setVisibility(View.VISIBLE);
                    } else if (card_three_back.getAnimation() != null && card_three_back.getAnimation().isInitialized()) {
                        card_layout_three.addView(childView, 0);
                        card_three_back.setVisibility(View.GONE);
                        light_right.setVisibility(View.VISIBLE);
                    }
                    // setAnimation attaches the 100 ms scale to the score view without calling
                    // startAnimation on it.
                    childView.setAnimation(animationScale);
                    try {
                        if (callback != null) {
                            // Reports 2, then passes animateNumber sumPoint minus addPoint as the
                            // start: with "35" and "5" the start is "30". A non-numeric value, or
                            // an exception from the callback, is printed and skips the rest of
                            // this block, but the timed close below still runs.
                            callback.onResult(2);
                        }
                        ViewAnimHelper.animateNumber(score_sum, String.valueOf(Integer.parseInt(sumPoint) - Integer.parseInt(addPoint)), sumPoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copies the field into a local variable, so the delayed dismiss closes this
                    // card dialog even if another show method replaces the field within the 2000
                    // ms. A fresh Handler is used, separate from the static one, so
                    // dismissDialog's removeCallbacks does not cancel it.
                    final Dialog cardDialog = dialog;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardDialog.dismiss();
                        }
                    }, 2000);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            card_one_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // Makes all three backs unclickable before the animation starts, so a
                        // second tap cannot start the shared animation on another card.
                        card_one_back.setClickable(false);
                        card_two_back.setClickable(false);
                        card_three_back.setClickable(false);
                        card_one_back.startAnimation(scaleAnimation);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            card_two_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        card_one_back.setClickable(false);
                        card_two_back.setClickable(false);
                        card_three_back.setClickable(false);
                        card_two_back.startAnimation(scaleAnimation);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            card_three_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        card_one_back.setClickable(false);
                        card_two_back.setClickable(false);
                        card_three_back.setClickable(false);
                        card_three_back.startAnimation(scaleAnimation);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The dismiss listener, and with it callback result 3, is installed only when
            // dismissListener is non-null. Inside it, the parameter named dialog hides the field,
            // so DialogUtils.this.dialog is needed to reach the field. The field is read at
            // dismiss time and may hold a newer dialog by then.
            if (dismissListener != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onResult(3);
                        }
                        Activity activity = DialogUtils.this.dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            dismissListener.onDismiss(dialog);
                        }
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：退出当前账号
     */
    public void showSignOutDialog(@NonNull Activity activity,
                                  String title,
                                  String leftButton,
                                  String rightButton,
                                  final View.OnClickListener clickListener) {
        // Sign-out confirmation of 301 by 163 dp that touching outside cannot cancel. The title
        // and both buttons fall back to string resources when their text is missing. Each button
        // dismisses the dialog and forwards the tapped view to clickListener.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_sign_out_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 301, 163);
            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            Button cancel = (Button) contentView.findViewById(R.id.btn_sign_out_cancel);
            Button sure = (Button) contentView.findViewById(R.id.btn_sign_out_sure);
            // Touch scaling is attached before the texts are set. It applies only to the two
            // buttons.
            ViewAnimHelper.attachTouchScale(softReference.get(), cancel, sure);

            titleView.setText(StringUtils.withDefault(title, softReference.get().getString(R.string.viewtools_sign_out_title)));
            cancel.setText(StringUtils.withDefault(rightButton, softReference.get().getString(R.string.viewtools_cancel)));
            sure.setText(StringUtils.withDefault(leftButton, softReference.get().getString(R.string.viewtools_sure)));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：简单提示，定时消失
     */
    public void showSimpleToast(@NonNull Activity activity,
                                String tipsMsg) {
        // Toast-like dialog of 224 by 134 dp with no buttons, which touching outside cannot close.
        // It closes itself through createTimedDialog's 2000 ms runnable unless another dialog from
        // this class replaces it first. A null message is shown as empty text.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_course_toast_simple_text_layout, null);
            dialog = createTimedDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 224, 134);

            TextView toastTips = (TextView) contentView.findViewById(R.id.toast_tips);
            toastTips.setText(StringUtils.nullToEmpty(tipsMsg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：答题是否正确提示信息
     */
    public void showCorrectionToast(@NonNull Activity activity,
                                    @NonNull boolean trueOfFalse,
                                    @Nullable String score,
                                    @NonNull final DialogInterface.OnDismissListener dismissListener) {
        // Toast-like answer feedback that closes after 2000 ms. It passes 0 by 0, so its window
        // size comes from the style and layout. trueOfFalse chooses between the smiling and crying
        // icon and the matching string resource.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_correction_toast_layout, null);
            dialog = createTimedDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 0, 0);

            TextView toastTips = (TextView) contentView.findViewById(R.id.toast_tips);

            TextView goldScoreView = (TextView) contentView.findViewById(R.id.gold_score);

            ImageView face = (ImageView) contentView.findViewById(R.id.avatar);

            ImageView goldScore = (ImageView) contentView.findViewById(R.id.gold_icon);

            if (trueOfFalse) {
                face.setImageResource(R.drawable.viewtools_smiling_face_icon);
                toastTips.setText(R.string.viewtools_answer_correct);
                // A correct answer with an empty or null score hides both the gold text and the
                // gold icon. Otherwise the score fills viewtools_plus_s. A wrong answer always
                // hides both.
                if (TextUtils.isEmpty(score)) {
                    goldScoreView.setVisibility(View.GONE);
                    goldScore.setVisibility(View.GONE);
                } else {
                    goldScoreView.setText(softReference.get().getString(R.string.viewtools_plus_s, score));
                }

            } else {
                face.setImageResource(R.drawable.viewtools_cry_face_icon);
                toastTips.setText(R.string.viewtools_answer_wrong);
                goldScoreView.setVisibility(View.GONE);
                goldScore.setVisibility(View.GONE);
            }
            Logger.log("current=" + System.currentTimeMillis());

            // Forwards only while the owner activity is alive. It fires on the timed close and on
            // any other dismiss, including the one made by createDialog when a newer dialog from
            // this class replaces this one.
            if (dismissListener != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // DialogUtils.this is needed because the parameter named dialog hides the
                        // field. The owner checked is the one held by the field at dismiss time.
                        Activity activity = DialogUtils.this.dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            dismissListener.onDismiss(dialog);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog: 全部答完
     */
    public void showAnswerCompleteToast(@NonNull Activity activity,
                                        String title,
                                        String goldScore,
                                        String sumScore,
                                        final DialogInterface.OnDismissListener dismissListener) {

        // Toast-like completion dialog that closes after 2000 ms. It shows gold earned and an
        // animated total, and can report its dismissal through dismissListener.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_course_toast_answer_complete_layout, null);
            dialog = createTimedDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 0, 0);

            TextView toastTips = (TextView) contentView.findViewById(R.id.title);
            TextView goldScoreView = (TextView) contentView.findViewById(R.id.gold_score);
            TextView sumScoreView = (TextView) contentView.findViewById(R.id.sum_score);
            try {
                // Passes animateNumber sumScore minus goldScore as the start and sumScore as the
                // end; for example, "80" and "10" give "70". A parse failure is printed and skips
                // only this call. setText below then writes sumScore into the same view.
                ViewAnimHelper.animateNumber(sumScoreView, String.valueOf(Integer.parseInt(sumScore) - Integer.parseInt(goldScore)), sumScore);

            } catch (Exception e) {
                e.printStackTrace();
            }
            toastTips.setText(StringUtils.withDefault(title, "全部答完！"));
            // goldScore fills the format argument of viewtools_add_symbol, as in the test report.
            goldScoreView.setText(StringUtils.nullToEmpty(activity.getString(R.string.viewtools_add_symbol, goldScore)));
            sumScoreView.setText(StringUtils.nullToEmpty(sumScore));

            if (null != dismissListener) {
                // Same forwarding rule as in showCorrectionToast: any dismiss of this dialog
                // triggers it, but it forwards only while the owner activity of the current field
                // is alive.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Activity activity = DialogUtils.this.dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            dismissListener.onDismiss(dialog);

                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提示Dialog：地图内使用的简单提示信息
     */
    public void showMapToast(@NonNull Activity activity,
                             String tipsMsg) {
        // Map tip of 287 by 172 dp that closes after 2000 ms, with no buttons and no dismiss
        // callback.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_map_toast_simple_text_layout, null);
            dialog = createTimedDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 287, 172);

            TextView toastTips = (TextView) contentView.findViewById(R.id.toast_tips);
            toastTips.setText(StringUtils.nullToEmpty(tipsMsg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：地图内使用的简单提示信息
     * 消失后回调dismissListener
     */
    public void showMapToastWithDismiss(@NonNull Activity activity,
                                        String tipsMsg, final DialogInterface.OnDismissListener dismissListener) {
        // Same layout and timing as showMapToast, plus dismissListener. The listener is called on
        // any dismiss, timed or from a replacing dialog, while the owner activity is alive.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_map_toast_simple_text_layout, null);
            dialog = createTimedDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 287, 172);

            TextView toastTips = (TextView) contentView.findViewById(R.id.toast_tips);
            toastTips.setText(StringUtils.nullToEmpty(tipsMsg));
            if (null != dismissListener) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Activity activity = DialogUtils.this.dialog.getOwnerActivity();
                        if (activity != null && !activity.isFinishing()) {
                            dismissListener.onDismiss(dialog);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：闯关大比拼
     */
    public void showPassThroughFlightDialog(@NonNull Activity activity,
                                            boolean clickEnable,
                                            boolean isInflateLeftButton,
                                            String title,
                                            String leftButtonText,
                                            String rightButtonText,
                                            final View.OnClickListener clickListener,
                                            @NonNull List<PassThroughFlightResultModule> results,
                                            FiveArgCallback callback) {
        // Dialog of 308 by 223 dp with a two- or one-column grid of results and up to three
        // controls. All controls share the one handler defined below.
        try {
            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_pass_through_flight_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 308, 223);

            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);
            Button centerButtonView = (Button) contentView.findViewById(R.id.btn_view_parsing);
            Button rightButtonView = (Button) contentView.findViewById(R.id.btn_left);
            GridView gridView = (GridView) contentView.findViewById(R.id.grid_view);

            // The three buttons of this dialog close it and pass the tap on alike.
            View.OnClickListener dismissThenClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            };

            // isInflateLeftButton controls the view with id btn_left, which is stored in
            // rightButtonView here. Its text comes from leftButtonText with no default, so null
            // shows as empty. When hidden, it gets no listener.
            if (isInflateLeftButton) {
                rightButtonView.setVisibility(View.VISIBLE);
                rightButtonView.setText(StringUtils.nullToEmpty(leftButtonText));
                rightButtonView.setOnClickListener(dismissThenClick);
            } else {
                rightButtonView.setVisibility(View.GONE);
            }
            ViewAnimHelper.attachTouchScale(softReference.get(), rightButtonView, centerButtonView, close);

            titleView.setText(StringUtils.withDefault(title, "闯关大比拼"));
            // The centre button's label comes from rightButtonText and falls back to a fixed
            // default. This button is always shown.
            centerButtonView.setText(StringUtils.withDefault(rightButtonText, "开始"));

            centerButtonView.setOnClickListener(dismissThenClick);

            close.setOnClickListener(dismissThenClick);

            // More than one result uses two columns; one result or an empty list uses one. For
            // example, 3 results give 2 columns and 1 result gives 1.
            if (results.size() > 1) {
                gridView.setNumColumns(2);
            } else {
                gridView.setNumColumns(1);
            }
            // The adapter receives clickEnable, this dialog, the results and the five-argument
            // callback. It is set after the column count.
            gridView.setAdapter(new PassThroughFlightAdapter(softReference.get(), clickEnable, dialog, results, callback));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示Dialog：游戏成功
     */
    public void showGameSuccessDialog(@NonNull Activity activity,
                                      boolean isSui,
                                      String suiContent,
                                      String suiRightText,
                                      boolean isInflateGoldInfo,
                                      boolean isInflateGoBackMap,
                                      String goldScore,
                                      String sumGold,
                                      String sumCount,
                                      String correctCount,
                                      String leftButtonText,
                                      String rightButtonText,
                                      final View.OnClickListener clickListener) {
        // Large result dialog of 472 by 375 dp with two layouts. isSui shows the win layout with
        // its content text. Otherwise it shows the gold and correct-count layout. Both buttons
        // dismiss the dialog and forward to clickListener.
        try {

            SoftReference<Activity> softReference = new SoftReference<>(activity);
            View contentView = LayoutInflater.from(softReference.get()).inflate(R.layout.viewtools_dialog_game_success_layout, null);
            dialog = createDialog(softReference.get(),
                    false, contentView,
                    R.drawable.bcm_transparent,
                    false, 472, 375);
            // Restates centre gravity on the returned window. The size from createDialog is kept.
            dialog.getWindow().setGravity(Gravity.CENTER);

            TextView goldScoreText = (TextView) contentView.findViewById(R.id.gold_score);
            TextView sumGoldText = (TextView) contentView.findViewById(R.id.sum_gold_num);
            TextView sumCorrectText = (TextView) contentView.findViewById(R.id.sum_correct_subject);
            Button leftButton = (Button) contentView.findViewById(R.id.btn_back_map);
            Button rightButton = (Button) contentView.findViewById(R.id.btn_continue_game);

            RelativeLayout goldLayout = (RelativeLayout) contentView.findViewById(R.id.gold_parent_layout);
            FrameLayout suiLayout = (FrameLayout) contentView.findViewById(R.id.win_layout);
            TextView suiContentTextView = (TextView) contentView.findViewById(R.id.win_content_text);
            ImageView win_img = (ImageView) contentView.findViewById(R.id.win_img);
            ViewAnimHelper.attachTouchScale(softReference.get(), leftButton, rightButton);

            // isInflateGoBackMap true removes the left button from the layout. False shows it.
            if (isInflateGoBackMap) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
            }
            if (isSui) {
                win_img.setImageResource(R.drawable.viewtools_dialog_game_win_bg);
                // The top padding of 15 dp, converted to pixels, is applied only to the win image.
                // The other branch resets the padding to zero, so the outcome does not depend on
                // the layout's own padding.
                win_img.setPadding(0, DisplayUtils.dp2px(softReference.get(), 15.0F), 0, 0);
                goldLayout.setVisibility(View.GONE);
                sumCorrectText.setVisibility(View.GONE);
                suiLayout.setVisibility(View.VISIBLE);
                // In the win branch, the right button keeps the layout's own text unless
                // suiRightText is non-empty. leftButtonText and rightButtonText are ignored here.
                if (!TextUtils.isEmpty(suiRightText)) {
                    rightButton.setText(suiRightText);
                }
                suiContentTextView.setText(StringUtils.nullToEmpty(suiContent));
            } else {
                suiLayout.setVisibility(View.GONE);
                goldLayout.setVisibility(View.VISIBLE);
                sumCorrectText.setVisibility(View.VISIBLE);
                win_img.setImageResource(R.drawable.viewtools_dialog_game_has_success_bg);
                win_img.setPadding(0, 0, 0, 0);
                // The gold layout was just made visible. isInflateGoldInfo then either keeps it
                // and starts the number animation from sumGold minus goldScore, or hides it again.
                if (isInflateGoldInfo) {
                    goldLayout.setVisibility(View.VISIBLE);
                    try {
                        ViewAnimHelper.animateNumber(sumGoldText, String.valueOf(Integer.parseInt(sumGold) - Integer.parseInt(goldScore)), sumGold);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    goldLayout.setVisibility(View.GONE);
                }
                goldScoreText.setText(StringUtils.nullToEmpty(activity.getString(R.string.viewtools_add_symbol, goldScore)));
                sumGoldText.setText(StringUtils.nullToEmpty(sumGold));

                // The text is a one-character prefix, then sumCount, then a four-character middle,
                // then correctCount, then a one-character suffix. With sumCount "10" and
                // correctCount "8", the length is 9, "10" sits at indices 1 to 2, and "8" sits at
                // index 7.
                String resultText = "共" + sumCount + "题 答对" + correctCount + "题";
                SpannableStringBuilder correctBuild = new SpannableStringBuilder(resultText);
                // The span for correctCount runs from length - correctCount.length() - 1 to length
                // - 1, which skips the suffix: 9 - 1 - 1 = 7 up to 8 in the example. The span for
                // sumCount runs from 1 to sumCount.length() + 1, which skips the prefix.
                correctBuild.setSpan(new ForegroundColorSpan(Color.parseColor("#a30903")), resultText.length() - correctCount.length() - 1, resultText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                correctBuild.setSpan(new ForegroundColorSpan(Color.parseColor("#a30903")), 1, sumCount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The same two ranges also get an absolute text size of 25 dp, converted to
                // pixels, so both numbers are larger as well as coloured.
                correctBuild.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(softReference.get(), 25.0F)), 1, sumCount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                correctBuild.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(softReference.get(), 25.0F)), resultText.length() - correctCount.length() - 1, resultText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sumCorrectText.setText(correctBuild);

                // The layout's button texts stay unless the caller passes non-empty labels. This
                // applies only to the non-win branch.
                if (!TextUtils.isEmpty(leftButtonText)) {
                    leftButton.setText(leftButtonText);
                }
                if (!TextUtils.isEmpty(rightButtonText)) {
                    rightButton.setText(rightButtonText);
                }
            }

            // Registered even when the left button is hidden. As in most handlers here, it checks
            // the owner of the current field, dismisses, then calls the listener.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Activity activity = dialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dismissDialog();
                        clickListener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
