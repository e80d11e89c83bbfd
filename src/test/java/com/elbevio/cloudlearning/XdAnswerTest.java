/*
 * Robolectric tests of the answer screens, reached through MapTest's map. A level is opened,
 * answers are fed in the form the page's bridge would send, and the level is handed in. The checks
 * read both the dialogs and the server's JSON (commits, statuses, score) through server.data and
 * server.answers. Photo answers pass through takePhoto, which writes the image where the app asked
 * and returns the camera's result. Some tests call AnswerQuestionManager directly, so its static
 * session is reset before each test.
 */
package com.elbevio.cloudlearning;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.activity.XdAnswerPageActivity;
import com.elbevio.cloudlearning.answer.question.activity.XdAnswerTestActivity;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.exercisemap.activity.ExercisesMapActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question page (XdAnswerPageActivity) of course k1 (认识分数): level 1 holds a choice (3/4 or
 * 2/4, A right) and a blank (1/2 = ( )/4, 2 right), level 2 a subjective question answered with a
 * photo; course k3 (三讲复习) is a test with the level 1 questions. The page's script does not run
 * here, so the tests send what the page sends through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class XdAnswerTest extends AppTest {

    /**
     * A test may stop in the middle of an answering session, whose state the app keeps in statics.
     */
    @Before
    public void endSession() {
        AnswerQuestionManager.reset();
    }

    private XdAnswerPageActivity openLevel(int course, int level) throws Exception {
        return (XdAnswerPageActivity) openLevel(this, course, level);
    }

    /**
     * Opens the level at the given place of the course at the given place on the map: the answer
     * page that it opens.
     */
    static Activity openLevel(AppTest test, int course, int level) throws Exception {
        // course and level are places on the map; the pass-through button of the level's dialog
        // opens the answer page.
        ExercisesMapActivity map = MapTest.openMap(test, course);
        MapTest.tapLevel(map, level);
        MapTest.dialogWith(com.elbevio.cloudlearning.viewtools.R.id.btn_pass_through)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_pass_through).performClick();
        // The page is started asynchronously, so the map's queue is polled before next() takes its
        // intent.
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        return next(map);
    }

    /**
     * The page's part: the handler call that its script makes on a choice or a blank.
     */
    private static void pageSends(XdAnswerPageActivity page, String handler, String questionId, String data) throws Exception {
        // The data field is a JSON string: for choice, xd1 and A the object
        // {"id":"xd1","data":"A"} is sent as a string inside {"handlerName":"choice","data":...}.
        JSONObject message = new JSONObject().put("handlerName", handler)
                .put("data", new JSONObject().put("id", questionId).put("data", data).toString());
        // The message goes to the web view of the question now shown, so showQuestion must come
        // first for any later question.
        page.currentWebView().send("[" + message + "]");
        // Idling runs the handler's main-thread work before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void showQuestion(Activity page, int index) {
        ((ViewPager) page.findViewById(R.id.questionVPager)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest dialog once it holds the view, with the timed ones let run out.
     */
    static Dialog dialog(int id) throws Exception {
        // Each poll moves the main looper on by half a second, so dialogs that close on a timer
        // give way to the next one.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private JsonObject level(String course, String id) {
        // Walks the server's levels file: the object keyed by course, its levels array, then the
        // entry whose id matches. Returns null when none does.
        for (JsonElement level : server.data.file("levels").getAsJsonObject().getAsJsonObject(course).getAsJsonArray("levels")) {
            if (level.getAsJsonObject().get("id").getAsString().equals(id)) {
                return level.getAsJsonObject();
            }
        }
        return null;
    }

    private int studentScore() {
        return server.data.studentBy("studentId", "s1001").get("score").getAsInt();
    }

    @Test
    public void aLevelsQuestionsOpenOnTheQuestionPage() throws Exception {
        // Place 0 on the map is course k1, and its first level is k1-1, the level the later
        // lookups read.
        XdAnswerPageActivity page = openLevel(0, 0);
        assertEquals(2, ((TabLayout) page.findViewById(R.id.questionTab)).getTabCount());
        assertEquals("1/2", ((TextView) page.findViewById(R.id.questionNumTv)).getText().toString());
        // The script does not run, so the question is checked in the HTML the page loaded into its
        // web view.
        String html = shadowOf(page.currentWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<li>3/4 和 2/4 哪个大？</li>"));
        assertTrue(html.contains("<li>3/4</li><li>2/4</li>"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.sureBt).getVisibility());

        showQuestion(page, 1);
        assertEquals("2/2", ((TextView) page.findViewById(R.id.questionNumTv)).getText().toString());
        assertTrue(shadowOf(page.currentWebView()).getLastLoadDataWithBaseURL().data.contains("1/2 = ( )/4"));
        ViewGroup keys = page.findViewById(R.id.fl_container);
        assertEquals(4, keys.getChildCount());
    }

    @Test
    public void rightAnswersAreCommittedAndThePointsAdded() throws Exception {
        XdAnswerPageActivity page = openLevel(0, 0);
        pageSends(page, "choice", "xd1", "A");
        showQuestion(page, 1);
        pageSends(page, "blank", "xd2", "2");
        // Both answers match the right ones (A and 2), which leads to the rank dialog.
        click(page, R.id.questionSubmit);

        // The rank of a class of grade type 2: its text and the fixed points to take.
        Dialog rank = dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points);
        assertEquals("闯关成功！", ((TextView) rank.findViewById(com.elbevio.cloudlearning.viewtools.R.id.content)).getText().toString());
        TextView points = rank.findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points);
        assertEquals("领5积分", points.getText().toString());
        // Taking the points moves on to the dialog holding 查看解析, awaited here.
        points.performClick();
        dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing);
        JsonObject level = level("k1", "k1-1");
        JsonArray commits = level.getAsJsonArray("commits");
        // Both answers reach the server as commits, in question order.
        assertEquals(2, commits.size());
        assertEquals("A", commits.get(0).getAsJsonObject().get("answerContent").getAsString());
        assertEquals("2", commits.get(1).getAsJsonObject().get("answerContent").getAsString());
        assertEquals(4, level.get("levelStatus").getAsInt());
        // The pass points of a level of type 3 (10) and the level's fixed points (5).
        assertEquals(135, studentScore());
        // The app's cached user score must follow the server's.
        assertEquals("135", ClUserInfo.getInstance().getScore());
    }

    @Test
    public void theTestReportCountsTheRightAndTheWrongAnswers() throws Exception {
        // Place 2 is course k3, a test. Its blank is answered 3 against the right 2.
        XdAnswerPageActivity page = openLevel(2, 0);
        pageSends(page, "choice", "xd1", "A");
        showQuestion(page, 1);
        pageSends(page, "blank", "xd2", "3");
        click(page, R.id.questionSubmit);

        Dialog report = dialog(com.elbevio.cloudlearning.viewtools.R.id.correct_num);
        assertEquals("答对1题", ((TextView) report.findViewById(com.elbevio.cloudlearning.viewtools.R.id.correct_num)).getText().toString());
        assertEquals("答错1题", ((TextView) report.findViewById(com.elbevio.cloudlearning.viewtools.R.id.error_num)).getText().toString());
        assertEquals(3, level("k3", "k3-1").get("levelStatus").getAsInt());
        // 125 here, against the 135 after the passed level of the previous test.
        assertEquals(125, studentScore());
        assertEquals("125", ClUserInfo.getInstance().getScore());
    }

    static void forgetStartedActivities(Activity page) {
        // Each round pops one entry from both queues until no start for a result is left, so later
        // checks see only new starts.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            shadowOf(page).getNextStartedActivity();
        }
    }

    /**
     * The camera's part, once the button (if any) asks for it: it writes the picture where the app
     * asked, and returns.
     */
    private static byte[] takePhoto(XdAnswerPageActivity page, int button) throws Exception {
        // Both permissions are granted first, so the app's permission checks pass before it asks
        // for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A button of 0 means the camera was already asked for, as after reUploadBt.
        if (button != 0) {
            forgetStartedActivities(page);
            click(page, button);
        }
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // The matching plain start is popped too, which keeps the two queues in step.
        shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // nanoTime makes the bytes unique, so stored() can tell this photo from earlier uploads.
        byte[] photo = ("photo " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        // The app's FileProvider names the external storage "external".
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external", output.getPathSegments().get(0));
        // The file goes under external storage with the URI's last segment as its name, which is
        // where the URI points.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), photo);
        // The result carries no data, because the picture is in the file named by EXTRA_OUTPUT.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }

    /**
     * Where the stand-in stored the photo, or null.
     */
    private String stored(byte[] photo) {
        // Arrays.equals compares the bytes' content. The key of the first matching entry is
        // returned, or null.
        return server.answers.objects.entrySet().stream().filter(stored -> Arrays.equals(photo, stored.getValue()))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /**
     * Level 2 answered with a photo and submitted.
     */
    private XdAnswerPageActivity photoAnswered() throws Exception {
        XdAnswerPageActivity page = openLevel(0, 1);
        byte[] photo = takePhoto(page, R.id.photoBt);
        assertEquals(View.VISIBLE, page.findViewById(R.id.sureUpload).getVisibility());
        click(page, R.id.sureUpload);
        // Done once the server holds the bytes and the confirm button is hidden again.
        waitFor(() -> stored(photo) != null && page.findViewById(R.id.sureUpload).getVisibility() == View.GONE);
        click(page, R.id.questionSubmit);
        return page;
    }

    /**
     * 查看解析 on the result dialog: the analysis page that it opens.
     */
    private static XdAnswerPageActivity analysis(Activity page) throws Exception {
        dialog(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_view_parsing).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return (XdAnswerPageActivity) next(page);
    }

    /**
     * A new photo of a subjective answer is taken only under a lock, which the stand-in refuses
     * once a teacher has taken the answer into the marking queue.
     */
    @Test
    public void aPhotoAnswerIsStoredByTheStandInAndResubmittedUnderALock() throws Exception {
        XdAnswerPageActivity analysis = analysis(photoAnswered());
        JsonObject answer = level("k1", "k1-2").getAsJsonArray("studentAnswers").get(0).getAsJsonObject();
        String url = level("k1", "k1-2").getAsJsonArray("commits").get(0).getAsJsonObject().get("answerUrl").getAsString();
        assertTrue(server.answers.objects.containsKey(url.substring(url.indexOf('/', "http://".length()) + 1)));
        assertEquals(4, answer.get("answerStatus").getAsInt());
        assertEquals(5, level("k1", "k1-2").get("levelStatus").getAsInt());

        forgetStartedActivities(analysis);
        click(analysis, R.id.reUploadBt);
        // reUploadBt starts the camera for a result itself, so takePhoto is then called with 0 to
        // skip a button.
        waitFor(() -> shadowOf(analysis).peekNextStartedActivityForResult() != null);
        byte[] again = takePhoto(analysis, 0);
        click(analysis, R.id.sureUpload);
        // The stored answer's content must end with the new photo's key, and the re-upload button
        // must be back.
        waitFor(() -> stored(again) != null && answer.get("answerContent").getAsString().endsWith(stored(again))
                && analysis.findViewById(R.id.reUploadBt).getVisibility() == View.VISIBLE);

        // Marking the server's stored answer as queued makes it refuse the lock. The next
        // re-upload must then stop with the queue toast, hide its button and start no camera.
        answer.addProperty("queued", true);
        forgetStartedActivities(analysis);
        click(analysis, R.id.reUploadBt);
        waitFor(() -> "主观题答案已经进入队列不能修改".equals(toastText()));
        assertEquals(View.GONE, analysis.findViewById(R.id.reUploadBt).getVisibility());
        assertNull(shadowOf(analysis).getNextStartedActivityForResult());
    }

    @Test
    public void aWrongAnswersRecommendedQuestionIsAnsweredAndCommitted() throws Exception {
        XdAnswerPageActivity page = openLevel(0, 0);
        // B is the wrong choice for xd1, so the analysis offers correctionBt.
        pageSends(page, "choice", "xd1", "B");
        showQuestion(page, 1);
        pageSends(page, "blank", "xd2", "2");
        click(page, R.id.questionSubmit);
        XdAnswerPageActivity analysis = analysis(page);
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.correctionBt).getVisibility());

        click(analysis, R.id.correctionBt);
        // The recommended question is recognised by the HTML loaded after the tap.
        waitFor(() -> shadowOf(analysis.currentWebView()).getLastLoadDataWithBaseURL().data.contains("5/8 和 3/8 哪个大？"));
        pageSends(analysis, "choice", "xd4", "A");
        click(analysis, R.id.sureBt);
        JsonObject level = level("k1", "k1-1");
        // Polls the level object until the server has added the record of the committed answer.
        waitFor(() -> level.has("fixups"));
        JsonObject fixup = level.getAsJsonArray("fixups").get(0).getAsJsonObject();
        assertEquals("rcm-k1-1-q1", fixup.get("rcmQstId").getAsString());
        assertEquals("err-k1-1-q1", fixup.get("errAsrId").getAsString());
        assertEquals("1", fixup.get("answerStatus").getAsString());
        assertEquals(1, level.getAsJsonArray("studentAnswers").get(0).getAsJsonObject().get("isFixup").getAsInt());
    }

    /**
     * A blank with options (type 64) of two blanks: the right answer holds one piece per blank,
     * joined by "^^".
     */
    @Test
    public void aTwoBlankAnswerIsJudgedBlankByBlank() {
        // The user's [1,2] holds one value per blank, matched against the right answer's two
        // pieces [1] and [2].
        XdAnsQuestionContentInfo content = new Gson().fromJson("{\"questionid\": \"q\", \"questiontypeid\": 64,"
                + " \"optionandanswers\": [{\"rightanswer\": \"[[1]^^[2]]\"}]}", XdAnsQuestionContentInfo.class);
        XdUserAnswer answer = new XdUserAnswer();
        answer.id = "q";
        answer.data = "[1,2]";
        // judgeAnswer receives only the id and the content, so the answer is first placed in
        // pendingAnswers under that same id.
        AnswerQuestionManager.getInstance().pendingAnswers.put("q", answer);
        AnswerQuestionManager.getInstance().judgeAnswer("q", content);
        // The outcome is read from the static rightOrErrors map under the question id.
        assertEquals(1, AnswerQuestionManager.rightOrErrors.get("q").state);
    }

    @Test
    public void theTestPageOpensTheQuestionPageToAnswerToTestAndToAnalyse() throws Exception {
        // A level is opened first; the test page is then built on its own, with no intent.
        openLevel(0, 0);
        XdAnswerTestActivity test = Robolectric.buildActivity(XdAnswerTestActivity.class).setup().get();
        int[] buttons = {R.id.ans_bt, R.id.testBt, R.id.analysisBt};
        for (int model = 0; model < 3; model++) {
            click(test, buttons[model]);
            // Each button starts the question page with model 0, 1 or 2, in button order.
            assertEquals(model, shadowOf(test).peekNextStartedActivity().getIntExtra("model", -1));
            Activity page = next(test);
            // Only model 2 titles the page 查看解析; the other two show 答题.
            assertEquals(model == 2 ? "查看解析" : "答题", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        }
    }
}
