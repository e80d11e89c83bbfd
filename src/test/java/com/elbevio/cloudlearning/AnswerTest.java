/*
 * Robolectric tests that drive AnswerActivity through whole answer flows against the server object
 * from AppTest. A level is opened through XdAnswerTest, the page's bridge messages are sent by
 * pageSends, and the results are checked in dialogs, in the app's static answer state and in the
 * server's stored JSON. The qualifier gives a 1280 by 800 dp screen.
 */
package com.elbevio.cloudlearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.activity.AnswerActivity;
import com.elbevio.cloudlearning.answer.activity.buttons.AnswerResultManager;
import com.elbevio.cloudlearning.answer.question.activity.CaptureAnswerActivity;
import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;
import com.elbevio.cloudlearning.answer.question.view.QuestionView;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.login.godauth.LoginHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AnswerActivity, the answer page of levels whose questions are all of library 5: level 3 of
 * course k2 (four questions, the last one interactive), level 3 of course k1 (1/2 = ( )/4, 2
 * right), level 4 of course k1 (a subjective question answered with a photo) and level 5 of
 * course k1 (an oral question, whose photo is the opus). The pages come
 * from the stand-in's hot-update packages; their script does not run here, so the tests send what
 * the page sends through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class AnswerTest extends AppTest {

    @Before
    public void endSession() {
        // The manager is a singleton that outlives activities, so it is reset before each test to
        // keep one test's results out of the next.
        AnswerResultManager.getInstance().reset();
    }

    private AnswerActivity openLevel(int course, int level) throws Exception {
        // Course and level are indexes: (0, 2) opens k1-3, (0, 3) opens k1-4, (0, 4) opens k1-5
        // and (1, 2) opens level 3 of k2, as the tests below show.
        return (AnswerActivity) XdAnswerTest.openLevel(this, course, level);
    }

    private static void pageSends(AnswerActivity page, String handler, JSONObject data) throws Exception {
        // The bridge message is a JSON array holding one object with handlerName and data, where
        // data is itself a JSON string, not a nested object.
        page.getWebView().send(new JSONArray().put(new JSONObject().put("handlerName", handler).put("data", data.toString())).toString());
        // Runs the queued main-looper tasks so the handler's effects are done before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject answer(String queId, String... data) throws Exception {
        // For answer("k1-3-q1", "2") this gives queId k1-3-q1, type 1 and data ["2"]; type is
        // always 1 here.
        return new JSONObject().put("queId", queId).put("type", 1).put("data", new JSONArray(Arrays.asList(data)));
    }

    private JsonObject level(String course, String id) {
        // Walks the levels file by course key, then through its levels array, matching ids; null
        // when no level has that id.
        for (JsonElement level : server.data.file("levels").getAsJsonObject().getAsJsonObject(course).getAsJsonArray("levels")) {
            if (level.getAsJsonObject().get("id").getAsString().equals(id)) {
                return level.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void anInteractiveLevelOpensAnswerActivityWithItsPages() throws Exception {
        AnswerActivity page = openLevel(1, 2);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page.getWebView()).getLastLoadDataWithBaseURL();
        // The first page loads with a base URL ending in /mobile_webview/ and holds the bridge
        // callback name and the first question's content.
        assertTrue(loaded.baseUrl.endsWith("/mobile_webview/"));
        assertTrue(loaded.data.contains("userOperationCallback"));
        assertTrue(loaded.data.contains("\"content\": \"3/4 和 2/4 哪个大？\""));
        // Three taps on the next button move from question 1 to question 4, shown as 4/4.
        for (int i = 0; i < 3; i++) {
            click(page, R.id.ans_following_tv);
        }
        assertEquals("4/4", ((TextView) page.findViewById(R.id.ans_index_tv)).getText().toString());
        loaded = shadowOf(page.getWebView()).getLastLoadDataWithBaseURL();
        // The fourth question is the interactive one, and its page carries interactive_postdata.
        assertTrue(loaded.data.contains("interactive_postdata"));
        assertTrue(loaded.data.contains("把 1/4 放进分数条。"));
    }

    @Test
    public void anAnswerIsJudgedByJudgeJsCommittedAndItsPointsAdded() throws Exception {
        AnswerActivity page = openLevel(0, 2);
        // 2 is the right answer to 1/2 = ( )/4.
        pageSends(page, "userOperationCallback", answer("k1-3-q1", "2"));
        Dialog judged = XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.gold_score);
        assertEquals("回答正确", ((TextView) judged.findViewById(com.elbevio.cloudlearning.viewtools.R.id.toast_tips)).getText().toString());
        // State 1 marks a right answer and 2 a wrong one, as the next test checks.
        assertEquals(1, AnswerQuestionHelpUtils.userAnswerResultMap.get("k1-3-q1").getState());

        // Committing leads to the points dialog; taking the points leads to the result dialog with
        // its 查看解析 button.
        click(page, R.id.ans_commit_iv);
        XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points).performClick();
        XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing);
        // The first commit of k1-3 on the server must hold status 1 and the answer array exactly
        // as the page sent it.
        JsonObject commit = level("k1", "k1-3").getAsJsonArray("commits").get(0).getAsJsonObject();
        assertEquals("1", commit.get("answerStatus").getAsString());
        assertTrue(commit.get("answerContent").getAsString().contains("[\"2\"]"));
        assertEquals(4, level("k1", "k1-3").get("levelStatus").getAsInt());
        // The pass points of a level of type 3 (10) and the level's fixed points (5).
        assertEquals("135", server.data.studentBy("studentId", "s1001").get("score").getAsString());
        // The client's ClUserInfo must show the same total as the server's record.
        assertEquals("135", ClUserInfo.getInstance().getScore());
    }

    @Test
    public void aWrongAnswerIsJudgedWrong() throws Exception {
        AnswerActivity page = openLevel(0, 2);
        // 3 is wrong for 1/2 = ( )/4, since the right answer is 2.
        pageSends(page, "userOperationCallback", answer("k1-3-q1", "3"));
        Dialog judged = XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.toast_tips);
        assertEquals("回答错误", ((TextView) judged.findViewById(com.elbevio.cloudlearning.viewtools.R.id.toast_tips)).getText().toString());
        assertEquals(2, AnswerQuestionHelpUtils.userAnswerResultMap.get("k1-3-q1").getState());
    }

    /**
     * 查看解析 on the result dialog: the analysis page. On a device CLEAR_TOP ends the answering
     * page, and with it its subscriptions.
     */
    private static AnswerActivity openAnalysis(AnswerActivity page) throws Exception {
        XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing).performClick();
        // The analysis page does not start at once, so the test waits until its intent is queued.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        AnswerActivity analysis = (AnswerActivity) next(page);
        // Robolectric leaves the answering page alive, so its EventBus subscription is dropped by
        // hand; left registered, it would also take the analysis page's events.
        EventBus.getDefault().unregister(page);
        return analysis;
    }

    @Test
    public void aWrongAnswerIsCorrectedWithItsRecommendedQuestion() throws Exception {
        AnswerActivity page = openLevel(0, 2);
        pageSends(page, "userOperationCallback", answer("k1-3-q1", "3"));
        // Waits for the judged dialog so the wrong result is recorded before committing.
        XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.toast_tips);
        click(page, R.id.ans_commit_iv);
        AnswerActivity analysis = openAnalysis(page);
        // After a wrong commit the analysis page offers the review button.
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.ans_review_bt).getVisibility());

        click(analysis, R.id.ans_review_bt);
        // Review loads the recommended question, whose content holds 1/4 = ( )/8.
        waitFor(() -> shadowOf(analysis.getWebView()).getLastLoadDataWithBaseURL().data.contains("1/4 = ( )/8"));
        // 2 is right for 1/4 = ( )/8.
        pageSends(analysis, "userOperationCallback", answer("q8", "2"));
        JsonObject level = level("k1", "k1-3");
        waitFor(() -> level.has("fixups"));
        JsonObject fixup = level.getAsJsonArray("fixups").get(0).getAsJsonObject();
        // The fixup points to the recommended question, whose id is the wrong question's id with
        // rcm- in front.
        assertEquals("rcm-k1-3-q1", fixup.get("rcmQstId").getAsString());
        assertEquals("1", fixup.get("answerStatus").getAsString());
        assertEquals(1, level.getAsJsonArray("studentAnswers").get(0).getAsJsonObject().get("isFixup").getAsInt());
    }

    /**
     * The button opens the camera page; the device's part: the preview surface comes up, then the
     * student taps the capture button. The photo goes back to the page.
     */
    private static byte[] capture(AnswerActivity page, int button) throws Exception {
        // Forgets earlier starts so the next started activity read is the camera's.
        XdAnswerTest.forgetStartedActivities(page);
        click(page, button);
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        // startActivityForResult is also logged among plain starts, so that copy is popped as
        // well.
        shadowOf(page).getNextStartedActivity();
        CaptureAnswerActivity camera = Robolectric.buildActivity(CaptureAnswerActivity.class, capture).setup().get();
        QuestionView view = camera.getQuestionView();
        // The surface callback is called by hand to stand for the device bringing up the preview.
        view.surfaceCreated(view.getHolder());
        long now = SystemClock.uptimeMillis();
        ((ViewGroup) view.getParent()).getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // Hands the camera's result back to the answer page, as a return from the camera would.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, result);
        // The photo is read from the path in the result, so callers can compare its bytes with
        // what the server stores.
        return Files.readAllBytes(new File(result.getStringExtra(CaptureAnswerActivity.EXTRA_PATH)).toPath());
    }

    @Test
    public void aCapturedPhotoBecomesAnAnswerThatTheStandInStores() throws Exception {
        AnswerActivity page = openLevel(0, 3);
        // On k1-4 the next button opens the camera, and ans_local_audio_bt then sends the photo.
        byte[] photo = capture(page, R.id.ans_next_bt);
        click(page, R.id.ans_local_audio_bt);
        // Waits until the exact photo bytes are among the stored objects and the local result
        // entry exists.
        waitFor(() -> server.answers.objects.values().stream().anyMatch(stored -> Arrays.equals(photo, stored))
                && AnswerQuestionHelpUtils.userAnswerResultMap.containsKey("k1-4-q1"));
        click(page, R.id.ans_commit_iv);
        XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing);
        String url = level("k1", "k1-4").getAsJsonArray("commits").get(0).getAsJsonObject().get("answerUrl").getAsString();
        assertTrue(Arrays.equals(photo, server.answers.objects.get(url.substring(url.indexOf('/', "http://".length()) + 1))));
        assertEquals(5, level("k1", "k1-4").get("levelStatus").getAsInt());
    }

    /**
     * An oral question's photo is its opus: in the analysis the student withdraws it and hands in
     * a new one, which the stand-in keeps as resubmitted.
     */
    @Test
    public void anOralQuestionsOpusIsWithdrawnAndResubmitted() throws Exception {
        AnswerActivity page = openLevel(0, 4);
        // On the oral level the record button opens the camera; the photo's bytes are not needed
        // here.
        capture(page, R.id.ans_record_bt);
        click(page, R.id.ans_report_bt);
        waitFor(() -> AnswerQuestionHelpUtils.userAnswerResultMap.containsKey("k1-5-q1"));
        click(page, R.id.ans_commit_iv);
        XdAnswerTest.dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points).performClick();
        AnswerActivity analysis = openAnalysis(page);
        JsonArray opus = level("k1", "k1-5").getAsJsonArray("opus");
        // resumited 0 marks the first hand-in of the opus.
        assertEquals(0, opus.get(0).getAsJsonObject().get("resumited").getAsInt());

        click(analysis, R.id.ans_replay_bt);
        // Withdrawing empties the server's opus list and shows the record button again.
        waitFor(() -> opus.size() == 0 && analysis.findViewById(R.id.ans_record_bt).getVisibility() == View.VISIBLE);
        byte[] again = capture(analysis, R.id.ans_record_bt);
        click(analysis, R.id.ans_report_bt);
        waitFor(() -> opus.size() == 1);
        // The second hand-in is stored with resumited 1.
        assertEquals(1, opus.get(0).getAsJsonObject().get("resumited").getAsInt());
        String url = opus.get(0).getAsJsonObject().get("opusUrl").getAsString();
        assertTrue(Arrays.equals(again, server.answers.objects.get(url.substring(url.indexOf('/', "http://".length()) + 1))));
    }

    @Test
    public void loggingOutClearsTheAnswerState() throws Exception {
        openLevel(1, 2);
        // Level 3 of course k2 holds four questions.
        assertEquals(4, AnswerQuestionHelpUtils.levelQuestionsBeans.size());
        // Logging out must empty each of the four static collections checked below.
        LoginHelper.clearUserData();
        assertTrue(AnswerQuestionHelpUtils.levelQuestionsBeans.isEmpty());
        assertTrue(AnswerQuestionHelpUtils.levelQuestionMap.isEmpty());
        assertTrue(AnswerQuestionHelpUtils.question.isEmpty());
        assertTrue(AnswerQuestionManager.questionContents.isEmpty());
    }
}
