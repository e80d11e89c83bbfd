/*
 * Drives the exercise map screen under Robolectric on a tablet-sized configuration, using the
 * login, test server and waiting helpers inherited from AppTest. Each test starts with openMap,
 * which logs in, stores the chosen class and course, starts the map and waits until the level rows
 * and the chest row are bound. The tests then tap a row by adapter position, wait for the dialog
 * it shows and press one of its buttons. They check the started activity, the static answer state,
 * or the records the test server keeps. Positions 0–4 hold levels 1–5 and position 5 the chest.
 */
package com.elbevio.cloudlearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elbevio.cloudlearning.answer.activity.AnswerActivity;
import com.elbevio.cloudlearning.answer.question.activity.XdAnswerPageActivity;
import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.exercisemap.activity.ExercisesMapActivity;
import com.elbevio.cloudlearning.games.activity.GameActivity;
import com.elbevio.cloudlearning.login.activity.VideoActivity;
import com.elbevio.cloudlearning.viewtools.manager.WebResourceLoader;
import com.elbevio.exercisemap.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exercise map of course k2 (分数的大小): levels 1 and 2 passed (points of level 1 not yet
 * taken), level 3 open with four questions, level 4 a game, level 5 locked, then the chest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class MapTest extends AppTest {

    private ExercisesMapActivity openMap() throws Exception {
        // Position 1 of the class's course list is the k2 course that the class comment describes.
        return openMap(this, 1);
    }

    /**
     * Logs in, saves the choice of class c101 and its course at the given place (1: k2) as the
     * course picker does, and opens the map with its extras.
     */
    static ExercisesMapActivity openMap(AppTest test, int course) throws Exception {
        test.logIn("20230001", "123456");
        Gson gson = new Gson();
        ClassBean classBean = gson.fromJson(test.server.data.file("classes").getAsJsonObject().getAsJsonArray("s1001").get(0), ClassBean.class);
        CourseBean courseBean = gson.fromJson(test.server.data.file("courses").getAsJsonObject().getAsJsonObject("c101")
                .getAsJsonArray("courseDtoList").get(course), CourseBean.class);
        // One row per level plus one for the chest; k2 has five levels, so this gives 6 and the
        // wait below looks for the holder at position 5.
        int items = test.server.data.file("levels").getAsJsonObject().getAsJsonObject(courseBean.getId()).getAsJsonArray("levels").size() + 1;
        // The preference key starts with the logged-in student's id, so the saved choice belongs
        // to the student who has just logged in.
        ClassCourseInfo.getInstance().saveToPrefs(RuntimeEnvironment.getApplication(),
                ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", classBean, courseBean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesMapActivity.class)
                .putExtra("classInfo", classBean).putExtra("courseInfo", courseBean);
        ExercisesMapActivity map = Robolectric.buildActivity(ExercisesMapActivity.class, intent).setup().get();
        // Both conditions are needed. The adapter count shows the levels have arrived, and a bound
        // holder at the last position shows the chest row is laid out, which later item calls rely
        // on.
        waitFor(() -> list(map).getAdapter().getItemCount() == items && item(map, items - 1) != null);
        // Dialogs and activity starts produced while the map loads are dropped here, so dialogWith
        // and getNextStartedActivity in a test see only what its own taps cause.
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return map;
    }

    private static RecyclerView list(Activity map) {
        return map.findViewById(R.id.rlv_level_list);
    }

    private static View item(Activity map, int position) {
        // Returns null while the row is not bound, for example before layout or when scrolled off
        // screen; callers chain findViewById on it, so they need the row on screen.
        RecyclerView.ViewHolder holder = list(map).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void tapLevel(Activity map, int position) {
        item(map, position).findViewById(R.id.il_map_tower_one).performClick();
        // Idling the main looper runs the work the click posted, such as showing the level's
        // dialog, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The latest DialogUtils dialog once it holds the given view.
     */
    static Dialog dialogWith(int id) throws Exception {
        // Polls until the newest dialog is showing and contains the view, so an earlier dialog
        // without it, such as a locked level's toast, is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private JsonObject level(String id) {
        // Linear search through the k2 levels held by the test server; returns null when no level
        // has the id. The object read is the server's own data, so it reflects what the app sent.
        for (JsonElement level : server.data.file("levels").getAsJsonObject().getAsJsonObject("k2").getAsJsonArray("levels")) {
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
    public void courseOpensItsMapWithTheLevelsAndTheChest() throws Exception {
        ExercisesMapActivity map = openMap();
        assertEquals("李明", text(map, R.id.tv_map_nicename));
        assertEquals("120", text(map, R.id.tv_points_numbers));
        assertEquals("分数的大小", text(map, R.id.tv_exercise_map_title));
        // Position 2 is the open level 3: it shows the 30 points it is worth and carries the
        // marker, while the passed level 2 at position 1 does not.
        assertEquals("+30", ((TextView) item(map, 2).findViewById(R.id.tv_map_points_numbers_one)).getText().toString());
        assertEquals(View.VISIBLE, item(map, 2).findViewById(R.id.markview_one).getVisibility());
        assertEquals(View.GONE, item(map, 1).findViewById(R.id.markview_one).getVisibility());
        // Five star views; index 1 is selected and index 2 is not, so the lit run ends after the
        // second star, in step with the two passed levels.
        ViewGroup stars = map.findViewById(R.id.treasurebox_ratingBar);
        assertEquals(5, stars.getChildCount());
        assertTrue(stars.getChildAt(1).isSelected());
        assertFalse(stars.getChildAt(2).isSelected());
    }

    /**
     * 看视频 on the level's dialog: the video page that it opens.
     */
    private static Intent watchVideo(Activity map, int position) throws Exception {
        tapLevel(map, position);
        dialogWith(com.elbevio.cloudlearning.viewtools.R.id.btn_watch_video)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_watch_video).performClick();
        // The watch button starts the video page asynchronously, so the test polls;
        // getNextStartedActivity then takes the intent off the queue, so a later call sees only
        // later starts.
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        Intent video = shadowOf(map).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        return video;
    }

    @Test
    public void aPassedLevelOffersItsVideoAndALockedLevelStaysLocked() throws Exception {
        ExercisesMapActivity map = openMap();
        // Position 1 is the passed level 2, whose video is given as a direct file URL.
        assertTrue(watchVideo(map, 1).getStringExtra(VideoActivity.VIDEO_URL).endsWith("download/video/k2-2.mp4"));

        // Position 4 is the locked level 5: it shows a toast dialog and starts nothing, which the
        // null check on the emptied queue confirms.
        tapLevel(map, 4);
        Dialog toast = dialogWith(com.elbevio.cloudlearning.viewtools.R.id.toast_tips);
        assertEquals("《分数的大小》的这一关还没开放哦",
                ((TextView) toast.findViewById(com.elbevio.cloudlearning.viewtools.R.id.toast_tips)).getText().toString());
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    /**
     * The toast of a locked level closes after 2 s; a level's dialog opened in that time stays.
     */
    @Test
    public void aLevelsDialogOpenedWhileAToastShowsStaysOpen() throws Exception {
        ExercisesMapActivity map = openMap();
        tapLevel(map, 4);
        dialogWith(com.elbevio.cloudlearning.viewtools.R.id.toast_tips);
        tapLevel(map, 1);
        Dialog level = dialogWith(com.elbevio.cloudlearning.viewtools.R.id.btn_watch_video);
        // Three seconds passes the toast's two-second close, so this checks that closing the toast
        // leaves the newer level dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(level.isShowing());
    }

    /**
     * Level 3's video is given by id: the app looks up its play URL on the video host, and once
     * its token has expired it refreshes it once and looks again.
     */
    @Test
    public void aLevelsVideoByIdOpensWithTheHostsUrlAndAnExpiredTokenIsRefreshed() throws Exception {
        ExercisesMapActivity map = openMap();
        // Trace: the first pass authorizes and fetches the URL list. The token is then expired, so
        // the second pass's first lookup fails, the token is refreshed and the lookup runs once
        // more. The last expiry causes no call. Both passes must yield the same m3u8 URL.
        for (int time = 0; time < 2; time++) {
            assertEquals(AppConfig.serverUrl + "download/video/k2-3-2.m3u8", watchVideo(map, 2).getStringExtra(VideoActivity.VIDEO_URL));
            server.iqiyi.expireTokens();
        }
        assertEquals(Arrays.asList("iqiyi/authorize", "file/urllist", "file/urllist", "oauth2/token", "file/urllist"), server.iqiyi.calls);
    }

    @Test
    public void anOpenLevelDownloadsItsQuestionsAndOpensTheAnswerPage() throws Exception {
        ExercisesMapActivity map = openMap();
        tapLevel(map, 2);
        dialogWith(com.elbevio.cloudlearning.viewtools.R.id.btn_pass_through)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_pass_through).performClick();
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);

        Intent answer = shadowOf(map).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        // Extras of the answer page: library 5, model 0 (the review of a passed level below uses
        // 2), level type "3" and analysis allowed.
        assertEquals(5, answer.getIntExtra("libraryId", 0));
        assertEquals(0, answer.getIntExtra("model", -1));
        assertEquals("3", answer.getStringExtra("levelTypeId"));
        assertTrue(answer.getBooleanExtra("isAnalysisEnable", false));
        // The downloaded questions are kept in static fields of AnswerQuestionHelpUtils, with one
        // entry per question in both lists.
        assertEquals(4, AnswerQuestionHelpUtils.levelQuestionsBeans.size());
        assertEquals(4, AnswerQuestionHelpUtils.question.size());
        for (LevelQuestionsBean question : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            assertTrue(question.getAnswerQuestionStr().contains("\"queId\""));
        }
        // The fourth question is interactive: its package must be unpacked to a directory holding
        // index.html, and its text must be in the matching question entry.
        LevelQuestionsBean interactive = AnswerQuestionHelpUtils.levelQuestionsBeans.get(3);
        assertTrue(new File(interactive.getNativeSDKUrl(), "index.html").exists());
        assertTrue(AnswerQuestionHelpUtils.question.get(3).contains("把 1/4 放进分数条。"));
        // An answer the student gave earlier is restored, keyed by question id.
        assertEquals("3/4", AnswerQuestionHelpUtils.studentAnswersMap.get("k2-3-q1").getAnswerContent());
    }

    @Test
    public void aPassedLevelsAnswersAreReviewedOnItsAnswerPage() throws Exception {
        XdAnswerPageActivity review = (XdAnswerPageActivity) XdAnswerTest.openLevel(this, 1, 1);
        // A passed level opens its answer page with model 2, where an open level uses 0.
        assertEquals(2, review.getIntent().getIntExtra("model", -1));
        assertEquals("1/1", text(review, com.elbevio.cloudlearning.answer.R.id.questionNumTv));
        // The question and its analysis are rendered as HTML into the current WebView, so the test
        // reads the last data loaded with a base URL.
        String html = shadowOf(review.currentWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("3/4 和 2/4 哪个大？") && html.contains("分母相同，分子大的分数大。"));
        assertEquals("A", AnswerQuestionManager.questionContents.get(0).getKeGuanAns());
        assertEquals(1, AnswerQuestionManager.getInstance().getQuestionStatus("xd1"));
    }

    /**
     * Packages already unpacked by an earlier install, whose version the app no longer knows, are
     * unpacked again in their place.
     */
    @Test
    public void hotUpdatePackagesLeftOnDiskAreInstalledAgain() throws Exception {
        ExercisesMapActivity map = openMap();
        List<Integer> codes = new ArrayList<>();
        new WebResourceLoader(map, codes::add);
        waitFor(() -> codes.size() == 1);
        // Clearing these preferences drops the recorded package versions while the unpacked files
        // stay on disk. The second loader therefore meets packages it does not know and unpacks
        // them again, and both runs must report code 1.
        map.getSharedPreferences("sp_login_xes", Context.MODE_PRIVATE).edit().clear().commit();
        new WebResourceLoader(map, codes::add);
        waitFor(() -> codes.size() == 2);
        assertEquals(Arrays.asList(1, 1), codes);
    }

    @Test
    public void aPassedLevelAddsItsPoints() throws Exception {
        ExercisesMapActivity map = openMap();
        // Position 0 is level 1, passed with its points not yet taken.
        tapLevel(map, 0);
        dialogWith(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points)
                .findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_get_points).performClick();
        // 120 plus the 5 points of level 1 gives 125, both on the server and in the cached user
        // info.
        waitFor(() -> studentScore() == 125 && "125".equals(ClUserInfo.getInstance().getScore()));
        // Three seconds of looper time run the delayed work posted after the claim, before the
        // header is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "125".equals(text(map, R.id.tv_points_numbers)));
        assertEquals(1, level("k2-1").get("scoreStatus").getAsInt());
    }

    @Test
    public void aFullChestPaysOnce() throws Exception {
        // Setting levelStatus 4 on every level before the map opens makes all of them load as
        // passed, which the chest needs before it pays.
        for (JsonElement level : server.data.file("levels").getAsJsonObject().getAsJsonObject("k2").getAsJsonArray("levels")) {
            level.getAsJsonObject().addProperty("levelStatus", 4);
        }
        ExercisesMapActivity map = openMap();
        View chest = item(map, 5).findViewById(R.id.il_map_tower_six);
        chest.performClick();
        // 120 plus the chest's 30 gives 150.
        waitFor(() -> studentScore() == 150 && "150".equals(ClUserInfo.getInstance().getScore()));
        waitFor(() -> "已领取".equals(text(map, R.id.tv_treasurebox_overdue_tips)));
        View received = item(map, 5);
        assertEquals("已领取", ((TextView) received.findViewById(R.id.tv_partsix_overdue_tips)).getText().toString());
        // The claimed chest is no longer clickable, and the score staying at 150 shows it paid
        // once.
        assertFalse(received.findViewById(R.id.il_map_tower_six).isClickable());
        assertEquals(150, studentScore());
    }

    @Test
    public void aGameLevelPlaysToItsResultAndTheAnswersAreCommitted() throws Exception {
        ExercisesMapActivity map = openMap();
        // Position 3 is level 4, a game: tapping it starts the game page directly, with no level
        // dialog.
        tapLevel(map, 3);
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        GameActivity game = (GameActivity) next(map);
        WebView page = game.findViewById(com.elbevio.cloudlearning.games.R.id.gameWeb);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(new File(shadowOf(page).getLastLoadedUrl().substring("file://".length())).exists());

        // The page's part: the call its 完成 button makes.
        ((GameActivity.GameBridge) shadowOf(page).getJavascriptInterface("gameBridge")).onGameResult(
                "{\"stars\":3,\"answers\":[{\"levelQuestionDetailID\":\"1\",\"leveLQuestionDetailNum\":\"1\","
                        + "\"answerStatus\":\"1\",\"answerTime\":\"12\",\"answerContext\":\"3/4\"}]}");
        // The result call shows this dialog and commits the answers: one commit for question
        // k2-4-q1, the level set to status 4, and 120 plus the 3 stars giving 123.
        Dialog result = dialogWith(com.elbevio.cloudlearning.viewtools.R.id.btn_continue_game);
        assertEquals("完成", ((TextView) result.findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_continue_game)).getText().toString());
        JsonObject level = level("k2-4");
        assertEquals(1, level.getAsJsonArray("commits").size());
        assertEquals("k2-4-q1", level.getAsJsonArray("commits").get(0).getAsJsonObject().get("questionId").getAsString());
        assertEquals(4, level.get("levelStatus").getAsInt());
        // The page's stars, added on the screen and by the stand-in alike.
        assertEquals(123, studentScore());
        assertEquals("123", ClUserInfo.getInstance().getScore());

        // 完成: the rank, then the reward is claimed and the game goes back to the map.
        result.findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_continue_game).performClick();
        // The rank dialog is the first newer dialog that holds the win layout.
        waitFor(() -> ShadowDialog.getLatestDialog() != result
                && ShadowDialog.getLatestDialog().findViewById(com.elbevio.cloudlearning.viewtools.R.id.win_layout) != null);
        Dialog rank = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, rank.findViewById(com.elbevio.cloudlearning.viewtools.R.id.win_layout).getVisibility());
        rank.findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_continue_game).performClick();
        // Its continue button claims the reward, raising the score above 123; the exact amount is
        // not fixed here.
        waitFor(() -> studentScore() > 123);
        // Three seconds of looper time let the game finish and go back; the cached score must then
        // match the server's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(game.isFinishing());
        assertEquals(String.valueOf(studentScore()), ClUserInfo.getInstance().getScore());
    }
}
