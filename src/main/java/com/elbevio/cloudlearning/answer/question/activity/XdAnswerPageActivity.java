/*
 * Drives one answering session. Each question's HTML becomes a XdAnswerFrament page, and current
 * indexes both fragments and the static AnswerQuestionManager.questionContents. Choice and fill-in
 * answers arrive in onAnswer. Photo answers move from camera to pendingAnswers, then through
 * upload, into userAnswers. Re-uploading chains lock, camera, upload, resubmit and unlock, with
 * the locking and resubmitting flags and EventBus results linking the steps. Correction loads a
 * recommended question into the current page until submitCorrection restores the original.
 */
package com.elbevio.cloudlearning.answer.question.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.bean.FixUpObjectiveBean;
import com.elbevio.cloudlearning.answer.bean.FinishBean;
import com.elbevio.cloudlearning.answer.bean.QstStatusBean;
import com.elbevio.cloudlearning.answer.bean.ResubmitSubjectiveBean;
import com.elbevio.cloudlearning.answer.question.adapter.XdAnswerFragmentAdapter;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdCorrectionQuestion;
import com.elbevio.cloudlearning.answer.question.bean.XdLoadMoreDetail;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.question.buttons.AnswerButtonController;
import com.elbevio.cloudlearning.answer.question.buttons.BridgeRegistry;
import com.elbevio.cloudlearning.answer.question.callback.XdAnswerCallback;
import com.elbevio.cloudlearning.answer.question.fragment.XdAnswerFrament;
import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;
import com.elbevio.cloudlearning.answer.question.manager.AnswerResultPresenter;
import com.elbevio.cloudlearning.answer.question.manager.ResultController;
import com.elbevio.cloudlearning.answer.question.view.CustomKeyboard;
import com.elbevio.cloudlearning.answer.view.NewTabLayout;
import com.elbevio.cloudlearning.answer.view.TimerView;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.FileUploadSuccessModule;
import com.elbevio.cloudlearning.bcmpt.cache.CameraHelper;
import com.elbevio.cloudlearning.bcmpt.cache.OssUploadManager;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.VideoLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 答题页（/answer/xdAnswerpage）。关卡的题目由 AnswerQuestionManager 从 AnswerQuestionHelpUtils 读出，
 * 每道题一个 XdAnswerFrament；页面经 BridgeRegistry 的 handler 把选择、填空交给 onAnswer，主观题拍照后
 * 经 OssUploadManager 上传。extras：model 0、1 作答，2 解析；isService 按服务端的作答显示结果；
 * selectorIndex 打开时的题。底部按钮的状态由 AnswerButtonController 按题型和作答切换。
 */
public class XdAnswerPageActivity extends AppCompatActivity implements XdAnswerCallback, CustomKeyboard.KeyboardActionListener {

    /**
     * onActivityResult treats only this request code as a photo result.
     */
    private static final int REQUEST_CAMERA = 2;

    ViewPager questionVPager;
    NewTabLayout questionTab;
    TextView questionNumTv;
    TimerView timerCt;
    RelativeLayout timerRl;
    ImageView questionSubmit;
    ImageView submitHandIv;
    TextView titleTv;
    RelativeLayout questionStateRl;
    RelativeLayout bottomRl;
    Button reUploadBt;
    Button photoBt;
    Button videoExplainBt;
    RelativeLayout doubleBtRl;
    Button rePhotoBt;
    Button sureUpload;
    TextView sureBt;
    Button correctionBt;
    RelativeLayout videoAndCorrectRl;
    TextView noAnswerTv;
    RelativeLayout nuncupateRlyt;
    Button recordBt;
    Button doubleRecordBt;
    Button retractBt;
    Button recordBtOnAna;
    RelativeLayout questionLyt;
    CustomKeyboard mCkb;

    /**
     * Singleton whose static maps (questionContents, userAnswers, contentByQuestionId) are shared
     * with other classes, so they outlive this activity.
     */
    private final AnswerQuestionManager manager = AnswerQuestionManager.getInstance();
    /**
     * One fragment per question, in questionContents order, so the same index addresses both.
     */
    private final List<XdAnswerFrament> fragments = new ArrayList<>();
    private AnswerButtonController buttons;
    private CameraHelper cameraHelper;
    /**
     * 0 or 1 means answering and 2 means analysis. It is read once from the intent.
     */
    private int model;
    private boolean isService;
    /**
     * Index of the question on screen; question() and currentWebView() both read it.
     */
    private int current;
    /**
     * locking：在等锁题结果；resubmitting：锁题成功后在重新上传；correction：订正中的推荐题
     */
    private boolean locking;
    private boolean resubmitting;
    private XdAnsQuestionContentInfo correction;
    /**
     * Millisecond timestamp taken when a correction question is loaded, used for its time taken.
     */
    private long correctionStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ans_activity_xd_answer_page);
        ButterKnife.bind(this);
        // Registered before any early finish; onDestroy unregisters on every path.
        EventBus.getDefault().register(this);
        cameraHelper = new CameraHelper(this);
        model = getIntent().getIntExtra("model", 0);
        isService = getIntent().getBooleanExtra("isService", false);
        // init must run before hasQuestions, which checks what init loaded.
        manager.init(this, model);
        if (!manager.hasQuestions()) {
            CustomToast.getInstance().showTextToast(this, getString(R.string.ans_no_answer), false);
            finish();
            return;
        }
        // Created only after the empty check, so every later use finds it non-null.
        buttons = new AnswerButtonController(this, isService, bottomRl, reUploadBt, photoBt, videoExplainBt, doubleBtRl,
                rePhotoBt, sureUpload, sureBt, correctionBt, videoAndCorrectRl, noAnswerTv, submitHandIv, nuncupateRlyt,
                recordBt, doubleRecordBt, retractBt, recordBtOnAna);
        buttons.applyStyle(model);
        boolean answering = model != 2;
        titleTv.setText(answering ? R.string.ans_title_answer : R.string.ans_title_analysis);
        timerRl.setVisibility(answering ? View.VISIBLE : View.GONE);
        if (answering) {
            // The session timer counts up from zero.
            timerCt.setTime(0);
            timerCt.startTicking();
        }
        for (String html : manager.questionHtmls) {
            fragments.add(XdAnswerFrament.newInstance(html));
        }
        questionVPager.setAdapter(new XdAnswerFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps every question's web view alive. Without this limit, pages far from the current
        // one would be destroyed and their filled-in state lost.
        questionVPager.setOffscreenPageLimit(fragments.size());
        questionTab.setupWithViewPager(questionVPager);
        // Tabs are labelled 1 to n instead of with page titles.
        for (int i = 0; i < questionTab.getTabCount(); i++) {
            questionTab.getTabAt(i).setText(String.valueOf(i + 1));
        }
        questionVPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showQuestion(position);
            }
        });
        mCkb.setOnkeyboardActionListener(this);
        // Caps the requested index at the last page. For example, selectorIndex 7 with 5 questions
        // opens index 4.
        int selector = Math.min(getIntent().getIntExtra("selectorIndex", 0), fragments.size() - 1);
        questionVPager.setCurrentItem(selector, false);
        // Called directly: with selector 0 the pager is already on that page and reports no
        // change, so onPageSelected would never run.
        showQuestion(selector);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // CameraHelper keeps a registration that must be undone with the activity.
        if (cameraHelper != null) {
            cameraHelper.unregister();
        }
        super.onDestroy();
    }

    /**
     * Reads the static content list at the current index; it is valid only while current is within
     * range.
     */
    private XdAnsQuestionContentInfo question() {
        return AnswerQuestionManager.questionContents.get(current);
    }

    public BridgeWebView currentWebView() {
        return fragments.get(current).getWebView();
    }

    /**
     * Moving to a page ends any correction in progress and rebuilds the buttons for that question.
     */
    private void showQuestion(int position) {
        current = position;
        correction = null;
        questionNumTv.setText((position + 1) + "/" + fragments.size());
        buttons.setModel(model, position);
        List<String> keys = question().getKeyBoardArray();
        // The word keyboard appears only while answering and only for questions with a key list.
        // Otherwise it is hidden.
        if (model != 2 && !keys.isEmpty()) {
            mCkb.setAnswers(keys);
            mCkb.show();
        } else {
            mCkb.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches clicks by view id. The photo, retake and three record buttons all open the
     * camera.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.leftBackIv) {
            onBackPressed();
        } else if (id == R.id.questionSubmit) {
            submit();
        } else if (id == R.id.photoBt || id == R.id.rePhotoBt || id == R.id.recordBt || id == R.id.doubleRecordBt
                || id == R.id.recordBtOnAna) {
            cameraHelper.requestCamera();
        } else if (id == R.id.sureUpload) {
            upload();
        } else if (id == R.id.reUploadBt) {
            // 重新上传前先锁题：已进入批改队列的答案不能再改，结果见 onQstStatus
            locking = true;
            // Only flags and requests; onQstStatus continues once the lock result arrives.
            manager.lockQuestion(question().questionid);
        } else if (id == R.id.correctionBt) {
            loadCorrection();
        } else if (id == R.id.sureBt) {
            if (correction != null) {
                submitCorrection();
            } else if (current < fragments.size() - 1) {
                questionVPager.setCurrentItem(current + 1);
            } else {
                submit();
            }
        } else if (id == R.id.videoExplainBt) {
            // Constructed only to launch the video; the instance is not kept.
            new VideoLauncher(this, question().videoId, question().videoUrl, getString(R.string.ans_video_explain));
        } else if (id == R.id.retractBt) {
            // Marks the retract as used, then rebuilds the buttons so the change shows.
            question().isOralRetractHasClicked = true;
            buttons.setModel(model, current);
        }
    }

    /**
     * Leaving ends the answering session (its answers are dropped); while answering, only after
     * the student confirms.
     */
    @Override
    public void onBackPressed() {
        if (model == 2) {
            new AnswerResultPresenter().finishSession();
            return;
        }
        DialogUtils.getInstance().showAnswerQuitDialog(this, getString(R.string.ans_quit_title), getString(R.string.ans_quit_yes),
                getString(R.string.ans_quit_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button stops the timer and ends the session; any other
                        // button leaves it running.
                        if (v.getId() == R.id.btn_sure) {
                            timerCt.stopTicking();
                            new AnswerResultPresenter().finishSession();
                        }
                    }
                });
    }

    /**
     * 作答时全部答完才提交，否则提示并跳到第一道没答的题；解析时重看测试报告
     */
    private void submit() {
        // In analysis mode there is nothing to submit, so the score report is shown again.
        if (model == 2) {
            ResultController.getInstance().showScoreDialog(this, isService, true);
            return;
        }
        // Scans in page order. If questions 1, 2 and 4 of 4 are answered, it jumps to index 2, the
        // third question.
        for (int i = 0; i < AnswerQuestionManager.questionContents.size(); i++) {
            if (!AnswerQuestionManager.userAnswers.containsKey(AnswerQuestionManager.questionContents.get(i).questionid)) {
                buttons.fadeOutTip();
                questionVPager.setCurrentItem(i);
                return;
            }
        }
        // Stops the timer before reading it, so the time sent is final.
        timerCt.stopTicking();
        new AnswerResultPresenter().submitAndShowResult(this, timerCt.getNextTime(), isService, model);
    }

    /**
     * 页面传来的选择、填空作答：记下并判对错；订正时记在推荐题上
     */
    @Override
    public void onAnswer(XdUserAnswer userAnswer) {
        // During a correction, the answer always belongs to the recommended question, whatever id
        // the page sent. Outside a correction, an id not found in contentByQuestionId is ignored.
        XdAnsQuestionContentInfo content = correction != null ? correction : AnswerQuestionManager.contentByQuestionId.get(userAnswer.id);
        if (content == null) {
            return;
        }
        // Rewrites the id to the resolved question's id so both maps use it as the key.
        userAnswer.id = content.questionid;
        // pendingAnswers takes every answer. userAnswers takes only non-correction ones, so
        // correction answers never count toward submit().
        manager.pendingAnswers.put(userAnswer.id, userAnswer);
        manager.judgeAnswer(userAnswer.id, content);
        if (userAnswer.type == XdUserAnswer.TYPE_CHOICE) {
            // Only choice answers are echoed back to the page.
            BridgeRegistry.getInstance().callChoiceCallback(currentWebView(), userAnswer.data);
        }
        if (correction == null) {
            AnswerQuestionManager.userAnswers.put(userAnswer.id, userAnswer);
            // The flag is true once every question is answered, for example 5 of 5.
            buttons.shakeIndicator(AnswerQuestionManager.userAnswers.size() == AnswerQuestionManager.questionContents.size());
        }
    }

    @Override
    public void onPlayAudio(String data, ResponseCallback callback) {
        // Only starts the audio animation in the current page; the callback is not answered.
        BridgeRegistry.getInstance().startAudioAnimation(currentWebView());
    }

    @Override
    public void onCheckFeedback(String data, ResponseCallback callback) {
        // Replies with whether this question's analysis feedback has been given.
        callback.respond(question().getIsAnalysisFeedbacked());
    }

    @Override
    public void onPlayVideo(String data) {
        new VideoLauncher(this, null, data, getString(R.string.ans_video_explain));
    }

    @Override
    public void onPreviewVideo(String data) {
        new VideoLauncher(this, null, data, getString(R.string.ans_video_explain));
    }

    @Override
    public void onLoadMore(XdLoadMoreDetail moreDetail, ResponseCallback callback) {
        // The manager answers the page's callback itself.
        manager.loadMoreDetail(moreDetail, callback);
    }

    @Override
    public void onFeedback(ResponseCallback callback) {
        callback.respond(question().getZhuGuanAns());
    }

    /**
     * 选词键盘：0 上一空，1 下一空，2 删除，3 收起；页面回答还有没有上一空、下一空
     */
    @Override
    public void onFunctionKey(int functionKeyCode) {
        BridgeRegistry registry = BridgeRegistry.getInstance();
        switch (functionKeyCode) {
            case 0:
                // Each action passes blankState, so the page's reply updates the keyboard's
                // previous and next keys. Key 3 and any unknown code fall to the default and close
                // the blank.
                registry.prevBlank(currentWebView(), blankState);
                break;
            case 1:
                registry.nextBlank(currentWebView(), blankState);
                break;
            case 2:
                registry.deleteBlank(currentWebView(), blankState);
                break;
            default:
                registry.cancelBlank(currentWebView());
                break;
        }
    }

    @Override
    public void onAnswerSelected(String answer) {
        // Fills the active blank with the chosen word; the reply updates the arrow keys too.
        BridgeRegistry.getInstance().insertBlank(currentWebView(), answer, blankState);
    }

    /**
     * Parses the page's reply, such as {"hasPrev":true}. optBoolean treats a missing key as false,
     * so that reply enables previous and disables next. Malformed JSON is printed, and the keys
     * keep their previous state.
     */
    private final ResponseCallback blankState = new ResponseCallback() {
        @Override
        public void respond(String data) {
            try {
                JSONObject state = new JSONObject(data);
                mCkb.setPreviousEnabled(state.optBoolean("hasPrev"));
                mCkb.setNextEnabled(state.optBoolean("hasNext"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 相机拍好的照片是这道题待上传的作答
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and a cancelled camera, stop here. If a re-upload had taken
        // the lock, a cancelled camera releases it so the question is not left locked.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && resubmitting) {
                resubmitting = false;
                manager.unlockQuestion(manager.getCourseLevelId(question().questionid));
            }
            return;
        }
        String path = cameraHelper.getImagePathFromIntent(data);
        // With no usable file, nothing is recorded.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        XdAnsQuestionContentInfo content = question();
        XdUserAnswer answer = new XdUserAnswer();
        answer.id = content.questionid;
        // Oral-arithmetic questions get the nuncupate type; other photo answers are subjective.
        answer.type = content.isOralaccountQuestion() ? XdUserAnswer.TYPE_NUNCUPATE : XdUserAnswer.TYPE_SUBJECTIVE;
        answer.filePath = path;
        // Kept as pending only; it counts as answered after upload succeeds.
        manager.pendingAnswers.put(answer.id, answer);
        BridgeRegistry.getInstance().answerImage(currentWebView(), "file://" + path);
        buttons.showRetry();
    }

    /**
     * 确认上传：照片经 OssUploadManager 上传，成功后作为主观题（或口算题）的作答；重新上传时交给服务端重提
     */
    private void upload() {
        final XdAnsQuestionContentInfo content = question();
        final XdUserAnswer answer = manager.pendingAnswers.get(content.questionid);
        // Requires a photo taken for this question; a tap with no pending file does nothing.
        if (answer == null || TextUtils.isEmpty(answer.filePath)) {
            return;
        }
        ClassCourseInfo course = ClassCourseInfo.getInstance();
        // Falls back to an empty level id when no exercise map is current.
        String courseLevelId = AnswerQuestionHelpUtils.curExercisesMapBean != null ? AnswerQuestionHelpUtils.curExercisesMapBean.getId() : "";
        OssUploadManager.getInstance().upload("image", "answer", course.getClassId(), course.getCourseId(), courseLevelId,
                answer.filePath, manager.findLevelQuestionId(content.questionid), new OssUploadManager.UploadCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onSuccess(FileUploadSuccessModule successModule) {
                        // Replaces the local path's role with the remote URL and records the image
                        // source and request id from the upload.
                        answer.data = successModule.getRemoteURL();
                        answer.from = successModule.getImgSourceStatus();
                        answer.requestId = successModule.getAliyunRequestId();
                        // For a re-upload, the answer is not recorded yet; onResubmitted records
                        // it once the server confirms.
                        if (resubmitting) {
                            manager.resubmitSubjective(content.questionid, answer.data, answer.requestId);
                            return;
                        }
                        AnswerQuestionManager.userAnswers.put(answer.id, answer);
                        manager.judgeAnswer(answer.id, content);
                        buttons.setModel(model, current);
                        buttons.shakeIndicator(AnswerQuestionManager.userAnswers.size() == AnswerQuestionManager.questionContents.size());
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Uses a generic message when the upload reports none.
                        CustomToast.getInstance().showTextToast(XdAnswerPageActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.ans_upload_failed) : message, false);
                    }
                });
    }

    /**
     * 锁题结果（本页要的）：锁上了就拍照重新上传，没锁上说明答案已进入批改队列。在发出结果的
     * 回调之后才处理，那时没锁上的标记已记下。
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onQstStatus(QstStatusBean bean) {
        // Ignores unlock results and lock results this page did not ask for.
        if (bean.getType() != QstStatusBean.LOCK_TYPE || !locking) {
            return;
        }
        locking = false;
        // Success opens the camera with resubmitting set, so the next photo and upload go down the
        // resubmit path.
        if ("1".equals(bean.getIsSuccess())) {
            resubmitting = true;
            cameraHelper.requestCamera();
        } else {
            // The lock failed: the toast explains why, then the manager merges feedback and the
            // buttons are rebuilt.
            CustomToast.getInstance().showTextToast(this, getString(R.string.ans_locked), false);
            manager.mergeFeedback();
            buttons.setModel(model, current);
        }
    }

    /**
     * 主观题重提的结果：成功后换上新照片，并解开锁
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResubmitted(ResubmitSubjectiveBean bean) {
        // Acts only on a resubmission this page started.
        if (!resubmitting) {
            return;
        }
        resubmitting = false;
        // The pending answer holds the new photo taken for the resubmission.
        XdUserAnswer answer = manager.pendingAnswers.get(question().questionid);
        if ("1".equals(bean.getIsSuccess()) && answer != null) {
            AnswerQuestionManager.userAnswers.put(answer.id, answer);
            // Shows the URL the server returned, not the local file.
            BridgeRegistry.getInstance().answerImage(currentWebView(), bean.getAnswerUrl());
            buttons.setModel(model, current);
        } else {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
        }
        // The lock is released whether the resubmission succeeded or failed.
        manager.unlockQuestion(manager.getCourseLevelId(question().questionid));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishBean(FinishBean bean) {
        // Closes the page whenever a FinishBean is posted.
        finish();
    }

    /**
     * 订正：取这道错题的推荐题，在这一页作答
     */
    private void loadCorrection() {
        final String questionId = question().questionid;
        manager.loadCorrection(this, questionId, new AnswerQuestionManager.CorrectionCallback() {
            @Override
            public void onSuccess() {
                // Correction entries are keyed by the level question id, not by the page's
                // question id.
                XdCorrectionQuestion entry = AnswerQuestionManager.correctionQuestions.get(manager.findLevelQuestionId(questionId));
                correction = entry.getQuestionContentInfo();
                correctionStart = System.currentTimeMillis();
                // Loads the recommended question into the current page, in place of the original
                // until it is restored.
                fragments.get(current).load(entry.getAnswerQuestionData());
                // Hides all answer buttons and shows only the sure button, which now submits the
                // correction.
                buttons.hideAll();
                bottomRl.setVisibility(View.VISIBLE);
                sureBt.setVisibility(View.VISIBLE);
                List<String> keys = correction.getKeyBoardArray();
                if (!keys.isEmpty()) {
                    mCkb.setAnswers(keys);
                    mCkb.show();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                CustomToast.getInstance().showTextToast(XdAnswerPageActivity.this, message, false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 提交订正：推荐题的作答交给 ResultController，对了提示得分
     */
    private void submitCorrection() {
        // Kept in a local because the result callback runs later, after showQuestion may have
        // cleared the field.
        final XdAnsQuestionContentInfo recommended = correction;
        // Nothing answered yet: the tip is shown and nothing is sent.
        if (!manager.pendingAnswers.containsKey(recommended.questionid)) {
            buttons.fadeOutTip();
            return;
        }
        // State 1 counts as correct.
        final boolean right = manager.getQuestionState(recommended.questionid) == 1;
        // Whole seconds by integer division, for example 65,400 ms gives 65.
        long useTime = (System.currentTimeMillis() - correctionStart) / 1000;
        ResultController.getInstance().submitAnswers(question().questionid, recommended.questionid, useTime, right,
                new ResultController.ResultCallback() {
                    @Override
                    public void onResult(FixUpObjectiveBean bean) {
                        // A failed submission keeps the correction open so it can be retried.
                        if (!FixUpObjectiveBean.SUCCESS.equals(bean.getiSSuccess())) {
                            CustomToast.getInstance().showTextToast(XdAnswerPageActivity.this, bean.getFailText(), false);
                            return;
                        }
                        DialogUtils.getInstance().showCorrectionToast(XdAnswerPageActivity.this, right, null, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                        // Puts the original question back into the page; showQuestion then clears
                        // correction and restores its buttons and keyboard.
                        fragments.get(current).load(manager.questionHtmls.get(current));
                        showQuestion(current);
                    }
                });
    }
}
