/*
 * Runs the live class screen by creating a ClassRoomPresenter, attaching itself as its
 * LiveRoomCallBack view, and turning the presenter's calls into changes on the player, option
 * list, red packet, check-in and answer sheet views. Clicks, option toggles and keyboard changes
 * go to the presenter, and so do EventBus events, which also reach the live player. Each answer
 * sheet shown is a fresh AnswerSheetView in its frame, and presenter.answerLoading is true while
 * that sheet slides. The presenter is detached in onStop only when finishing, and the network
 * receiver lives from initView to onDestroy.
 */
package com.elbevio.online.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.bean.CheckInfoBean;
import com.elbevio.online.model.bean.ClassRoomBean;
import com.elbevio.online.model.bean.ClassRoomInfoBean;
import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.model.bean.Event;
import com.elbevio.online.model.bean.RevertAnswerBean;
import com.elbevio.online.model.bean.TeacherAskExercisesBean;
import com.elbevio.online.presenter.util.AnimationUtil;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.presenter.util.NetworkUtil;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.EventBusHelper;
import com.elbevio.online.presenter.helper.PrefsHelper;
import com.elbevio.online.presenter.controller.ClassRoomPresenter;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.presenter.viewcallback.LiveRoomCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.costom.CLiveStatusView;
import com.elbevio.online.view.costom.SoftKeyboardSizeWatchLayout;
import com.elbevio.online.view.costom.TwoButtonDialog;
import com.elbevio.online.view.costom.guide.GuideBuilder;
import com.elbevio.online.view.costom.guide.GuideOverlay;
import com.elbevio.online.view.costom.guide.shape.HighlightShape;
import com.elbevio.online.view.costom.liveinteract.AnswerSheetView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractCheckInView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractRedPacketView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractView;
import com.elbevio.online.view.costom.liveinteract.LiveView;
import com.elbevio.online.view.listener.ConfirmCancelListener;
import com.elbevio.online.view.listener.TextToggleListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LiveInteractActivity extends BaseActivity implements LiveRoomCallBack, TraceFieldInterface {

    /**
     * Also used as the wake lock tag in onResume.
     */
    static String TAG = LiveInteractActivity.class.getSimpleName();
    @BindView(R.id.tv_class_name)
    TextView mClassName;                                             //课程名称
    @BindView(R.id.lov_content)
    LiveInteractView mOptionView;                                    //展示右侧选项
    @BindView(R.id.tv_live_answer_sheet)
    TextView mAnswerSheet;                                           //直播中答题卡
    @BindView(R.id.fl_answer_sheet)
    FrameLayout mAnswerSheetLayout;                                  //直播中答题卡视图根部局
    @BindView(R.id.rl_live_title)
    View mTitleLayout;                                               //直播中标题栏
    @BindView(R.id.rl_live_root)
    SoftKeyboardSizeWatchLayout mRootLayout;                         //直播的根视图
    @BindView(R.id.lv_live_play)
    LiveView mLiveView;                                              //直播播放view
    @BindView(R.id.cv_live)
    LiveInteractCheckInView mCheckInView;                            //打卡
    @BindView(R.id.grpv_live)
    LiveInteractRedPacketView mGrabRedPacketView;                    //抢红包
    @BindView(R.id.tv_live_switch_line)
    TextView mSwitchLine;                                            //切换线路
    /**
     * A new lock is made on each onResume and released in onPause, so the screen is kept bright
     * only while the activity is in front.
     */
    PowerManager.WakeLock wakeLock;

    private ClassRoomPresenter presenter;
    /**
     * One instance is shared by the live player (through bindLiveViewCallBack) and by every
     * AnswerSheetView built here, so line switching and sheet toggles from both end up in this
     * object.
     */
    private OnStatusChangeListener statusCallBack = new OnStatusChangeListener() {
        @Override
        public void onSwitchLineChanged(boolean visible) {
            // White text while the switch-line state is visible, dark gray otherwise.
            if (visible) {
                mSwitchLine.setTextColor(ContextCompat.getColor(LiveInteractActivity.this, android.R.color.white));
            } else {
                mSwitchLine.setTextColor(ContextCompat.getColor(LiveInteractActivity.this, R.color.xol_gray_333333));
            }
        }

        @Override
        public void onAnswerSheetToggled(boolean slideIn) {
            // Any toggle first slides the current sheet out; hideAnswerSheet runs only when that
            // animation ends, so answerLoading stays true for the whole slide.
            if (answerSheetView != null) {
                answerSheetView.slideOut(new ConfirmCancelListener() {
                    @Override //动画开始
                    public void onConfirm() {
                        presenter.answerLoading = true;
                    }

                    @Override //动画结束
                    public void onCancel() {
                        hideAnswerSheet();
                        presenter.answerLoading = false;
                    }
                });
            }
            // After a slide in, the one-time guide may be shown; showRevertGuide itself checks the
            // stored flag.
            if (slideIn) {
                showRevertGuide();
            }
        }
    };
    /**
     * Created lazily by startCountDown and reused; onKeyDown checks it to close the activity on
     * back.
     */
    private TwoButtonDialog exitDialog;
    /**
     * True from the start to the end of a title bar animation; setRedPacketEnabled returns early
     * while it is set, so a show and a hide never run together.
     */
    private boolean titleAnimating;
    /**
     * Non-null once a guide has been built in showRevertGuide.
     */
    GuideOverlay guideController;
    /**
     * Set while the guide layout is attached to the root, cleared in the guide's onDismiss.
     */
    ViewGroup guideView;
    /**
     * The sheet currently in mAnswerSheetLayout, or null when none is shown.
     */
    AnswerSheetView answerSheetView;
    private NetworkChangeReceiver networkReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.xol_activity_live_interact;
    }

    @Override
    public void initView() {
        // Order matters: the presenter is attached and given its launcher, then fed the template
        // from the intent, then asked for the class room.
        presenter = new ClassRoomPresenter();
        presenter.attachView(this);//开启逻辑控制器,获取课程信息
        presenter.setLauncher(new LiveInteractLauncher(this));
        // The template is bound only when the intent has a serializable "data" extra; classIndex
        // and btnState come through as null if those extras are absent.
        if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
            presenter.bindTemplate((ClassTemplateBean) getIntent().getSerializableExtra("data"), getIntent().getStringExtra("classIndex"), getIntent().getStringExtra("btnState"));
        }
        presenter.requestClassRoom();
        // collapse true shows the option list and false hides it; a text change starts a question
        // in the presenter.
        mOptionView.setOnClickCallBack(new TextToggleListener() {
            @Override
            public void onToggle(boolean collapse) {
                if (collapse) {
                    collapseOptions();
                } else {
                    expandOptions();
                }
            }

            @Override
            public void onTextChanged(String text) {
                presenter.startQuestion(text, true);
            }
        });
        // Posting delays the red game timer until the view has been laid out; the isFinishing
        // check skips it if the activity closed in between.
        mAnswerSheet.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    presenter.startRedGameTimer();
                }
            }
        });
        //注入广播接收者监听网络
        networkReceiver = new NetworkChangeReceiver();
        // The filter admits only connectivity changes; unregistered in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initListeners();
    }

    private void initListeners() {
        //绑定直播模块的回调
        bindLiveViewCallBack();
        // Only while a sheet is visible: the keyboard height shrinks the sheet's root and hides
        // its keyboard title, and hiding the keyboard restores both.
        mRootLayout.addKeyboardListener(new SoftKeyboardSizeWatchLayout.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (mAnswerSheetLayout.getVisibility() == View.VISIBLE && answerSheetView != null) {
                    answerSheetView.adjustRootHeight(keyboardHeight);
                    answerSheetView.setKeyBoardTitleVisible(false);
                }
            }

            @Override
            public void onKeyboardHidden() {
                if (mAnswerSheetLayout.getVisibility() == View.VISIBLE && answerSheetView != null) {
                    answerSheetView.restoreRootHeight();
                    answerSheetView.setKeyBoardTitleVisible(true);
                }
            }
        });
        // The presenter handles both red packet grabs and check-ins directly.
        mGrabRedPacketView.setGrabRedPacketOnClickCallBack(presenter);
        mCheckInView.setCheckInCallBack(presenter);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 显示或隐藏直播中的标题栏
     */
    @Override
    public void setRedPacketEnabled(boolean resume) {
        // resume true slides the title bar down from 120dp above into place and starts the red
        // game timer when done; false slides it up, dismisses any guide at the start and cancels
        // the timer at the end. Calls during an animation are ignored.
        if (titleAnimating) return;
        if (resume) {
            AnimationUtil.showVertical(mTitleLayout, -AppUtil.dpToPx(120.0F, this), 0, new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    titleAnimating = true;
                }

                @Override
                public void onCancel() {
                    titleAnimating = false;
                    presenter.startRedGameTimer();
                }
            });
        } else {
            AnimationUtil.hideVertical(mTitleLayout, 0, -AppUtil.dpToPx(120.0F, this), new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    titleAnimating = true;
                    if (guideController != null) {
                        guideController.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    titleAnimating = false;
                    presenter.cancelRedGameTimer();
                }
            });
        }
    }

    @Override
    public boolean isAnswering() {
        // Answers from the title bar's visibility alone.
        return mTitleLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Only loading and success change the player status; any other state leaves it as it is.
        if (state == BaseCallBack.State.Lodding) {
            mLiveView.showStatus(CLiveStatusView.STATUS.CONNECTING);
        } else if (state == BaseCallBack.State.Success) {
            mLiveView.showStatus(CLiveStatusView.STATUS.INVISIBLE);
        }
    }

    @Override
    public void showCheckInfo(CheckInfoBean checkInfo, ClassRoomBean data) {
        if (!isFinishing())
            mCheckInView.setCheckInData(checkInfo, data);
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop; the player pauses on every stop, but the
        // presenter is detached only when finishing, so a trip to the background keeps it for
        // onRestart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        mLiveView.pause();
        if (isFinishing()) {
            presenter.detachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and the receiver registered in initView, then resets the check-in
        // view.
        mLiveView.release();
        unregisterReceiver(networkReceiver);
        mCheckInView.reset();
    }

    //处理互动异常之后 的重复登录
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the duplicate-login dialog is up closes both the dialog and the activity; any
        // other case falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_live_back, R.id.tv_live_switch_line, R.id.tv_class_name, R.id.tv_live_answer_sheet,
            R.id.v_live_touch, R.id.rl_live_root})
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);

        switch (v.getId()) {
            case R.id.tv_live_answer_sheet:                //重做答题卡
                presenter.reloadAnswers();
                break;
            case R.id.v_live_touch:
            case R.id.rl_live_root:
                // Tapping the video area or the root toggles the title bar: visible hides it,
                // hidden shows it.
                if (mTitleLayout.getVisibility() == View.VISIBLE) {
                    setRedPacketEnabled(false);
                } else {
                    setRedPacketEnabled(true);
                }
                break;
            case R.id.tv_class_name:
            // Both go through onBackPressed, so an open answer sheet handles back first.
            case R.id.iv_live_back:
                onBackPressed();
                break;
            case R.id.tv_live_switch_line:                //切换线路
                // Opening the line dialog also hides the title bar.
                mLiveView.showLineSwitchDialog();
                setRedPacketEnabled(false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void updateScore(String redPacketId, int redCount, int shellCount) {
        // Shows the red packet view for the given id.
        mGrabRedPacketView.show(redPacketId);
    }

    @Override
    public void clearInteract() {
        mGrabRedPacketView.setState(LiveInteractRedPacketView.State.RED_ERROR);
    }


    @Override
    public void stopCountDown() {
        mGrabRedPacketView.onGameOver();
    }

    @Override
    public void resetRedPacket() {
        mGrabRedPacketView.onGameOver();
    }

    @Override
    public void showRedPacketState(LiveInteractRedPacketView.State state, String... text) {
        // The text varargs are passed on unchanged.
        mGrabRedPacketView.playAnimationThen(state, text);
    }

    @Override
    public boolean isRedPacketShowing() {
        return mGrabRedPacketView.isShowing();
    }

    /**
     * 展开上方选项
     */
    private void collapseOptions() {
        // Runs on onToggle(true): sets the operate image to its false state and shows the option
        // list.
        mOptionView.setOperateImage(false);
        mOptionView.show();
    }

    /**
     * 收起上方选项
     */
    private void expandOptions() {
        // Runs on onToggle(false): sets the operate image to its true state and hides the option
        // list.
        mOptionView.setOperateImage(true);
        mOptionView.hide();
    }

    @Override
    public void showStudents(ArrayList liveData) {
        // Students and ranks share one option view; the forced type (DEF here, DOC for ranks)
        // decides how the new data is shown.
        mOptionView.setOptionData(liveData);
        //强行变更状态
        mOptionView.applyType(LiveInteractView.TYPE.DEF);
    }

    @Override
    public void showRankList(ArrayList rankList) {
        mOptionView.setOptionData(rankList);
        //强行变更状态
        mOptionView.applyType(LiveInteractView.TYPE.DOC);
    }

    @Override
    public void setInteractEnabled(boolean enabled) {
        // The notice appears only when enabled is true and the option view is visible; the
        // position is refreshed either way.
        if (enabled && mOptionView.getVisibility() == View.VISIBLE) {
            showRoomNotice("老师结束了即时互动环节");
        }
        mOptionView.refreshPosition();
    }

    @Override
    public void hideRedPacket() {
        mOptionView.applyType(LiveInteractView.TYPE.WHETHER);
    }

    @Override
    public void showToast(String text) {
        // The text goes into the class name title, not into a toast.
        mClassName.setText(text);
    }

    @Override
    public void showRoomNotice(String text) {
        // Skipped once the activity is finishing.
        if (!isFinishing())
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }


    /**
     * super is not called, so no view state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Pairs with the pause in onStop.
        mLiveView.resume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only after a stop, never on the first start.
        presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // Default back happens only when there is no sheet or the sheet's handleBack returns true.
        if (answerSheetView == null || answerSheetView.handleBack()) {
            super.onBackPressed();
        }
    }

    public interface OnStatusChangeListener {
        void onSwitchLineChanged(boolean visible);

        void onAnswerSheetToggled(boolean slideOut);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 保持屏幕常亮
         */
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen lit a little longer after onPause releases the lock.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        wakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }

    }

    @Override
    public boolean isInteractOpen() {
        // Reports the answer sheet frame's visibility.
        return mAnswerSheetLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideAnswer() {
        // The notice needs a visible sheet, but submitPaper(true, false) runs for any sheet still
        // held, visible or not.
        if (mAnswerSheetLayout.getVisibility() == View.VISIBLE && answerSheetView != null) {
            showRoomNotice("老师已收卷");
        }
        if (answerSheetView != null) answerSheetView.submitPaper(true, false);
    }

    @Override
    public void setMicEnabled(boolean enabled) {
        // The notice needs enabled true and a visible sheet; the slide out then runs the same as
        // in statusCallBack.
        if (enabled && mAnswerSheetLayout.getVisibility() == View.VISIBLE && answerSheetView != null) {
            showRoomNotice("老师结束了试题评测");
        }
        if (answerSheetView != null) {
            answerSheetView.slideOut(new ConfirmCancelListener() {
                @Override //动画开始
                public void onConfirm() {
                    presenter.answerLoading = true;
                }

                @Override//动画结束
                public void onCancel() {
                    hideAnswerSheet();
                    presenter.answerLoading = false;
                }
            });
        }
    }


    @Override
    public void startCountDown() {
        // The dialog is created once and set up only when not already showing, so repeated calls
        // while it is open do nothing.
        if (!isFinishing()) {
            if (exitDialog == null) {
                exitDialog = new TwoButtonDialog(this);
            }
            if (!exitDialog.isShowing()) {
                exitDialog.setTitleText("重复登录");
                exitDialog.setContentText("检测到此账号在其他设备上登录，\n你被迫退出当前直播课程");
                exitDialog.setOkText("重新登录");
                exitDialog.setCancelText("退出");
                exitDialog.setListener(new TwoButtonDialog.ButtonClickListener() {
                    @Override
                    public void onOkClick() {
                        // A second tap within the double-click window is dropped before
                        // reconnecting.
                        if (TimeUtil.isDoubleClick()) {
                            return;
                        }
                        presenter.reconnectOnResume();
                        exitDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        exitDialog.dismiss();
                        finish();
                    }
                });
                //对话框注册返回按钮点击事件
                exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back inside the dialog closes it and the activity and consumes the key;
                        // other keys pass on.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (exitDialog != null && exitDialog.isShowing()) {
                                exitDialog.dismiss();
                                finish();
                                return true;
                            }
                        }
                        return false;
                    }
                });

                exitDialog.show();
            }
        }
    }

    @Override
    public void showRevertAnswer(RevertAnswerBean answersData, ClassRoomBean data, String userName, boolean answerAble, boolean isPaperSubmitted, HashMap<String, AnswerQuestionData> curAnswersMap) {
        // The old sheet views are removed and answerSheetView is replaced before the new sheet
        // slides in from the root's current height.
        mAnswerSheetLayout.removeAllViews();
        mAnswerSheetLayout.setVisibility(View.VISIBLE);
        answerSheetView = new AnswerSheetView(this);
        mAnswerSheetLayout.addView(answerSheetView);
        answerSheetView.showRevertAnswers(answersData, data, userName, answerAble, isPaperSubmitted, curAnswersMap);
        answerSheetView.slideInTo(mRootLayout.getHeight(), new ConfirmCancelListener() {
            @Override //展开动画开始
            public void onConfirm() {
                presenter.answerLoading = true;
            }

            @Override //展开动画结束
            public void onCancel() {
                presenter.answerLoading = false;
            }
        });
        // From here on, toggles from this sheet reach statusCallBack.
        answerSheetView.setStatusCallBack(statusCallBack);
    }

    @Override
    public void showAskExercises(TeacherAskExercisesBean answerSheet, ClassRoomBean data, String userName, HashMap<String, AnswerQuestionData> curAnswersMap) {
        // Same steps as showRevertAnswer, but the sheet is filled with the teacher's exercises.
        mAnswerSheetLayout.removeAllViews();
        mAnswerSheetLayout.setVisibility(View.VISIBLE);
        answerSheetView = new AnswerSheetView(this);
        mAnswerSheetLayout.addView(answerSheetView);
        answerSheetView.showExercises(answerSheet, data, userName, curAnswersMap);
        answerSheetView.slideInTo(mRootLayout.getHeight(), new ConfirmCancelListener() {
            @Override //展开动画开始
            public void onConfirm() {
                presenter.answerLoading = true;
            }

            @Override//展开动画结束
            public void onCancel() {
                presenter.answerLoading = false;
            }
        });
        answerSheetView.setStatusCallBack(statusCallBack);
    }

    private void bindLiveViewCallBack() {
        mLiveView.setChildCallBack(statusCallBack);
    }

    /**
     * 隐藏答题卡
     * 异步移除视图避免线程异步问题
     */
    private void hideAnswerSheet() {
        // The sheet leaves the layout at once, but attachView and clearing answerSheetView wait
        // for a later pass of the main loop, so answerSheetView stays non-null until that posted
        // task runs; a sheet shown in the meantime is kept.
        final AnswerSheetView hiddenSheet = answerSheetView;
        mAnswerSheetLayout.removeAllViews();
        mAnswerSheetLayout.setVisibility(View.GONE);
        mAnswerSheetLayout.post(new Runnable() {
            @Override
            public void run() {
                hiddenSheet.attachView();
                if (answerSheetView == hiddenSheet) {
                    answerSheetView = null;
                }
            }
        });
    }

    @Override
    public void showRedPacket() {
        // A showing check-in view is reset; otherwise nothing happens.
        if (mCheckInView.isShowing()) {
            mCheckInView.reset();
        }
    }

    @Override
    public void showRoomInfo(ClassRoomInfoBean data) {
        mLiveView.setClassRoomInfo(data);
    }

    @Override
    public boolean hasRedPacket() {

        // True until the activity starts finishing.
        return !isFinishing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Null events and events arriving while finishing are dropped; otherwise the presenter
        // sees each event before the live player.
        if (isFinishing() || event == null) {
            return;
        }
        presenter.onEvent(event);
        mLiveView.setOnEvent(event);
    }

    private void showRevertGuide() {
        // Shown only while the stored flag is unset and no guide layout is attached; onDismiss
        // sets the flag, so the guide appears once.
        if (!PrefsHelper.getInstance(this).isLiveAnswerSheet() && guideView == null) {
            guideView = (ViewGroup) getLayoutInflater().inflate(R.layout.xol_guide_revert_answer_sheet, null);
            mRootLayout.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Built after the guide layout is laid out so the target view has a position to
            // highlight.
            guideView.findViewById(R.id.tv_live_answer_sheet_gui).post(new Runnable() {
                @Override
                public void run() {
                    GuideBuilder builder = new GuideBuilder();
                    // Outside taps do not dismiss the overlay.
                    builder.setTargetView(guideView.findViewById(R.id.tv_live_answer_sheet_gui)).setRadius(144)
                            .setPadding(6).setMargin(10).setOutsideDismiss(false).setBlurred(false);
                    builder.setListener(new GuideBuilder.GuideListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                            guideView.setVisibility(View.GONE);
                            // guideView is cleared only if it still had a parent.
                            if (guideView.getParent() != null) {
                                ((ViewGroup) guideView.getParent()).removeView(guideView);
                                guideView = null;
                            }
                            PrefsHelper.getInstance(LiveInteractActivity.this).setLiveAnswerSheet(true);
                        }
                    });

                    // 设置高亮区域形状
                    builder.setShape(new HighlightShape());
                    guideController = builder.build();
                    guideController.setCancelable(false); //点击物理返回键 不会销毁此Overlay.view
                    guideController.show(guideView);
                }
            });
        }
    }

    @Override
    public void showHint(String text) {
        mLiveView.onTeacherStatusChanged(text);
    }

    /**
     * Static, so it holds no reference to the activity and reports only through EventBus.
     */
    private static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // The type is compared with AppHelper.clientVersion; an unchanged type posts
                // nothing.
                String clientType = NetworkUtil.getNetworkType(AppHelper.application);
                if (clientType.equals(AppHelper.clientVersion)) return;

                AppHelper.clientVersion = clientType;
                // Empty posts event 35; 2G, 3G or 4G post 34 and "wifi" posts 33. Going from
                // "wifi" to "4G" stores "4G" and posts Event(34); any other type is only stored.
                if ("".equals(clientType)) {
                    EventBusHelper.postEvent(new Event(35));
                }
                if ("2G".equals(clientType) || "3G".equals(clientType) || "4G".equals(clientType)) {
                    EventBusHelper.postEvent(new Event(34));
                } else if ("wifi".equals(clientType)) {
                    EventBusHelper.postEvent(new Event(33));
                }
            }
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Trace hook runs before the platform callback.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
}
