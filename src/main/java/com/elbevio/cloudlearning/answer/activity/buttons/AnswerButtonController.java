/*
 * Sets which answer-screen buttons and panels are visible for the current question, and runs two
 * small animations: a fading toast and a bouncing icon. `updateQuestionView` looks up the question
 * in the static lists and maps of `AnswerQuestionHelpUtils` and branches on the step type, the
 * question kind and any stored answer or result. It then calls one of the `show*` helpers. Nearly
 * every helper first calls `hideAllViews` and then reveals its own subset, so the last helper
 * called decides what is shown. `showVideoView` is the exception: it only adds views, so it must
 * run after another helper to layer the video button on top.
 */
package com.elbevio.cloudlearning.answer.activity.buttons;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionJson;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.UserAnswer;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;

import java.util.Map;

public class AnswerButtonController {

    /**
     * The controller only receives these views from its caller; it never inflates them and only
     * changes their visibility, backgrounds and text colors.
     */
    private Button submitButton;
    private Button nextButton;
    private Button videoButton;
    private Button reviewButton;
    private Button replayButton;
    private Button recordButton;
    private Button oralButton;
    private Button localAudioButton;
    private Button hintButton;
    private RelativeLayout contentLayout;
    private RelativeLayout oralLayout;
    private RelativeLayout hintLayout;
    private RelativeLayout resultLayout;
    private TextView statusText;
    private TextView toastText;
    private ImageView translateIcon;
    private Button reportButton;

    /**
     * Built on the first `bounceIcon(true)` call and reused afterwards, so its keyframes stay
     * fixed at the values computed then.
     */
    private ObjectAnimator translationAnimator;
    /**
     * Resting `translationY` of the icon, read while it is still 0; the bounce starts and ends
     * here.
     */
    private float baseTranslationY;

    /**
     * Read only when asking `AnswerResultManager` for a question's status in step type 2.
     */
    private boolean isReviewMode;

    /**
     * Stores each view reference as given, with no null checks; later methods dereference these
     * views directly, so each one must be non-null.
     */
    public AnswerButtonController(boolean isReview, RelativeLayout contentLayout, Button submitButton, Button nextButton, Button videoButton,
                                  RelativeLayout hint_layout, Button hintButton, Button local_audioButton, TextView statusText, Button reviewButton,
                                  RelativeLayout resultLayout, TextView toastText, ImageView translateIcon, Button replayButton, Button recordButton,
                                  Button reportButton, RelativeLayout oralLayout, Button oralButton) {
        this.isReviewMode = isReview;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.nextButton = nextButton;
        this.videoButton = videoButton;
        this.hintLayout = hint_layout;
        this.hintButton = hintButton;
        this.localAudioButton = local_audioButton;
        this.statusText = statusText;
        this.reviewButton = reviewButton;
        this.resultLayout = resultLayout;
        this.toastText = toastText;
        this.translateIcon = translateIcon;
        this.replayButton = replayButton;
        this.recordButton = recordButton;
        this.reportButton = reportButton;
        this.oralLayout = oralLayout;
        this.oralButton = oralButton;
    }

    /**
     * Keys 0 and 1 give the status text and next button a brown background and text color, and
     * keys 3 and 4 give them green. Any other key, such as 2, leaves both views unchanged.
     */
    public void applyButtonStyle(int key) {
        switch (key) {
            case 0:
            case 1:
                statusText.setBackgroundResource(R.drawable.ans_btn_brown);
                nextButton.setBackgroundResource(R.drawable.ans_btn_brown);

                // `Color.parseColor` turns the hex string into an ARGB int, with full alpha since
                // no alpha digits are given.
                statusText.setTextColor(Color.parseColor("#a35b23"));
                nextButton.setTextColor(Color.parseColor("#a35b23"));
                break;
            case 3:
            case 4:
                statusText.setBackgroundResource(R.drawable.ans_btn_green_sure);
                nextButton.setBackgroundResource(R.drawable.ans_btn_green_sure);

                statusText.setTextColor(Color.parseColor("#1e650f"));
                nextButton.setTextColor(Color.parseColor("#1e650f"));
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the button layout for the question at `questionIndex` under the given level step
     * type. It does nothing if the index is past the end of the list, the entry is null, the
     * question id is empty, or the step type is not 0 to 4.
     */
    public void updateQuestionView(int levelStepTypeId, int questionIndex) {
        if (AnswerQuestionHelpUtils.levelQuestionsBeans.size() > questionIndex) {
            LevelQuestionsBean questionsBean = AnswerQuestionHelpUtils.levelQuestionsBeans.get(questionIndex);
            if (questionsBean != null) {
                String questionId = questionsBean.getId();
                // The id keys every lookup below, so a question without one is left with whatever
                // views were shown before.
                if (!TextUtils.isEmpty(questionId)) {
                    switch (levelStepTypeId) {
                        case 0:
                        case 1:
                            // For a subjective question, the stored answers are looked up by
                            // question id and then by the `queId` of the answer JSON. An empty key
                            // is used when there is no answer JSON.
                            if (questionsBean.isSubjective()) {
                                if (AnswerQuestionHelpUtils.userAnswerMap.containsKey(questionId)) {
                                    Map<String, UserAnswer> item = AnswerQuestionHelpUtils.userAnswerMap.get(questionId);
                                    AnswerQuestionJson answerQuestionJson = questionsBean.getAnswerQuestionJson();
                                    UserAnswer userAnswer = item.get(answerQuestionJson != null ? answerQuestionJson.getQueId() : "");
                                    // If the inner map has no entry for that key, no view method
                                    // runs and the previous layout stays on screen.
                                    if (null != userAnswer) {
                                        String localUrl = userAnswer.getLocalUrl();
                                        // An answer with no local recording path shows the hint
                                        // panel alone; one with a path also shows the local audio
                                        // button.
                                        if (TextUtils.isEmpty(localUrl)) {
                                            showHintView();
                                        } else {
                                            showLocalAudioView();
                                        }
                                    }
                                } else {
                                    showNextView();
                                }
                            } else if (questionsBean.isOral()) {
                                // An oral question that already has a stored answer gets the
                                // report button; otherwise it gets the record button.
                                if (AnswerQuestionHelpUtils.userAnswerMap.containsKey(questionId)) {
                                    showReportView();
                                } else {
                                    showRecordView();
                                }
                            } else if (questionsBean.isInteractive()) {
                                showOralRecordView();
                            } else {
                                showOralView();
                            }
                            break;
                        case 2:
                            // Status 4 leads to the result view, status 1 to the replay/record or
                            // hidden branches, and every other status to the review view.
                            int status = AnswerResultManager.getInstance().getQuestionStatus(2, isReviewMode, questionIndex);
                            if (status == 4) {
                                // When a correction flag is stored, only a value of 1 shows the
                                // result view and any other value hides everything. With no flag
                                // stored, the result view is shown.
                                if (AnswerQuestionHelpUtils.subjectiveIsCorrection.containsKey(questionId)) {
                                    if (1 == AnswerQuestionHelpUtils.subjectiveIsCorrection.get(questionId)) {
                                        showResultView();
                                    } else {
                                        hideAllViews();
                                    }
                                } else {
                                    showResultView();
                                }
                            } else if (status == 1) {
                                if (questionsBean.isOral()) {
                                    // With a stored entry, a `resumited` value of 0 shows the
                                    // replay button and anything else hides all views. Without an
                                    // entry, the record button is shown.
                                    if (AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.containsKey(questionId)) {
                                        int resumited = AnswerQuestionHelpUtils.queryOpusByLevelBeanMap.get(questionId).getResumited();
                                        if (resumited == 0) {
                                            showReplayView();
                                        } else {
                                            hideAllViews();
                                        }
                                    } else {
                                        showRecordView();
                                    }
                                } else {
                                    hideAllViews();
                                }
                            } else {
                                showReviewView();
                            }

                            //只要有视频就显示
                            AnswerQuestionJson answerQuestionJson = questionsBean.getAnswerQuestionJson();
                            // This check runs after the status branch and adds the video button on
                            // top of its layout. A URL in either the answer JSON or `getVedioUrl`
                            // is enough. For example, with status 4 and a correction flag of 0,
                            // all views are hidden first, then the content panel, result panel and
                            // video button reappear.
                            if ((answerQuestionJson != null && !TextUtils.isEmpty(answerQuestionJson.getVideoUrl()))
                                    || !StringUtils.isEmpty(questionsBean.getVedioUrl())) {
                                showVideoView();
                            }
                            break;
                        case 3:
                        case 4:
                            // Step types 3 and 4 ignore stored answers: subjective questions get
                            // the next button, interactive ones the oral panel with its record
                            // button, and all others the oral panel without it.
                            if (questionsBean.isSubjective()) {
                                showNextView();
                            } else if (questionsBean.isInteractive()) {
                                showOralRecordView();
                            } else {
                                showOralView();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 隐藏所有的button
     */
    public void hideAllViews() {
        // This does not touch `hintButton`, `localAudioButton`, `toastText` or `translateIcon`, so
        // helpers that use the first two set them explicitly.
        contentLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        videoButton.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        reviewButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);
        oralButton.setVisibility(View.GONE);
        oralLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏提交按钮
     */
    public void hideSubmitButton() {
        submitButton.setVisibility(View.GONE);
    }

    /**
     * 主观题公告
     */
    public void showHintView() {
        // `localAudioButton` is set to GONE here because `hideAllViews` never resets it, and it
        // may still be visible from an earlier `showLocalAudioView`.
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.VISIBLE);
        hintButton.setVisibility(View.VISIBLE);
        localAudioButton.setVisibility(View.GONE);
    }

    /**
     * 本地录音
     */
    public void showLocalAudioView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.VISIBLE);
        hintButton.setVisibility(View.VISIBLE);
        localAudioButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示成绩
     */
    private void showResultView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        // The submit button appears beside the result panel only in this layout; every other
        // layout leaves it hidden.
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示下一步
     */
    public void showNextView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * 口语
     */
    private void showOralView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        oralLayout.setVisibility(View.VISIBLE);
        // This differs from `showOralRecordView` only in whether the oral button is shown; the
        // status text is visible in both.
        oralButton.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * 口语(要录音)
     */
    private void showOralRecordView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        oralLayout.setVisibility(View.VISIBLE);
        oralButton.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * 复习状态
     */
    private void showReviewView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        reviewButton.setVisibility(View.VISIBLE);
    }

    /**
     * 视频
     */
    private void showVideoView() {
        // There is no `hideAllViews` call, so this keeps the layout chosen just before and only
        // makes the video button and its containers visible.
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        videoButton.setVisibility(View.VISIBLE);
    }

    /**
     * 重录播放
     */
    private void showReplayView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.VISIBLE);
    }

    /**
     * 语音录制
     */
    private void showRecordView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示录音按钮
     */
    public void showRecordButton() {
        // This swaps replay for record within the current layout without hiding any other view.
        replayButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏重播和重录
     */
    public void hideReplayAndRecord() {
        // This leaves the result panel and other views as they are.
        replayButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
    }

    /**
     * 上报录音
     */
    public void showReportView() {
        hideAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        reportButton.setVisibility(View.VISIBLE);
    }

    /**
     * Toast Fade Out
     */
    public void fadeOutToast() {
        // Fades the toast from fully opaque to transparent over 2000 ms, easing in and out.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toast is made visible when the fade starts, so callers do not need to show
                // it first.
                toastText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE at the end removes the transparent toast from the layout instead of
                // leaving an invisible view in place.
                toastText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        toastText.startAnimation(alphaAnimation);
    }

    /**
     * 上下动画
     */
    public void bounceIcon(boolean isShow) {
        // When `isShow` is true, the icon is shown and bounced; when false, the icon is only
        // hidden.
        if (isShow) {
            translateIcon.setVisibility(View.VISIBLE);

            // The resting offset is read only while the stored value is still 0. A value captured
            // before the animator exists becomes its fixed keyframes.
            if (baseTranslationY == 0) {
                baseTranslationY = translateIcon.getTranslationY();
            }
            if (translationAnimator == null) {
                // Keyframes go from the base offset to 12.5 dp further down and back. A positive
                // `translationY` moves the view down, and the dp value is converted to pixels for
                // the current screen density.
                translationAnimator = ObjectAnimator.ofFloat(translateIcon, "translationY",
                        baseTranslationY,
                        baseTranslationY + DisplayUtils.dip2px(AppInitializer.application, 12.5f),
                        baseTranslationY);
                translationAnimator.setDuration(1000);
                translationAnimator.setInterpolator(new DecelerateInterpolator());
                // A repeat count of 2 means three passes of 1000 ms each, so one bounce sequence
                // lasts about 3 seconds.
                translationAnimator.setRepeatCount(2);
                translationAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The icon hides itself once all passes finish, so a single call shows it
                        // and then removes it.
                        translateIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            // Calling again while the animator is running does not restart it, so repeated calls
            // within the 3 seconds do not extend the bounce.
            if (!translationAnimator.isRunning()) {
                translationAnimator.start();
            }
        } else {
            translateIcon.setVisibility(View.GONE);
        }
    }

}
