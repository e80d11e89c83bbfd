/*
 * Drives which answer buttons are visible for the current question and restyles two of them.
 * setModel reads the question at the given index and the shared answer maps from
 * AnswerQuestionManager, then picks one show method by question type and state. Each show method
 * first calls hideAll and then reveals its own subset, so the last call made decides the screen.
 * showAnswerPanel is the exception: it keeps some buttons that were already showing. fadeOutTip
 * and shakeIndicator animate a tip text and an indicator image apart from the button layout, and
 * shakeIndicator keeps its animator and base offset in fields between calls.
 */
package com.elbevio.cloudlearning.answer.question.buttons;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;

public class AnswerButtonController {
    /**
     * Picks the status source in setModel (getQuestionStatus when true, getQuestionState
     * otherwise). For retracted oral questions of type 2 it also hides all buttons instead of
     * offering a fresh start.
     */
    private boolean isStudentView;
    private Context context;
    private RelativeLayout layoutRoot;
    private Button btnRetry;
    private Button btnSubmit;
    private Button btnRecord;
    private RelativeLayout layoutAnswer;
    private Button btnPlayback;
    private Button btnSecondary;
    private TextView btnStyled;
    private Button btnSkip;
    private RelativeLayout layoutRetract;
    private TextView tipText;
    private ImageView indicatorImage;
    /**
     * Resting translationY of indicatorImage, captured on the first shake and reused so that
     * repeated shakes do not drift.
     */
    private float translationBase;
    /**
     * Last shake animation, kept so that a new shake can cancel it first.
     */
    private ObjectAnimator shakeAnim;
    /**
     * Set by setModel for type 2 oral questions: true while the retract button is offered, false
     * once it has been clicked; nothing in this class reads it.
     */
    private boolean isRetracting;
    private RelativeLayout layoutTip;
    private Button btnDone;
    private Button btnReplay;
    private Button btnExtra;
    private Button btnLast;

    public AnswerButtonController(Context ctx, boolean isStudentView, RelativeLayout layoutRoot, Button btnRetry, Button btnSubmit, Button btnRecord, RelativeLayout layoutAnswer,
            Button btnPlayback, Button btnSecondary, TextView btnStyled, Button btnSkip, RelativeLayout layoutRetract, TextView tipText, ImageView indicatorImage,
            RelativeLayout layoutTip, Button btnDone, Button btnReplay, Button btnExtra, Button btnLast) {
        this.context = ctx;
        this.isStudentView = isStudentView;
        this.indicatorImage = indicatorImage;
        this.layoutRoot = layoutRoot;
        this.btnRetry = btnRetry;
        this.btnSubmit = btnSubmit;
        this.btnRecord = btnRecord;
        this.layoutAnswer = layoutAnswer;
        this.btnPlayback = btnPlayback;
        this.btnSecondary = btnSecondary;
        this.btnStyled = btnStyled;
        this.btnSkip = btnSkip;
        this.layoutRetract = layoutRetract;
        this.tipText = tipText;
        this.layoutTip = layoutTip;
        this.btnDone = btnDone;
        this.btnReplay = btnReplay;
        this.btnExtra = btnExtra;
        this.btnLast = btnLast;
    }

    /**
     * 需要对按钮背景、文字颜色做动态修改
     *
     * @param style 题型类型
     */
    public void applyStyle(int style) {
        // Only styles 0, 1, 3 and 4 change anything; any other value, 2 included, leaves the
        // current background and text colour as they are.
        switch (style) {
            case 0:
            case 1:
                btnStyled.setBackgroundResource(R.drawable.ans_btn_brown);
                btnSubmit.setBackgroundResource(R.drawable.ans_btn_brown);
                btnStyled.setTextColor(Color.parseColor("#a35b23"));
                btnSubmit.setTextColor(Color.parseColor("#a35b23"));
                break;
            case 3:
            case 4:
                btnStyled.setBackgroundResource(R.drawable.ans_btn_green_sure);
                btnSubmit.setBackgroundResource(R.drawable.ans_btn_green_sure);
                btnStyled.setTextColor(Color.parseColor("#1e650f"));
                btnSubmit.setTextColor(Color.parseColor("#1e650f"));
                break;
        }

    }

    /**
     * 根据题型与题目状态显示不同的按钮
     *
     * @param type    题型
     * @param isCurZg 题目在列表中的下标
     */
    public void setModel(int type, int isCurZg) {
        // An index at or past the end of questionContents makes the call do nothing, so the
        // buttons stay as they were.
        if (isCurZg < AnswerQuestionManager.getInstance().questionContents.size()) {
            XdAnsQuestionContentInfo question = AnswerQuestionManager.getInstance().questionContents.get(isCurZg);
            if (question == null) {
                Logger.d("XdButtonUtil:setModel:question is null");
                return;
            }
            switch (type) {
                case 0:
                case 1:
                    // For types 0 and 1, a non-oral sub-question only gets the tip button. A main
                    // question shows playback when the stored answer and the pending one point at
                    // the same non-empty file. It shows retry when a pending answer exists but the
                    // paths differ or there is no stored answer, and submit when nothing is
                    // pending.
                    if (!question.isOralaccountQuestion()) {
                        if (!question.isMainQuestion()) {
                            showMainTip();
                            return;
                        }
                        XdUserAnswer answer = AnswerQuestionManager.getInstance().userAnswers.get(question.questionid);
                        XdUserAnswer pending = AnswerQuestionManager.getInstance().pendingAnswers.get(question.questionid);
                        if (answer != null && pending != null && !TextUtils.isEmpty(answer.filePath) && answer.filePath.equals(pending.filePath)) {
                            //当本地用户答案和待处理答案的路径相同时，显示回放
                            showPlayback();
                            return;
                        } else if (pending != null) {
                            showRetry();
                            return;
                        }
                        showSubmit();
                    } else {
                        // An oral question with no stored user answer gets the record layout; one
                        // with a stored answer gets the done layout.
                        if (!AnswerQuestionManager.getInstance().userAnswers.containsKey(question.questionid)) {
                            showRecord();
                        } else {
                            showDone();
                        }
                    }
                    break;
                case 2:
                    if (!question.isOralaccountQuestion()) {
                        // Status 4 leads to resubmit when the question allows it and to no buttons
                        // otherwise. Status 1 hides everything, and any other value shows the skip
                        // prompt.
                        int iSubmmitState;
                        if (isStudentView) {
                            iSubmmitState = AnswerQuestionManager.getInstance().getQuestionStatus(question.questionid);
                        } else {
                            iSubmmitState = AnswerQuestionManager.getInstance().getQuestionState(question.questionid);
                        }

                        if (iSubmmitState == 4) {
                            if (question.isMainQuestionCanReSubmit) {
                                showResubmit();
                            } else {
                                hideAll();
                            }
                        } else if (iSubmmitState != 1) {
                            showResubmitPrompt();
                        } else {
                            hideAll();
                        }
                    } else {
                        // With an opus bean, the retract button is offered until it has been
                        // clicked. After that the student view hides everything, and the other
                        // view offers a fresh start only if no answer is stored yet. Without the
                        // bean, a stored answer hides everything and no stored answer offers the
                        // start button.
                        if (question.opusByLevelBean != null) {
                            if (!question.isOralRetractHasClicked) {//撤销按钮没有被点击的
                                showRetract();
                                isRetracting = true;
                            } else {
                                isRetracting = false;
                                if (isStudentView) {
                                    hideAll();
                                } else {
                                    if (!AnswerQuestionManager.getInstance().userAnswers.containsKey(question.questionid)) {// 集合当中没有答案
                                        showRetractStart();
                                    } else {// 否则隐藏按钮
                                        hideAll();
                                    }
                                }
                            }
                        } else {
                            if (AnswerQuestionManager.getInstance().userAnswers.containsKey(question.questionid)) {// 集合当中有答案、隐藏按钮
                                hideAll();
                            } else {
                                showRetractStart();
                            }
                        }
                    }
                    // Runs after the state choice above so that showAnswerPanel can keep the skip,
                    // retry, extra and last buttons just made visible while it adds the record
                    // button.
                    if (!TextUtils.isEmpty(question.videoUrl) || !TextUtils.isEmpty(question.videoId)) {
                        showAnswerPanel();
                    }
                    break;
                case 3:
                case 4:
                    // Types 3 and 4 only split main questions (submit) from sub-questions (tip);
                    // types outside 0 to 4 match no case and change nothing.
                    if (question.isMainQuestion()) {
                        showSubmit();
                    } else {
                        showMainTip();
                    }
                    break;
            }
        }
    }

    /**
     * 所有按钮不可见
     */
    public void hideAll() {
        // hideAll leaves btnPlayback, btnSecondary, btnReplay, btnDone, tipText and indicatorImage
        // as they are, so the show methods that rely on those views set them explicitly.
        layoutRoot.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnRecord.setVisibility(View.GONE);
        layoutAnswer.setVisibility(View.GONE);
        btnStyled.setVisibility(View.GONE);
        btnSkip.setVisibility(View.GONE);
        layoutRetract.setVisibility(View.GONE);
        layoutTip.setVisibility(View.GONE);
        btnExtra.setVisibility(View.GONE);
        btnLast.setVisibility(View.GONE);
    }

    /**
     * 显示回放按钮
     */
    public void showPlayback() {
        // btnSecondary must be hidden here by hand, because hideAll does not touch it and it may
        // still be visible from showRetry.
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutAnswer.setVisibility(View.VISIBLE);
        btnPlayback.setVisibility(View.VISIBLE);
        btnSecondary.setVisibility(View.GONE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 显示回放与重录按钮
     */
    public void showRetry() {
        // Same as playback, but with btnSecondary shown as well to give the two-button layout.
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutAnswer.setVisibility(View.VISIBLE);
        btnPlayback.setVisibility(View.VISIBLE);
        btnSecondary.setVisibility(View.VISIBLE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 显示重新提交按钮
     */
    private void showResubmit() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutRetract.setVisibility(View.VISIBLE);
        // btnRetry is one of the buttons showAnswerPanel keeps, so a later video panel still shows
        // it.
        btnRetry.setVisibility(View.VISIBLE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 显示提交按钮
     */
    public void showSubmit() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 显示提示按钮
     */
    private void showMainTip() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        btnStyled.setVisibility(View.VISIBLE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 显示跳过按钮
     */
    private void showResubmitPrompt() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutRetract.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.VISIBLE);
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 显示录音按钮，并保留之前可见的跳过、重做等按钮
     */
    public void showAnswerPanel() {
        // Visibility is read before hideAll because hideAll clears these four buttons; each one
        // that was visible is shown again beside the record button. For example, after
        // showResubmitPrompt btnSkip is visible, so the panel ends up with record plus skip.
        boolean isSkip = (btnSkip.getVisibility() == View.VISIBLE);
        boolean isLeft = (btnRetry.getVisibility() == View.VISIBLE);
        boolean isExtra = (btnExtra.getVisibility() == View.VISIBLE);
        boolean isExtraLast = (btnLast.getVisibility() == View.VISIBLE);
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutRetract.setVisibility(View.VISIBLE);
        btnRecord.setVisibility(View.VISIBLE);
        if (isSkip) {
            btnSkip.setVisibility(View.VISIBLE);
        }
        if (isLeft) {
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (isExtra) {
            btnExtra.setVisibility(View.VISIBLE);
        }
        if (isExtraLast) {
            btnLast.setVisibility(View.VISIBLE);
        }
        layoutTip.setVisibility(View.GONE);
    }

    public void showDone() {
        // showDone and showRecord share the tip layout and differ only in which of btnReplay and
        // btnDone is visible. setModel picks between them by whether a user answer is stored.
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutAnswer.setVisibility(View.GONE);
        btnPlayback.setVisibility(View.GONE);
        btnSecondary.setVisibility(View.GONE);

        layoutTip.setVisibility(View.VISIBLE);
        btnReplay.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.GONE);
        btnExtra.setVisibility(View.GONE);
    }

    public void showRecord() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutAnswer.setVisibility(View.GONE);
        btnPlayback.setVisibility(View.GONE);
        btnSecondary.setVisibility(View.GONE);

        layoutTip.setVisibility(View.VISIBLE);
        btnReplay.setVisibility(View.GONE);
        btnDone.setVisibility(View.VISIBLE);
        btnExtra.setVisibility(View.GONE);
    }

    public void showRetract() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutAnswer.setVisibility(View.GONE);
        btnPlayback.setVisibility(View.GONE);
        btnSecondary.setVisibility(View.GONE);

        // Shows btnExtra in the retract layout, where showRetractStart shows btnLast instead; both
        // survive a later showAnswerPanel.
        layoutRetract.setVisibility(View.VISIBLE);
        btnReplay.setVisibility(View.GONE);
        btnDone.setVisibility(View.GONE);
        btnExtra.setVisibility(View.VISIBLE);
    }

    public void showRetractStart() {
        hideAll();
        layoutRoot.setVisibility(View.VISIBLE);
        layoutAnswer.setVisibility(View.GONE);
        btnPlayback.setVisibility(View.GONE);
        btnSecondary.setVisibility(View.GONE);
        layoutRetract.setVisibility(View.VISIBLE);
        btnReplay.setVisibility(View.GONE);
        btnDone.setVisibility(View.GONE);
        btnLast.setVisibility(View.VISIBLE);
    }

    public void hideRetryButton() {
        // Only hides btnRetry and leaves every other view as it is.
        btnRetry.setVisibility(View.GONE);
    }

    public void fadeOutTip() {
        Animation fadeOut = AnimationUtils.loadAnimation(tipText.getContext(), R.anim.bcm_dialog_dismiss);
        // The tip fades from full to zero opacity over 2000 ms. The listener makes it visible when
        // the fade starts and sets it GONE when it ends, so one call both shows and then removes
        // the tip.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(2000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tipText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tipText.startAnimation(animation);
    }

    public void shakeIndicator(boolean shake) {
        if (shake) {
            if (shakeAnim != null) {
                // Cancelling fires the old listener's onAnimationEnd, which hides the image, and
                // the view may be stopped mid-bounce. So translation is reset to the base here and
                // visibility is set again below.
                shakeAnim.cancel();
                indicatorImage.setTranslationY(translationBase);
            }
            indicatorImage.setVisibility(View.VISIBLE);
            // A zero base is read from the view; if the resting offset really is 0, the same 0 is
            // read again on each call.
            if (translationBase == 0) {
                translationBase = indicatorImage.getTranslationY();
            }
            // One cycle moves down 12.5 dp and back over 1000 ms. setRepeatCount(2) adds two
            // repeats, so the image bounces three times (about 3 s) before onAnimationEnd hides
            // it.
            ObjectAnimator anim = ObjectAnimator.ofFloat(indicatorImage, "translationY",
                    translationBase, translationBase + DisplayUtils.dp2px(AppInitializer.appContext, 12.5f), translationBase);
            anim.setDuration(1000);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setRepeatCount(2);
            anim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    indicatorImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            shakeAnim = anim;
            anim.start();
        } else {
            // Hides the image at once without cancelling a running shake, whose end listener hides
            // it again.
            indicatorImage.setVisibility(View.GONE);
        }
    }
}
