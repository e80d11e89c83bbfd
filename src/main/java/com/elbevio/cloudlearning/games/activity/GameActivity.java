/*
 * Plays a level's questions as downloaded HTML games. loadGame downloads the package for one index
 * of AnswerQuestionHelpUtils.levelQuestionsBeans and loads its index.html into the WebView. The
 * page reports through the gameBridge interface, and the parsed result, timed in seconds, is
 * committed via CommitResultHelper. The outcome comes back as a CommitResult EventBus event, and
 * on success the stored answers and stars go to AnswerFlowController. result and startTime carry
 * state between these steps, so a successful commit event relies on onGameResult having set
 * result.
 */
package com.elbevio.cloudlearning.games.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.games.R;
import com.elbevio.cloudlearning.games.activity.helper.CommitResultHelper;
import com.elbevio.cloudlearning.games.bean.CommitResult;
import com.elbevio.cloudlearning.games.bean.GameAnswerInfo;
import com.elbevio.cloudlearning.games.controller.AnswerFlowController;
import com.elbevio.cloudlearning.viewtools.callback.QuestionCallback;
import com.elbevio.cloudlearning.viewtools.manager.GameDownloadManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 游戏关卡：地图把关卡的题目放在 AnswerQuestionHelpUtils 里，extra "curClickedItemPosition" 是开始的题。
 * 每道题的游戏包下载解压后在 WebView 里打开，页面玩完调用 gameBridge.onGameResult，结果提交后弹出结果框。
 */
public class GameActivity extends AppCompatActivity {

    WebView gameWeb;
    ImageView goBackIv;
    public ImageView bgIv;
    TextView progressTv;

    /**
     * Index into levelQuestionsBeans of the game on screen; it is also passed to commitAnswers.
     */
    public int currentIndex;
    private final AnswerFlowController flowController = new AnswerFlowController();
    /**
     * Set on the UI thread when the page reports, and read when the commit event arrives.
     */
    private GameResult result;
    /**
     * Set when the package is ready, and used to compute the seconds sent with the answers.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity_game);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        gameWeb.getSettings().setJavaScriptEnabled(true);
        gameWeb.getSettings().setAllowFileAccess(true);
        gameWeb.addJavascriptInterface(new GameBridge(), "gameBridge");
        gameWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The background image and progress text hide once the page has finished loading.
                bgIv.setVisibility(View.GONE);
                progressTv.setVisibility(View.GONE);
            }
        });
        // Without the extra, play starts from the first question.
        currentIndex = getIntent().getIntExtra("curClickedItemPosition", 0);
        loadGame(currentIndex);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void onViewClicked(View view) {
        finish();
    }

    /**
     * 下载第 index 题的游戏包并打开
     */
    public void loadGame(int index) {
        progressTv.setVisibility(View.VISIBLE);
        // Shows a 1-based position out of the total: index 0 of 5 questions reads as 1 and 5.
        progressTv.setText(getString(R.string.game_progress, index + 1, AnswerQuestionHelpUtils.levelQuestionsBeans.size()));
        new GameDownloadManager(this, new QuestionCallback() {
            @Override
            public void onQuestions(int status, List<LevelQuestionsBean> list) {
                // Timing starts when the package is ready, before the page has loaded.
                startTime = System.currentTimeMillis();
                // Only the first returned entry is used, and its local package folder plus
                // /index.html is opened.
                gameWeb.loadUrl("file://" + list.get(0).getNativeSDKUrl() + "/index.html");
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed download closes the page.
                finish();
            }
        }).download(AnswerQuestionHelpUtils.levelQuestionsBeans.get(index));
    }

    /**
     * 提交的结果到了：成功时结果框，失败时提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitResult(CommitResult commitResult) {
        if (commitResult.isSuccess()) {
            // Success hands over the answers and stars that the page sent for this game.
            flowController.onAnswerSubmitted(this, result.answers, result.stars);
        } else {
            CustomToast.getInstance().showTextToast(this, commitResult.getFailureString(), false);
        }
    }

    /**
     * 关卡的题已全部答完时是重玩，答案走重做的接口
     */
    private boolean isReplay() {
        // True only if every question has an answer with status 1; one missing or other status
        // gives false. An empty question list gives true.
        for (LevelQuestionsBean question : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            StudentAnswersBean answer = AnswerQuestionHelpUtils.studentAnswersMap.get(question.getId());
            if (answer == null || answer.getAnswerStatus() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 页面调用的接口：{"stars": 得到的星星, "answers": [GameAnswerInfo...]}
     */
    public class GameBridge {
        @JavascriptInterface
        public void onGameResult(final String json) {
            // Methods marked @JavascriptInterface are called off the UI thread, so the work is
            // posted to the UI thread before touching fields or views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    result = new Gson().fromJson(json, GameResult.class);
                    // Whole seconds, rounded down: 65400 ms gives "65".
                    String intervals = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
                    CommitResultHelper.getInstance().commitAnswers(result.answers, currentIndex, intervals, isReplay());
                }
            });
        }
    }

    /**
     * Field names match the page's JSON keys so that Gson can fill them.
     */
    static class GameResult {
        int stars;
        List<GameAnswerInfo> answers;
    }
}
