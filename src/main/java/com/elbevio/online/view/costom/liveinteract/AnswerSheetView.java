/*
 * Shows a live-class exercise sheet as a full-screen panel with four modes that take turns on
 * screen: a pager of questions, an answer card listing all questions, a score report, and a text
 * input bar. An ExerciseSheetPresenter built in initViews loads the data and calls back through
 * AnswerSheetCallBack methods such as setViewPager, setAnswerCardData, showRevertAnswers and
 * updateUserAnswer. Those callbacks switch visibility between the modes. Back presses, the
 * top-right button and adapter callbacks move the user between modes, and one shared
 * TwoButtonDialog is reused for the submit, close and failure prompts. One-time guide hints are
 * shown depending on PrefsHelper flags.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevio.online.R;
import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.bean.AnswerSheetBean;
import com.elbevio.online.model.bean.ClassRoomBean;
import com.elbevio.online.model.bean.RevertAnswerBean;
import com.elbevio.online.model.bean.RevertAnswerListBean;
import com.elbevio.online.model.bean.TeacherAskExercisesBean;
import com.elbevio.online.model.bean.UserAnswerBean;
import com.elbevio.online.presenter.util.AnimationUtil;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.presenter.helper.PrefsHelper;
import com.elbevio.online.presenter.controller.ExerciseSheetPresenter;
import com.elbevio.online.presenter.viewcallback.AnswerSheetCallBack;
import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.view.LiveInteractLauncher;
import com.elbevio.online.view.activity.LiveInteractActivity;
import com.elbevio.online.view.adapter.AnswerSheetPagerAdapter;
import com.elbevio.online.view.costom.TwoButtonDialog;
import com.elbevio.online.view.costom.guide.GuideBuilder;
import com.elbevio.online.view.costom.guide.GuideComponent;
import com.elbevio.online.view.costom.guide.GuideOverlay;
import com.elbevio.online.view.costom.guide.style.GuideStyle;
import com.elbevio.online.view.listener.ConfirmCancelListener;

import java.util.HashMap;
import java.util.List;

/**
 * 答题卡
 */
public class AnswerSheetView extends FrameLayout implements AnswerSheetCallBack {
    @BindView(R.id.rl_sheetview_root)
    RelativeLayout mRootView;
    @BindView(R.id.tv_answer_sheet_commit)
    TextView mComfire;
    @BindView(R.id.cft_count_down)
    TextView mCountDown;
    @BindView(R.id.ctv_answersheet_index_left)
    TextView mPageIndexLeft;
    @BindView(R.id.ctv_answersheet_index_right)
    TextView mPageIndexRight;
    @BindView(R.id.vp_answer_sheet)
    AnswerSheetViewPager mViewPager;
    @BindView(R.id.ll_main_page_index)
    LinearLayout mPageIndex;
    @BindView(R.id.guide_right_left)
    View mGuideView;
    @BindView(R.id.ll_answer_sheet_input)
    View mInputLayout;
    @BindView(R.id.tv_answer_sheet_input)
    TextView mInputFinish;
    @BindView(R.id.et_answer_sheet_input)
    EditText mInputEdit;
    @BindView(R.id.acv_answer_card)
    AnswerCardView mAnswerCardView;
    @BindView(R.id.tv_main_title)
    TextView mTitle;
    @BindView(R.id.arv_answer_report)
    AnswerReportView mAnswerReportView;
    @BindView(R.id.iv_connect_status_img)
    ProgressBar mProgress;
    /**
     * Kept so slideOut can dismiss the commit-button guide if it is still on screen when the panel
     * leaves.
     */
    private GuideOverlay guideOverlay;
    /**
     * Becomes true only in setViewPager; together with visibility it decides whether showExercises
     * and showRevertAnswers reload.
     */
    private boolean dataLoaded;
    /**
     * The previous listener is held so a later setViewPager can remove it before adding a new one;
     * otherwise each reload would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One dialog instance shared by onQuestionSelected, showCloseDialog and onSubmit; each call
     * resets its title, text and listener before showing it.
     */
    private TwoButtonDialog dialog;
    private ExerciseSheetPresenter presenter;
    private AnswerSheetPagerAdapter adapter;
    /**
     * Set by the adapter's onQuestionSelected callback and passed back to presenter.answerQuestion
     * when the input is confirmed.
     */
    private String currentAnswer;
    private LiveInteractActivity.OnStatusChangeListener statusCallBack;
    /**
     * Screen size captured once in initViews; adjustRootHeight and restoreRootHeight size the root
     * from these values.
     */
    private int screenHeight, screenWidth;

    public AnswerSheetView(@NonNull Context context) {
        this(context, null);
    }

    public AnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so it
        // fills this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.xol_view_answer_sheet, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        initViews();
    }

    public void initViews() {
        // The presenter is created and attached here before any other method can run, because
        // nearly every method below calls into it.
        presenter = new ExerciseSheetPresenter();
        presenter.attachView(this);
        presenter.setView(new LiveInteractLauncher(getContext()));

        setTitle("试题测评");
        mViewPager.setVisibility(VISIBLE);
        mPageIndex.setVisibility(VISIBLE);
        mAnswerCardView.setVisibility(VISIBLE);
        mCountDown.setVisibility(VISIBLE);
        mComfire.setVisibility(VISIBLE);
        mAnswerReportView.setVisibility(GONE);
        mAnswerCardView.setVisibility(GONE);

        mAnswerReportView.setAnswerReportCallBack(new AnswerReportView.ReportClickListener() {
            @Override
            public void onItemClick(int position) {
                // TimeUtil.isDoubleClick filters rapid repeat taps so one tap does not jump or
                // report twice.
                if (!TimeUtil.isDoubleClick()) {
                    if (mViewPager.getAdapter() != null) {
                        jumpToReport(position);
                    }
                    // The check is reported even when no adapter is set, in which case the page
                    // jump is skipped.
                    presenter.reportAnswerCheck(position);
                }
            }
        });

        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The finish button's background reflects whether the field is empty;
                // setEditText(int) sets the same state when text is filled in from code.
                if (TextUtils.isEmpty(s)) {
                    mInputFinish.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish_nuselect);
                } else {
                    mInputFinish.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Tapping the title bar hides the soft keyboard.
        findViewById(R.id.rl_main_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.toggleKeyboard(mInputEdit, false, 0);
            }
        });
    }

    /**
     * Opens one question in analysis mode from the report: bounds-checks the position, moves the
     * pager, then after 100 ms swaps the report out for the pager. The analysis switch is posted
     * once more so it runs after the pager has laid out the new page.
     */
    private void jumpToReport(final int position) {
        if (position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position);
            mAnswerReportView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnswerReportView.setVisibility(GONE);
                    mViewPager.setVisibility(VISIBLE);
                    mPageIndex.setVisibility(VISIBLE);
                    // The title is cleared while a single question's analysis is shown; handleBack
                    // restores "成绩单" when going back to the report.
                    setTitle("");
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateAnalysisMode(true, position);
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Loads a teacher's exercise only when the panel is hidden or nothing has been loaded yet, so
     * repeated pushes while it is open do not reset the user's progress. The presenter later calls
     * setViewPager with the questions.
     */
    public void showExercises(TeacherAskExercisesBean exercise, ClassRoomBean classRoomBean, String userName, HashMap<String, AnswerQuestionData> userAnswers) {
        if (getVisibility() != VISIBLE || !dataLoaded) {
            onStateChanged(BaseCallBack.State.Success);
            presenter.loadTeacherTest(exercise, classRoomBean, userName, userAnswers);
            setTitle("试题测评");
            mComfire.setText("答题卡");
            mViewPager.setVisibility(VISIBLE);
            mPageIndex.setVisibility(VISIBLE);
            mComfire.setVisibility(VISIBLE);
            showGuide();
            mAnswerCardView.setVisibility(GONE);
            mAnswerReportView.setVisibility(View.GONE);
        }
    }

    /**
     * Same guard as showExercises, but loads previously returned answers. The showReport flag is
     * passed through to the presenter, which may then call the callback showRevertAnswers below.
     */
    public void showRevertAnswers(RevertAnswerBean answerBean, ClassRoomBean classRoomBean, String userName, boolean isInClassRoom, boolean showReport, HashMap<String, AnswerQuestionData> userAnswers) {
        if (this.getVisibility() != VISIBLE || !dataLoaded) {
            onStateChanged(BaseCallBack.State.Success);
            mViewPager.setVisibility(VISIBLE);
            mPageIndex.setVisibility(VISIBLE);
            mComfire.setVisibility(VISIBLE);
            showGuide();
            mAnswerCardView.setVisibility(GONE);
            mAnswerReportView.setVisibility(View.GONE);
            setTitle("试题测评");
            mComfire.setText("答题卡");
            presenter.loadRevertAnswer(answerBean, classRoomBean, userName, isInClassRoom, showReport, userAnswers);
        }
    }

    /**
     * Posted so the report has been laid out before its height is read. That height is passed to
     * AnimationUtil.showVertical as the start and 0 as the end.
     */
    private void showReportLater(final String title, final List<RevertAnswerListBean> answerBeans) {
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mAnswerReportView.showReport(title, answerBeans);
                AnimationUtil.showVertical(mAnswerReportView, mAnswerReportView.getHeight(), 0, null);
            }
        });

    }

    /**
     * Shows the report at once, with no animation.
     */
    private void showReport(String title, List<RevertAnswerListBean> answerBeans) {
        mAnswerReportView.showReport(title, answerBeans);
        mAnswerReportView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRevertAnswers(String title, List<RevertAnswerListBean> answerBeans, boolean delayed) {
        mViewPager.setVisibility(View.GONE);
        if (mGuideView.getVisibility() == View.VISIBLE) {
            mGuideView.setVisibility(View.GONE);
        }
        mPageIndex.setVisibility(View.GONE);
        mAnswerCardView.setVisibility(View.GONE);
        setTitle("成绩单");
        mCountDown.setVisibility(View.GONE);
        mComfire.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.updateAnalysisMode(true, mViewPager.getCurrentItem());
        }
        if (delayed) {
            showReportLater(title, answerBeans);
        } else {
            showReport(title, answerBeans);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.Lodding) {
            mProgress.setVisibility(VISIBLE);
        } else if (state == BaseCallBack.State.Success) {
            mProgress.setVisibility(GONE);
        }
    }

    @Override
    public void setAnswerCardData(List<AnswerSheetBean> cardData) {
        mComfire.setText("交卷");
        mViewPager.setVisibility(View.GONE);
        if (mGuideView.getVisibility() == View.VISIBLE) {
            mGuideView.setVisibility(View.GONE);
        }
        mPageIndex.setVisibility(View.GONE);
        mAnswerCardView.setVisibility(View.VISIBLE);
        mAnswerCardView.setData(cardData);
        showCommitGuide();
    }

    /**
     * Shows a one-time guide around the submit button after a 1 s delay. The preference flag is
     * set in onShown, so the guide appears again only if it was never actually displayed. It is
     * skipped while isCountDownRunning returns true.
     */
    private void showCommitGuide() {
        if (!isCountDownRunning() && !PrefsHelper.getInstance(getContext()).isAnswerSheetConfirm()) {
            mComfire.postDelayed(new Runnable() {
                @Override
                public void run() {
                    attachGuide(mComfire, new GuideBuilder.GuideListener() {
                        @Override
                        public void onShown() {
                            PrefsHelper.getInstance(getContext()).setAnswerSheetConfirm(true);
                        }

                        @Override
                        public void onDismiss() {
                        }

                    }, new GuideStyle(), 3, AnswerSheetView.this);
                }
            }, 1000);
        }
    }

    /**
     * Slides the answer card in from the right, starting at the screen width and ending at 0. The
     * card is filled from the adapter's current sheets, so adapter must already be set by
     * setViewPager. The commit guide is tried once the animation reports through onCancel.
     */
    public void showCommitLayout() {
        mComfire.setText("交卷");
        mViewPager.setVisibility(View.GONE);
        if (mGuideView.getVisibility() == View.VISIBLE) {
            mGuideView.setVisibility(View.GONE);
        }
        mPageIndex.setVisibility(View.GONE);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        mAnswerCardView.setData(adapter.getSheets());
        AnimationUtil.showHorizontal(mAnswerCardView, metrics.widthPixels, 0, new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                showCommitGuide();
            }
        });
    }

    /**
     * Returns from the answer card to the question pager without animation and relabels the
     * button.
     */
    public void showCardPage() {
        mComfire.setText("答题卡");
        mViewPager.setVisibility(View.VISIBLE);
        mPageIndex.setVisibility(View.VISIBLE);
        mAnswerCardView.setVisibility(View.GONE);
        showGuide();
    }

    @Override
    public void updateUserAnswer(int position, UserAnswerBean bean) {
        hideInput();
        if (adapter != null) {
            adapter.applyUserAnswer(position, bean);
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int pos = mViewPager.getCurrentItem();
                    if (pos + 1 < adapter.getCount()) {
                        mViewPager.setCurrentItem(pos + 1);
                    }
                    if (pos == adapter.getCount() - 1) {
                        showCommitLayout();
                    }
                }
            }, 300);
        }
    }

    @OnClick({R.id.iv_main_back, R.id.tv_answer_sheet_commit, R.id.tv_answer_sheet_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_back:
                // When handleBack returns true, nothing on this view handled the back press.
                if (handleBack()) {
                    return;
                }
                break;
            // The same button means "open card" while the pager shows and "submit" while the card
            // shows; its label is switched to match in the mode methods.
            case R.id.tv_answer_sheet_commit:
                hideInput();
                if (mAnswerCardView.getVisibility() == VISIBLE) {
                    presenter.confirmSubmit();
                } else if (mViewPager.getVisibility() == VISIBLE) {
                    showCommitLayout();
                }
                break;
            case R.id.tv_answer_sheet_input://输入框输入完毕
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                // Blank or whitespace-only input is ignored and the input bar stays open.
                if (TextUtils.isEmpty(mInputEdit.getText().toString().trim())) {
                    return;
                }
                hideInput();
                // The trimmed text is sent along with the answer string recorded when the input
                // was opened and the current page index.
                presenter.answerQuestion(currentAnswer, mViewPager.getCurrentItem(), mInputEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onQuestionSelected(final int uncompleteCount) {
        if (isCountDownRunning()) {
            return;
        }
        //未完成答题
        if (dialog == null) {
            dialog = new TwoButtonDialog(getContext());
        }
        dialog.setTitleText("确定提交试卷？");
        dialog.setContentText("你有" + uncompleteCount + "道题未作答，交卷后将\n不能进行修改");
        dialog.setCancelVisible(true);
        dialog.setListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onOkClick() {
                submitPaper(false, true);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing once the report is visible. It closes any open dialog first. When
     * comfireComplete is true it reports the incomplete test before submitting.
     */
    public void submitPaper(boolean comfireComplete, boolean fromHuman) {
        if (mAnswerReportView.getVisibility() == VISIBLE) {
            return;
        }
        if ((dialog != null && dialog.isShowing())) {
            dialog.dismiss();
        }
        if (comfireComplete) {
            presenter.reportTestUncomplete();
        }
        hideInput();
        presenter.submitTest(false, fromHuman);
    }

    /**
     * Asks before closing the panel. On OK, isCountDownRunning is checked again because the dialog
     * may be confirmed some time later. Then the status listener is told with true and the close
     * is reported.
     */
    public void showCloseDialog() {
        if (isCountDownRunning()) {
            return;
        }
        if (dialog == null) {
            dialog = new TwoButtonDialog(getContext());
        }
        dialog.setTitleText("确定要关闭题板吗？");
        dialog.setContentText("关闭题板后将会切换到老师\n直播画面");
        dialog.setCancelVisible(true);
        dialog.setListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onOkClick() {
                if (!isCountDownRunning()) {
                    dialog.dismiss();
                    if (statusCallBack != null) {
                        statusCallBack.onAnswerSheetToggled(true);
                    }
                    presenter.reportTestClose();
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSubmit() {
        if (isCountDownRunning()) {
            return;
        }
        //与服务器通讯失败
        if (dialog == null) {
            dialog = new TwoButtonDialog(getContext());
        }
        dialog.setTitleText("提交失败");
        dialog.setContentText("网络连接超时，请检查您的\n网络后重新提交");
        dialog.setCancelVisible(false);
        dialog.setListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onOkClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the swipe guide at most once: the preference flag is set as soon as the guide is made
     * visible, not when it is dismissed. A tap on the guide hides it.
     */
    public void showGuide() {
        if (!isCountDownRunning() && mViewPager.getVisibility() == VISIBLE && !PrefsHelper
                .getInstance(getContext()).isAnswerSheet()) {
            mGuideView.setVisibility(View.VISIBLE);
            mGuideView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGuideView.setVisibility(View.GONE);
                }
            });
            PrefsHelper.getInstance(getContext()).setAnswerSheet(true);
        }
    }

    @Override
    public void setCountDownText(String text) {
        if (mCountDown.getVisibility() != GONE) {
            mCountDown.setText(text);
        }
    }

    @Override
    public void setCountDownVisible(boolean visible) {
        mCountDown.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setViewPager(final List<AnswerSheetBean> sheets) {
        adapter = new AnswerSheetPagerAdapter(new AnswerSheetPagerAdapter.AnswerSheetListener() {
            //答题完毕回调
            @Override
            public void onAnswerChanged(int position, UserAnswerBean bean) {
                if (!TimeUtil.isDoubleClick()) {
                    presenter.submitAnswer(position, bean);
                }
            }

            //输入内容回调,弹出输入框
            @Override
            public void onQuestionSelected(int position, String answer) {
                showInput();
                presenter.getUserAnswer(position);
                currentAnswer = answer;
            }

            @Override
            public void onPageClicked() {
                AppUtil.toggleKeyboard(mInputEdit, false, 0);
            }
        });
        // Analysis mode is switched off first, so a reloaded sheet opens in answering mode.
        adapter.updateAnalysisMode(false, mViewPager.getCurrentItem());
        adapter.setSheets(sheets);
        mViewPager.setAdapter(adapter);
        dataLoaded = true;
        mPageIndexLeft.setText("1");
        if (sheets.size() > 0) {
            // Index text is "/count.title题"; for 5 sheets the first reads "1" and "/5.<title>题".
            mPageIndexRight.setText("/" + sheets.size() + "." + sheets.get(0).title + "题");
        }
        mViewPager.setLastSlideCallBack(new AnswerSheetViewPager.OnLastSlideListener() {
            @Override
            public void onLastSlide() {
                // Swiping past the last page opens the answer card unless the presenter reports
                // the test finished.
                if (!TimeUtil.isDoubleClick() && !presenter.isFinished()) {
                    hideInput();
                    showCommitLayout();
                }
            }
        });
        if (adapter.getCount() > 0) {
            setEditText(0);
        }
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For position 2 of 5 the left label becomes "3" and the right "/5.<title of sheet
                // 2>题". Then the input is hidden and prefilled with that page's saved answer.
                mPageIndexRight.setText("/" + sheets.size() + "." + sheets.get(position).title + "题");
                mPageIndexLeft.setText((position + 1) + "");
                hideInput();
                presenter.getUserAnswer(position);
                setEditText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mAnswerCardView.setClickCallBack(new AnswerCardView.CardClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (!TimeUtil.isDoubleClick()) {
                    // The jump is skipped for an out-of-range position, but the card is still
                    // hidden.
                    if (adapter != null && position < adapter.getCount()) {
                        mViewPager.setCurrentItem(position);
                    }
                    // Posted so the pager's page change takes effect before the hide animation
                    // starts.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            hideAnswerCard();
                        }
                    });
                }
            }
        });
    }

    /**
     * Slides the card from its current translationX out to the screen width. The pager, guide and
     * index are restored in the animation's onCancel callback.
     */
    private void hideAnswerCard() {
        mComfire.setText("答题卡");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AnimationUtil.hideHorizontal(mAnswerCardView, (int) mAnswerCardView.getTranslationX(), metrics.widthPixels, new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                mViewPager.setVisibility(View.VISIBLE);
                showGuide();
                mPageIndex.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a guide overlay around the given view with alpha 144 and corner 6, using the position
     * argument as padding. It cannot be cancelled and outside touches are disabled. The overlay is
     * kept in guideOverlay.
     */
    private void attachGuide(View view, GuideBuilder.GuideListener listener, GuideComponent guideComponent, int position, ViewGroup target) {
        GuideBuilder builder = new GuideBuilder();
        builder
                .setTargetView(view)
                .setAlpha(144)
                .setCorner(6)
                .setPadding(position)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setGuideListener(listener);
        builder.addComponent(guideComponent);
        guideOverlay = builder.createGuide();
        guideOverlay.setCancelable(false);
        guideOverlay.show(target);
    }

    @Override
    public List<AnswerSheetBean> getAnswerCardData() {
        // Returns null until setViewPager has created the adapter.
        return adapter == null ? null : adapter.getSheets();
    }

    @Override
    public boolean isCountDownRunning() {
        // True when there is no context or the hosting Activity is finishing. Dialogs, guides and
        // the close action all check it first.
        return getContext() == null || (getContext() instanceof Activity && ((Activity) getContext()).isFinishing());
    }

    /**
     * Steps back one mode at a time in this order: input bar, finished-question analysis to
     * report, card to pager, then a close prompt. It returns true only when the panel itself is
     * not visible.
     */
    public boolean handleBack() {
        //正在输入文字中
        if (mInputLayout.getVisibility() == VISIBLE) {
            hideInput();
        } else if (mViewPager.getVisibility() == VISIBLE && presenter.isFinished()) {
            //正在查看答题详情
            mViewPager.setVisibility(View.GONE);
            mCountDown.setVisibility(View.GONE);
            if (mGuideView.getVisibility() == View.VISIBLE) {
                mGuideView.setVisibility(View.GONE);
            }
            mComfire.setVisibility(View.GONE);
            mPageIndex.setVisibility(View.GONE);
            mAnswerCardView.setVisibility(View.GONE);
            setTitle("成绩单");
            mAnswerReportView.setVisibility(View.VISIBLE);
        } else if (mAnswerCardView.getVisibility() == VISIBLE) {
            showCardPage();
        } else if (getVisibility() == VISIBLE) {
            showCloseDialog();
        } else {
            return true;
        }
        return false;
    }

    /**
     * startX is passed to AnimationUtil.showVertical as the start value, with 0 as the end. Either
     * listener method may be null-safe forwarded.
     */
    public void slideInTo(int startX, final ConfirmCancelListener listener) {
        AnimationUtil.showVertical(this, startX, 0, new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    /**
     * The input is hidden before the slide starts. The guide overlay is dismissed in onCancel,
     * after the animation callback.
     */
    public void slideOut(final ConfirmCancelListener listener) {
        hideInput();
        AnimationUtil.hideVertical(this, 0, getHeight(), new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (guideOverlay != null) {
                    guideOverlay.dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setStatusCallBack(LiveInteractActivity.OnStatusChangeListener listener) {
        this.statusCallBack = listener;
    }


    /**
     * Only acts when the bar is hidden, so repeat calls do not request focus or toggle the
     * keyboard again. The keyboard is shown with a 200 delay.
     */
    public void showInput() {
        if (mInputLayout.getVisibility() != VISIBLE) {
            mInputLayout.setVisibility(VISIBLE);
            mInputEdit.requestFocus();
            AppUtil.toggleKeyboard(mInputEdit, true, 200);
        }

    }

    /**
     * Fills the field with the presenter's saved answer for the page and sets the finish button's
     * background, as the TextWatcher does for typed text.
     */
    public void setEditText(int position) {
        setEditText(presenter.getUserAnswer(position));
        if (TextUtils.isEmpty(presenter.getUserAnswer(position))) {
            mInputFinish.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish_nuselect);
        } else {
            mInputFinish.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish);
        }
    }

    /**
     * The cursor is placed at the end of non-null text; null skips setSelection.
     */
    private void setEditText(String text) {
        mInputEdit.setText(text);
        if (text != null) {
            mInputEdit.setSelection(text.length());
        }

    }

    public void hideInput() {
        mInputLayout.setVisibility(GONE);
        AppUtil.toggleKeyboard(mInputEdit, false, 0);
    }

    /**
     * Shrinks the root to the screen height minus contentHeight and clips to that rectangle. With
     * a 1920 px screen and contentHeight 800, height and clip bottom both become 1120. Clip bounds
     * are set only on API 18 and later, where View.setClipBounds exists.
     */
    public void adjustRootHeight(int contentHeight) {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        params.height = screenHeight - contentHeight;
        mRootView.setLayoutParams(params);
        Rect rect = new Rect(0, 0, screenWidth, screenHeight - contentHeight);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mRootView.setClipBounds(rect);
        }
    }

    /**
     * Undoes adjustRootHeight by restoring full screen height and clip, then hides the input.
     */
    public void restoreRootHeight() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        params.height = screenHeight;
        mRootView.setLayoutParams(params);
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mRootView.setClipBounds(rect);
        }
        hideInput();
    }


    /**
     * Hands this view to the presenter's detachView, the counterpart of the attachView call made
     * in initViews.
     */
    public void attachView() {
        presenter.detachView(this);
    }

    public void setKeyBoardTitleVisible(boolean visible) {
        mPageIndex.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCountDownFinish() {
        if (statusCallBack != null) {
            statusCallBack.onAnswerSheetToggled(false);
        }
    }
}
