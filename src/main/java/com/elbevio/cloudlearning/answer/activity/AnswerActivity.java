/*
 * Drives one answering session over state kept in AnswerQuestionHelpUtils: the rendered pages in
 * question, the level questions, userAnswerMap (answers per level question id, keyed by queId) and
 * userAnswerResultMap (right or wrong per level question). onCreate attaches the WebViewFragment,
 * whose onWebViewCreated registers the bridge handlers and shows the starting question; from then
 * on current, shared by every method, selects both the page and the level question. Page callbacks
 * store answers and start judging, results posted as EventBus beans arrive in the subscribers on
 * the main thread, and a correction mode swaps in a recommended question with its own answer map.
 */
package com.elbevio.cloudlearning.answer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.answer.AnswerView;
import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.activity.buttons.AnswerButtonController;
import com.elbevio.cloudlearning.answer.activity.buttons.AnswerResultManager;
import com.elbevio.cloudlearning.answer.bean.CommitAnswerBean;
import com.elbevio.cloudlearning.answer.bean.CorrectFeedBackCallbackBean;
import com.elbevio.cloudlearning.answer.bean.ErrorAnswerListBean;
import com.elbevio.cloudlearning.answer.bean.FinishBean;
import com.elbevio.cloudlearning.answer.bean.FixUpObjectiveBean;
import com.elbevio.cloudlearning.answer.bean.JudgeResultBean;
import com.elbevio.cloudlearning.answer.bean.QstStatusBean;
import com.elbevio.cloudlearning.answer.bean.RecommandQuestionSuccess;
import com.elbevio.cloudlearning.answer.bean.RemoveOpus;
import com.elbevio.cloudlearning.answer.bean.ResubmitOpus;
import com.elbevio.cloudlearning.answer.bean.ResubmitSubjectiveBean;
import com.elbevio.cloudlearning.answer.bean.ToggleAnswer;
import com.elbevio.cloudlearning.answer.fragment.WebViewFragment;
import com.elbevio.cloudlearning.answer.judge.AnswerWebBridge;
import com.elbevio.cloudlearning.answer.question.activity.CaptureAnswerActivity;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionJson;
import com.elbevio.cloudlearning.bcmpt.bean.CorrectionQuestion;
import com.elbevio.cloudlearning.bcmpt.bean.FileUploadSuccessModule;
import com.elbevio.cloudlearning.bcmpt.bean.JudgeQuestionValve;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionRightOrError;
import com.elbevio.cloudlearning.bcmpt.bean.UserAnswer;
import com.elbevio.cloudlearning.bcmpt.cache.OssUploadManager;
import com.elbevio.cloudlearning.bcmpt.cache.QuestionCacheHelper;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.viewtools.callback.FourArgCallback;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.QuestionDownloader;
import com.elbevio.cloudlearning.viewtools.manager.VideoLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题页（/answer/answerActivity，libraryId 5 的关卡）。每道题是 AnswerQuestionHelpUtils.question 里的一页，
 * 在 WebViewFragment 的 BridgeWebView 里打开；页面经 AnswerWebBridge 注册的 handler 交来作答，judge.js
 * 判对错，AnswerResultManager 提交并走结果流程。extras：model 0、1 作答，2 解析；index、selectorIndex
 * 打开时的题；isService 按服务端的作答显示；enableViewParsing 是否可看解析。
 */
public class AnswerActivity extends AppCompatActivity implements AnswerView, WebViewFragment.Host {

    /**
     * Request code for CaptureAnswerActivity; onActivityResult ignores results under any other
     * code.
     */
    private static final int REQUEST_CAPTURE = 3;

    /**
     * Shared singleton that looks up level questions, submits answers and locks or unlocks
     * questions.
     */
    private final AnswerResultManager manager = AnswerResultManager.getInstance();
    private AnswerButtonController buttons;
    private BridgeWebView webView;
    private TextView indexText;
    /**
     * 2 is analysis mode: the commit icon is hidden, back leaves without asking and the page is
     * sent the right answers.
     */
    private int model;
    private boolean isService;
    /**
     * Index into both AnswerQuestionHelpUtils.question and the manager's level questions; after
     * onCreate, showQuestion is the only place it changes.
     */
    private int current;
    /**
     * Set once in onCreate, so commit and submitCorrection report whole seconds since the screen
     * opened, not since the current question.
     */
    private long startTime;
    /**
     * True from a successful lock in onQstStatus until onResubmitted runs or the capture is
     * cancelled; while set, an uploaded photo goes to resubmitSubjectiveAnswer instead of becoming
     * a new answer.
     */
    private boolean resubmitting;
    /**
     * 订正中的推荐题
     */
    private CorrectionQuestion correction;
    /**
     * Answers given to the recommended question; kept apart so they never enter userAnswerMap.
     */
    private Map<String, UserAnswer> correctionAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ans_activity_answer);
        // Paired with the unregister in onDestroy; until then the @Subscribe methods below receive
        // the posted result beans.
        EventBus.getDefault().register(this);
        model = getIntent().getIntExtra("model", 0);
        isService = getIntent().getBooleanExtra("isService", false);
        // selectorIndex wins; without it curClickedItemPosition is used, and without either the
        // first question.
        current = getIntent().getIntExtra("selectorIndex", getIntent().getIntExtra("curClickedItemPosition", 0));
        startTime = System.currentTimeMillis();
        indexText = findViewById(R.id.ans_index_tv);
        // The first flag is true only for analysis of answers the server already holds (model 2
        // with isService).
        buttons = new AnswerButtonController(model == 2 && isService, (RelativeLayout) findViewById(R.id.ans_content_rl),
                (Button) findViewById(R.id.ans_submit_bt), (Button) findViewById(R.id.ans_next_bt), (Button) findViewById(R.id.ans_video_bt),
                (RelativeLayout) findViewById(R.id.ans_hint_rl), (Button) findViewById(R.id.ans_hint_bt),
                (Button) findViewById(R.id.ans_local_audio_bt), (TextView) findViewById(R.id.ans_status_tv),
                (Button) findViewById(R.id.ans_review_bt), (RelativeLayout) findViewById(R.id.ans_result_rl),
                (TextView) findViewById(R.id.ans_toast_tv), (ImageView) findViewById(R.id.ans_translate_iv),
                (Button) findViewById(R.id.ans_replay_bt), (Button) findViewById(R.id.ans_record_bt), (Button) findViewById(R.id.ans_report_bt),
                (RelativeLayout) findViewById(R.id.ans_oral_rl), (Button) findViewById(R.id.ans_oral_bt));
        buttons.applyButtonStyle(model);
        // Every listed view goes through onViewClicked, which branches on the view id.
        int[] clickable = {R.id.ans_back_iv, R.id.ans_commit_iv, R.id.ans_prev_tv, R.id.ans_following_tv, R.id.ans_submit_bt,
                R.id.ans_next_bt, R.id.ans_video_bt, R.id.ans_hint_bt, R.id.ans_local_audio_bt, R.id.ans_status_tv, R.id.ans_review_bt,
                R.id.ans_replay_bt, R.id.ans_record_bt, R.id.ans_report_bt, R.id.ans_oral_bt};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        findViewById(R.id.ans_commit_iv).setVisibility(model == 2 ? View.GONE : View.VISIBLE);
        // After recreation the fragment manager restores the existing WebViewFragment, so adding
        // another would stack a second one; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ans_web_container, new WebViewFragment()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events reaching a destroyed activity and drops EventBus's
        // reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 注册页面调用的 handler，打开当前题
     */
    @Override
    public void onWebViewCreated(BridgeWebView webView) {
        // Kept for every later page load and bridge message; before this callback runs the field
        // is null.
        this.webView = webView;
        AnswerWebBridge bridge = AnswerWebBridge.getInstance();
        bridge.registerUserOperationCallback(webView, this);
        bridge.registerImageViewerCallback(webView, this);
        bridge.registerPlayAudioCallback(webView, this);
        bridge.registerPlayVideoCallback(webView, this);
        bridge.registerGetMoreImageCallback(webView, this);
        bridge.registerCorrectFeedBackCallback(webView, this);
        bridge.registerFeedBackCallback(webView, this);
        bridge.registerSwiperEvent(webView, this);
        bridge.registerPostDataCallback(webView, this);
        // Clamps the saved index to the page list: 7 with five pages opens index 4, -1 opens 0;
        // with no pages it becomes showQuestion(0), which returns at its empty check.
        showQuestion(Math.max(0, Math.min(current, AnswerQuestionHelpUtils.question.size() - 1)));
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    private LevelQuestionsBean question() {
        // Relies on the manager's level questions lining up index for index with the rendered
        // pages.
        return manager.getLevelQuestion(current);
    }

    private void showQuestion(int index) {
        current = index;
        // Moving to any question, including reloading this one, leaves correction mode.
        correction = null;
        int count = AnswerQuestionHelpUtils.question.size();
        if (count == 0) {
            return;
        }
        LevelQuestionsBean bean = question();
        // Shown 1-based: index 2 of 10 reads "3/10".
        indexText.setText((index + 1) + "/" + count);
        // Interactive questions resolve their relative links against their own SDK folder; all
        // others share the bridge's base folder.
        String base = bean.isInteractive() ? bean.getNativeSDKUrl() + "/" : AnswerWebBridge.getInstance().getWebViewBaseUrl();
        webView.loadDataWithBaseURL("file://" + base, AnswerQuestionHelpUtils.question.get(index), "text/html", "utf-8", null);
        buttons.updateQuestionView(model, index);
        // Answers stored earlier are pushed back so the page redraws them with the judgement from
        // judgeOf.
        Map<String, UserAnswer> answers = AnswerQuestionHelpUtils.userAnswerMap.get(bean.getId());
        if (answers != null) {
            AnswerWebBridge.getInstance().sendUserAnswers(webView, judgeOf(bean.getId()), answers.values());
        }
        // In analysis mode the page also gets the right answers and status, and the manager shows
        // any analysis feedback.
        if (model == 2) {
            AnswerWebBridge.getInstance().sendToggleAnswer(webView, Collections.singletonList(toggleOf(bean)));
            manager.showAnalysisFeedback(webView, index);
        }
    }

    private List<Integer> judgeOf(String qstId) {
        QuestionRightOrError result = AnswerQuestionHelpUtils.userAnswerResultMap.get(qstId);
        // Without a stored result the page gets 2, the same state showJudgeResults gives a wrong
        // answer.
        return Collections.singletonList(result == null ? 2 : result.getState());
    }

    private ToggleAnswer toggleOf(LevelQuestionsBean bean) {
        AnswerQuestionJson json = bean.getAnswerQuestionJson();
        // A question without its JSON still gets a ToggleAnswer, with empty type and subject ids
        // and null right answers; the status is always asked for model 2.
        return new ToggleAnswer(manager.getQueId(bean), manager.getQuestionStatus(2, isService, current),
                json == null ? "" : json.getLogicQuesTypeId(), json == null ? "" : json.getSubjectId(), json == null ? null : json.getRightAnswers());
    }

    void onViewClicked(View view) {
        int id = view.getId();
        LevelQuestionsBean bean = question();
        if (id == R.id.ans_back_iv) {
            onBackPressed();
        } else if (id == R.id.ans_prev_tv) {
            // Previous is ignored on the first question.
            if (current > 0) {
                showQuestion(current - 1);
            }
        } else if (id == R.id.ans_following_tv || id == R.id.ans_status_tv) {
            // Next on the last question commits in answer modes and does nothing in analysis mode.
            if (current < AnswerQuestionHelpUtils.question.size() - 1) {
                showQuestion(current + 1);
            } else if (model != 2) {
                commit();
            }
        } else if (id == R.id.ans_commit_iv) {
            commit();
        } else if (id == R.id.ans_next_bt || id == R.id.ans_hint_bt || id == R.id.ans_record_bt) {
            // All three buttons open the capture screen; its photo arrives in onActivityResult.
            startActivityForResult(new Intent(this, CaptureAnswerActivity.class), REQUEST_CAPTURE);
        } else if (id == R.id.ans_local_audio_bt) {
            upload();
        } else if (id == R.id.ans_submit_bt) {
            // 重新提交主观题前先锁题，结果见 onQstStatus
            manager.lockQuestion(current);
        } else if (id == R.id.ans_review_bt) {
            // Starts correction: the error answer list arrives in onErrorAnswers, which then asks
            // for a recommended question.
            manager.loadErrorAnswerList(bean.getId());
        } else if (id == R.id.ans_video_bt) {
            AnswerQuestionJson json = bean.getAnswerQuestionJson();
            // The video URL in the question JSON wins when present; otherwise the level question's
            // own URL is used.
            new VideoLauncher(this, null, json != null && !TextUtils.isEmpty(json.getVideoUrl()) ? json.getVideoUrl() : bean.getVedioUrl(),
                    getString(R.string.ans_video_explain));
        } else if (id == R.id.ans_replay_bt) {
            // Withdraws the submitted work; onOpusRemoved handles the RemoveOpus result.
            manager.withdrawOpus(current);
        } else if (id == R.id.ans_report_bt) {
            upload();
        } else if (id == R.id.ans_oral_bt) {
            showQuestion(current);
        }
    }

    private UserAnswer firstAnswer(String qstId) {
        Map<String, UserAnswer> answers = AnswerQuestionHelpUtils.userAnswerMap.get(qstId);
        // For a photo answer the map holds one entry, since onActivityResult clears it first; with
        // several entries this is whichever the map yields first.
        return answers == null || answers.isEmpty() ? null : answers.values().iterator().next();
    }

    @Override
    public void onBackPressed() {
        // Analysis mode leaves at once; answer modes ask first, and only the btn_sure button
        // finishes.
        if (model == 2) {
            finish();
            return;
        }
        DialogUtils.getInstance().showAnswerQuitDialog(this, getString(R.string.ans_quit_title), getString(R.string.ans_quit_yes),
                getString(R.string.ans_quit_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btn_sure) {
                            finish();
                        }
                    }
                });
    }

    /**
     * 全部答完才提交，否则列出没答的题
     */
    private void commit() {
        // A level question counts as answered once userAnswerMap has an entry for its id, even an
        // empty map; the first unanswered one stops the commit and opens the dialog, whose choice
        // opens that question.
        for (LevelQuestionsBean bean : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            if (!AnswerQuestionHelpUtils.userAnswerMap.containsKey(bean.getId())) {
                manager.showUnansweredDialog(this, new FourArgCallback() {
                    @Override
                    public void onResult(int index, String title, int type, String desc) {
                        showQuestion(index);
                    }
                });
                return;
            }
        }
        // Elapsed time in whole seconds by integer division: 95,400 ms gives 95.
        manager.commitAnswers(this, (System.currentTimeMillis() - startTime) / 1000, false, 0);
    }

    /**
     * 页面交来一道题的作答：记下，交 judge.js 判对错
     */
    @Override
    public void showUserAnswer(UserAnswer answer) {
        if (answer == null) {
            return;
        }
        LevelQuestionsBean bean = question();
        // In correction mode this is correctionAnswers rather than the question's map.
        Map<String, UserAnswer> answers = answersOf(bean.getId());
        // Keyed by queId, so answering the same item again replaces the earlier answer.
        answers.put(answer.getQueId(), answer);
        // During correction the recommended question's JSON holds the right answers to judge
        // against.
        AnswerQuestionJson json = correction != null ? correction.getAnswerQuestionJson() : bean.getAnswerQuestionJson();
        // Subjective and oral answers, and questions without JSON, are stored without judging;
        // only the buttons refresh.
        if (json == null || bean.isSubjective() || bean.isOral()) {
            buttons.updateQuestionView(model, current);
            return;
        }
        List<JudgeQuestionValve> valves = new ArrayList<>();
        valves.add(new JudgeQuestionValve(answer.getQueId(), json.getLogicQuesTypeId(), answer.getData(), json.getRightAnswers()));
        // The results of this judging come back in showJudgeResults.
        AnswerWebBridge.getInstance().runJudgeScript("judgeAnswer", this, valves);
    }

    private Map<String, UserAnswer> answersOf(String qstId) {
        if (correction != null) {
            return correctionAnswers;
        }
        // Creates and stores the map on first use, so commit's containsKey check sees the question
        // as answered from now on.
        Map<String, UserAnswer> answers = AnswerQuestionHelpUtils.userAnswerMap.get(qstId);
        if (answers == null) {
            answers = new HashMap<>();
            AnswerQuestionHelpUtils.userAnswerMap.put(qstId, answers);
        }
        return answers;
    }

    /**
     * judge.js 的结果：每空都对才算这道题对；页面标出对错，弹出对错提示
     */
    @Override
    public void showJudgeResults(List<JudgeResultBean> results) {
        LevelQuestionsBean bean = question();
        // An empty result list is wrong, and each result's judge list must be non-empty and
        // contain neither 0 nor 2: [[1,1],[1]] is right, [[1,2]] or [[]] is wrong.
        boolean right = !results.isEmpty();
        for (JudgeResultBean result : results) {
            right &= !result.getJudge().isEmpty() && !result.getJudge().contains(0) && !result.getJudge().contains(2);
        }
        // The state takes the first result's queId and is filed under the level question id: 1
        // right, 2 wrong.
        QuestionRightOrError state = new QuestionRightOrError(results.isEmpty() ? "" : results.get(0).getQueId());
        state.setLevelId(bean.getId());
        state.setState(right ? 1 : 2);
        AnswerQuestionHelpUtils.userAnswerResultMap.put(bean.getId(), state);
        // In correction mode the result only drives submitCorrection and the page and buttons are
        // not touched, though the state above is still filed under the original question's id.
        if (correction != null) {
            manager.submitCorrection(current, (System.currentTimeMillis() - startTime) / 1000, correctionAnswers, isService);
            return;
        }
        // Only the first result's judge list is sent to the page for marking; the question's
        // answers map, created in showUserAnswer, must exist here.
        AnswerWebBridge.getInstance().sendUserAnswers(webView, results.isEmpty() ? new ArrayList<Integer>() : results.get(0).getJudge(),
                AnswerQuestionHelpUtils.userAnswerMap.get(bean.getId()).values());
        buttons.updateQuestionView(model, current);
        // The score is shown only for a right answer.
        DialogUtils.getInstance().showCorrectionToast(this, right, right ? String.valueOf(bean.getScore()) : null,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // After the toast closes, the icon bounce gets true once the answer map
                        // has as many entries as there are level questions.
                        buttons.bounceIcon(AnswerQuestionHelpUtils.userAnswerMap.size() == AnswerQuestionHelpUtils.levelQuestionsBeans.size());
                    }
                });
    }

    @Override
    public void showMessage(String data) {
        CustomToast.getInstance().showTextToast(this, data, false);
    }

    @Override
    public void showWarning(String data) {
        AnswerWebBridge.getInstance().sendTogglePlayer(webView, "play", 0);
    }

    @Override
    public void showSuccess(String data) {
        new VideoLauncher(this, null, data, getString(R.string.ans_video_explain));
    }

    /**
     * 页面要看更多批改图片：把这道主观题的批改记录交回页面
     */
    @Override
    public void setBridgeView(ResponseCallback callback) {
        com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean detail =
                AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.get(question().getId());
        // Replies "[]" when no subjective detail or page is stored for this question; otherwise
        // the rows become correction images serialized with Gson.
        callback.respond(detail == null || detail.getPage() == null ? "[]"
                : GsonProvider.getGson().toJson(manager.buildCorrectionImages(detail.getPage().getRows())));
    }

    @Override
    public void showCorrectFeedback(CorrectFeedBackCallbackBean bean, ResponseCallback callback) {
        // Replies "1" to the page; the error variant below sends the same reply.
        callback.respond("1");
    }

    @Override
    public void showCorrectFeedbackError(CorrectFeedBackCallbackBean bean, ResponseCallback callback) {
        callback.respond("1");
    }

    @Override
    public void showFailure(String data) {
        // Forwards the page's swiper data back to it as an interactive event.
        AnswerWebBridge.getInstance().sendInteractiveEvent(webView, data);
    }

    /**
     * 互动题页面交来的作答数据（JSON：queId、data），和选择、填空一样判对错
     */
    @Override
    public void showUploadPath(String data) {
        // Gson returns null for empty input, which is dropped here.
        UserAnswer answer = GsonProvider.getGson().fromJson(data, UserAnswer.class);
        if (answer == null) {
            return;
        }
        // The queId is replaced by the level question id and the raw JSON kept, then the answer
        // takes the same path as any other.
        answer.setQueId(question().getId());
        answer.setInteractiveData(data);
        showUserAnswer(answer);
    }

    /**
     * 拍好的照片：这道主观题待上传的作答
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, missing data or another request code ends here.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) {
            // If the capture was for a resubmission, the lock taken before it is released and the
            // flag cleared, so the question is not left locked.
            if (requestCode == REQUEST_CAPTURE && resubmitting) {
                resubmitting = false;
                manager.unlockQuestion(question().getId());
                buttons.updateQuestionView(model, current);
            }
            return;
        }
        LevelQuestionsBean bean = question();
        UserAnswer answer = new UserAnswer();
        answer.setQueId(manager.getQueId(bean));
        answer.setLocalUrl(data.getStringExtra(CaptureAnswerActivity.EXTRA_PATH));
        // Clearing first keeps a single photo answer per question; in correction mode this is
        // correctionAnswers.
        answersOf(bean.getId()).clear();
        answersOf(bean.getId()).put(answer.getQueId(), answer);
        // The page previews the local file before any upload.
        AnswerWebBridge.getInstance().sendUserAnswerImage(webView, answer.getQueId(), "file://" + answer.getLocalUrl(), "");
        // In analysis mode an oral photo waits for the report button, which uploads it; otherwise
        // the question view refreshes.
        if (model == 2 && bean.isOral()) {
            buttons.showReportView();
        } else {
            buttons.updateQuestionView(model, current);
        }
    }

    /**
     * 上传照片，成功后是这道题的作答（主观题交给服务端批改，口语题的照片是作品）；重新提交时交给
     * resubmitSubjectiveAnswer，解析时重拍的作品交给 resubmitOpus
     */
    private void upload() {
        final LevelQuestionsBean bean = question();
        final UserAnswer answer = firstAnswer(bean.getId());
        // Nothing happens without a local photo; after a successful upload localUrl is cleared, so
        // a second tap on the button does nothing.
        if (answer == null || TextUtils.isEmpty(answer.getLocalUrl())) {
            return;
        }
        ClassCourseInfo course = ClassCourseInfo.getInstance();
        // The class, course and level ids go with the upload; the callback below turns the result
        // into the stored answer.
        OssUploadManager.getInstance().upload("image", "answer", course.getClassId(), course.getCourseId(), bean.getCourseLevelId(),
                answer.getLocalUrl(), bean.getId(), new OssUploadManager.UploadCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onSuccess(FileUploadSuccessModule module) {
                        answer.setRemoteUrl(module.getRemoteURL());
                        answer.setImgSourceStatus(module.getImgSourceStatus());
                        answer.setRequestId(module.getAliyunRequestId());
                        // Dropping the local path marks the answer as uploaded for the check at
                        // the top of this method.
                        answer.setLocalUrl(null);
                        if (bean.isOral()) {
                            answer.setOpusImgUrl(module.getRemoteURL());
                            answer.setOpusUrl(module.getRemoteURL());
                            // A reshot oral work in analysis mode is resubmitted with the remote
                            // URL as both image and work, and nothing else changes.
                            if (model == 2) {
                                manager.resubmitOpus(module.getRemoteURL(), module.getRemoteURL(), 0, current);
                                return;
                            }
                        }
                        // During resubmission the new URL and request id go to
                        // resubmitSubjectiveAnswer, and the flag stays set until onResubmitted.
                        if (resubmitting) {
                            manager.resubmitSubjectiveAnswer(bean.getId(), module.getRemoteURL(), module.getAliyunRequestId());
                            return;
                        }
                        QuestionRightOrError state = new QuestionRightOrError(answer.getQueId());
                        state.setLevelId(bean.getId());
                        // Oral photos count as 1, the right state of judged questions; subjective
                        // photos get 4, separate from the 1 and 2 of judged ones.
                        state.setState(bean.isOral() ? 1 : 4);
                        AnswerQuestionHelpUtils.userAnswerResultMap.put(bean.getId(), state);
                        buttons.updateQuestionView(model, current);
                        buttons.bounceIcon(AnswerQuestionHelpUtils.userAnswerMap.size() == AnswerQuestionHelpUtils.levelQuestionsBeans.size());
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Shows the server message, or the generic upload failure text when it is
                        // empty.
                        CustomToast.getInstance().showTextToast(AnswerActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.ans_upload_failed) : message, false);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitted(CommitAnswerBean bean) {
        // Any CommitAnswerBean hides the commit icon, whatever its outcome.
        findViewById(R.id.ans_commit_iv).setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQstStatus(QstStatusBean bean) {
        // Only lock results matter here; other status types are ignored.
        if (bean.getType() != QstStatusBean.LOCK_TYPE) {
            return;
        }
        if ("1".equals(bean.getIsSuccess())) {
            // The flag is set before the capture starts, so onActivityResult and upload treat the
            // next photo as a resubmission.
            resubmitting = true;
            startActivityForResult(new Intent(this, CaptureAnswerActivity.class), REQUEST_CAPTURE);
        } else {
            CustomToast.getInstance().showTextToast(this, getString(R.string.ans_locked), false);
            buttons.updateQuestionView(model, current);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResubmitted(ResubmitSubjectiveBean bean) {
        resubmitting = false;
        // The lock is released whether or not the resubmission succeeded.
        if (!"1".equals(bean.getIsSuccess())) {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
        }
        manager.unlockQuestion(question().getId());
        buttons.updateQuestionView(model, current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusRemoved(RemoveOpus bean) {
        if ("1".equals(bean.getIsSuccess())) {
            // Removing the stored answers makes commit see this question as unanswered again.
            AnswerQuestionHelpUtils.userAnswerMap.remove(question().getId());
            buttons.showRecordButton();
        } else {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusResubmitted(ResubmitOpus bean) {
        if ("1".equals(bean.getIsSuccess())) {
            buttons.hideReplayAndRecord();
        } else {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
        }
    }

    /**
     * 订正：错题记录取到后拉推荐题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorAnswers(ErrorAnswerListBean bean) {
        if (!"1".equals(bean.getIsSuccess())) {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
            return;
        }
        CorrectionQuestion entry = new CorrectionQuestion();
        // errAsrId comes from the first error record when there is one.
        if (bean.getErrorAnswerListByLevelBeans() != null && !bean.getErrorAnswerListByLevelBeans().isEmpty()) {
            entry.setErrAsrId(bean.getErrorAnswerListByLevelBeans().get(0).getId());
        }
        // Stored under the level question id before the request, because onRecommandQuestions and
        // showCorrection look the entry up by the same id.
        AnswerQuestionHelpUtils.correctionQuestionMap.put(question().getId(), entry);
        manager.loadRecommendQuestions(question().getId());
    }

    /**
     * 推荐题取到：下载它的题目 JSON，在本页作答，作答判完后 submitCorrection 提交
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommandQuestions(RecommandQuestionSuccess bean) {
        CorrectionQuestion entry = AnswerQuestionHelpUtils.correctionQuestionMap.get(question().getId());
        // A failed result, a missing entry or an empty list all end with the fail text.
        if (!"1".equals(bean.getIsSuccess()) || entry == null || bean.getRecommandQuestionBeanList() == null
                || bean.getRecommandQuestionBeanList().isEmpty()) {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
            return;
        }
        // Only the first recommended question is used, here and in the download below.
        entry.setRecommandQuestionBean(bean.getRecommandQuestionBeanList().get(0));
        // A final copy for the anonymous callback.
        final CorrectionQuestion recommended = entry;
        new QuestionDownloader(new QuestionDownloader.DownloadCallback() {
            @Override
            public void onResult(boolean isSuccess, List<QuestionInfo> questions) {
                // Checked in order, so an empty list is never indexed.
                if (!isSuccess || questions.isEmpty() || TextUtils.isEmpty(questions.get(0).getJsonFileDownload())) {
                    CustomToast.getInstance().showTextToast(AnswerActivity.this, getString(R.string.ans_upload_failed), false);
                    return;
                }
                String json = questions.get(0).getJsonFileDownload();
                // The parsed JSON gives showUserAnswer the right answers to judge the correction
                // against.
                recommended.setAnswerQuestionJson(GsonProvider.getGson().fromJson(json, AnswerQuestionJson.class));
                showCorrection(json);
            }
        }, this, QuestionCacheHelper.questionsFromRecommend(bean.getRecommandQuestionBeanList().subList(0, 1)), "1");
    }

    /**
     * 在本页打开推荐题（题目 JSON 填进答题网页）
     */
    private void showCorrection(String json) {
        // Picks up the same entry filled in onRecommandQuestions; a non-null correction routes
        // later answers and judging to the correction path.
        correction = AnswerQuestionHelpUtils.correctionQuestionMap.get(question().getId());
        // A fresh map per correction, so answers from an earlier one never carry over.
        correctionAnswers = new HashMap<>();
        // Fills the template from readIndexHtml with this one JSON and takes the single page it
        // returns.
        String page = AnswerWebBridge.getInstance().fillTemplates(Collections.singletonList(json),
                AnswerWebBridge.getInstance().readIndexHtml()).get(0);
        webView.loadDataWithBaseURL("file://" + AnswerWebBridge.getInstance().getWebViewBaseUrl(), page, "text/html", "utf-8", null);
        // The answer buttons are hidden while the recommended question is open.
        buttons.hideAllViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCorrected(FixUpObjectiveBean bean) {
        if (!FixUpObjectiveBean.SUCCESS.equals(bean.getiSSuccess())) {
            CustomToast.getInstance().showTextToast(this, bean.getFailText(), false);
            return;
        }
        // A successful correction reopens the current question, which leaves correction mode.
        showQuestion(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishBean(FinishBean bean) {
        // Any FinishBean closes the screen.
        finish();
    }
}
