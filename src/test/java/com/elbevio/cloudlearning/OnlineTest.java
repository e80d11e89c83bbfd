/*
 * Robolectric tests that take a logged-in student from the online class list into the running
 * lesson's live room, then drive that room from the server through server.online: red packet
 * games, quick questions, exercise sets, kicks and dropped connections. Each scenario builds on
 * RoomTest. classList and enter open the screens, and enterAndCheckIn loads the room up to a
 * finished check-in. settle polls a condition while moving the main looper's clock, and pause lets
 * the screens' double-tap guard accept the next tap. The room's ActivityController is kept in the
 * inherited room field, so the @After method finishes and destroys it after each test.
 */
package com.elbevio.cloudlearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytato.weiduan.manager.LiveClassManager;
import com.elbevio.bclib.network.HttpClient;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;
import com.elbevio.online.R;
import com.elbevio.online.model.UrlConfig;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.PomeloClient;
import com.elbevio.online.view.activity.ClassOnLineActivity;
import com.elbevio.online.view.activity.LiveInteractActivity;
import com.elbevio.online.view.costom.ClassNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest extends RoomTest {

    /**
     * Room id passed to each server.online push below: red packets, quick questions and exercise
     * sets.
     */
    private static final String ROOM = "ass-r301";

    @Test
    public void theStartWiresTheLiveClass() throws Exception {
        launch();
        // assertSame checks identity, so the launched application object itself must sit in
        // AppHelper's static field and in the LiveClassManager singleton.
        assertSame(RuntimeEnvironment.getApplication(), AppHelper.application);
        assertSame(RuntimeEnvironment.getApplication(), LiveClassManager.getInstance().getContext());
    }

    @Test
    public void theOnlineIconListsTheClassesAsCardsWithTheNotice() throws Exception {
        AppHelper.debug = false;
        Activity list = classList();
        // The cards and the notice dialog arrive asynchronously, so no text is read until at least
        // two cards are attached and the latest dialog is a ClassNoticeDialog.
        settle(() -> cards(list).size() >= 2 && ShadowDialog.getLatestDialog() instanceof ClassNoticeDialog);
        // card() finds a card by its title text, so these checks hold whatever order the pager
        // gives its pages.
        assertEquals("去上课", text(card(list, "第3讲 巧算乘法"), R.id.tv_classonline_pager_go_course));
        assertEquals("未上课", text(card(list, "第4讲 图形计数"), R.id.tv_classonline_pager_go_course));
        assertEquals("周老师", text(card(list, "第3讲 巧算乘法"), R.id.tv_classonline_pager_course_teacher));
        // Three indicator children, although the wait above only required two cards to be attached
        // to the pager.
        assertEquals(3, ((LinearLayout) list.findViewById(R.id.ll_classonline_indicator)).getChildCount());
        assertEquals(View.GONE, list.findViewById(R.id.statusview).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheLoginTheListClosesWithItsToast() throws Exception {
        // Nothing is logged in here, and the list is built from an empty Intent, so it must finish
        // itself with the 账号或密码丢失 toast.
        launch();
        Activity list = Robolectric.buildActivity(ClassOnLineActivity.class, new Intent()).setup().get();
        settle(list::isFinishing);
        assertEquals("账号或密码丢失", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enteringARunningClassChecksInWithTheStandInsRank() throws Exception {
        Activity list = classList();
        settle(() -> card(list, "第4讲 图形计数") != null);
        // A tap on the lesson that has not started must queue no activity on the list.
        card(list, "第4讲 图形计数").findViewById(R.id.tv_classonline_pager_go_course).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // pause sleeps 600 ms of wall clock, longer than the half-second tap guard, so the next
        // tap is not swallowed.
        pause();

        card(list, "第3讲 巧算乘法").findViewById(R.id.tv_classonline_pager_go_course).performClick();
        // enter builds the room from the intent the tap queued and keeps its controller in room
        // for the teardown.
        LiveInteractActivity room = enter(list);
        // The room is only checked once the live view is shown and the PomeloClient connection
        // reports ready.
        settle(() -> room.findViewById(R.id.cv_live).getVisibility() == View.VISIBLE && PomeloClient.isReady());
        assertEquals("第3讲 巧算乘法", text(room, R.id.tv_class_name));
        assertTrue(text(room, R.id.cft_check_content).startsWith("上课时间"));
        assertEquals("签到", text(room, R.id.tv_check_check));

        room.findViewById(R.id.tv_check_check).performClick();
        settle(() -> text(room, R.id.cft_check_result).startsWith("你是本班"));
        assertEquals("你是本班第3名", text(room, R.id.cft_check_result));
    }

    @Test
    public void aPushedRedPacketIsGrabbedOnceForItsPoints() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        // The call returns 1 here. Its last argument, 20, comes back as the 20积分 shown on a
        // successful grab.
        assertEquals(1, server.online.startRedGame(ROOM, "rb1", 5, 20));
        View packet = room.findViewById(R.id.grpv_live);
        settle(() -> packet.getVisibility() == View.VISIBLE);
        pause();
        room.findViewById(R.id.iv_grab_redpacket_grab).performClick();
        // The success layout may not exist until the grab's reply arrives, so the lookup is
        // checked for null before its visibility is read.
        settle(() -> room.findViewById(R.id.ll_grab_redpacket_success) != null
                && room.findViewById(R.id.ll_grab_redpacket_success).getVisibility() == View.VISIBLE);
        assertEquals("20积分", text(room, R.id.st_grab_redpacket_credit));
    }

    /**
     * A grab sends the class and user names in its query; one with symbols reaches the server whole.
     */
    @Test
    public void queryValuesWithSymbolsReachTheServerWhole() {
        String url = new UrlConfig().redBagUrl;
        // The values hold characters that mean something in a query: & would split the pair, #
        // would start a fragment, and the second value has + / and =. HttpUrl decodes what
        // appendParams built, and each value must come back unchanged.
        HttpUrl sent = HttpUrl.parse(HttpClient.get(url).urlParam("class_name", "1&2 班 #3").urlParam("user_id", "MjA+/w==").appendParams(url));
        assertEquals("1&2 班 #3", sent.queryParameter("class_name"));
        assertEquals("MjA+/w==", sent.queryParameter("user_id"));
    }

    @Test
    public void aRedPacketPushedDuringTheLastOnesCountdownStaysUp() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        server.online.startRedGame(ROOM, "rb1", 5, 20);
        settle(() -> room.findViewById(R.id.grpv_live).getVisibility() == View.VISIBLE);
        pause();
        room.findViewById(R.id.iv_grab_redpacket_grab).performClick();
        settle(() -> room.findViewById(R.id.ll_grab_redpacket_success) != null
                && room.findViewById(R.id.ll_grab_redpacket_success).getVisibility() == View.VISIBLE);
        server.online.startRedGame(ROOM, "rb2", 5, 20);
        // waitFor, unlike settle, leaves the main looper's clock alone, so the first packet's
        // delayed steps do not run while the second packet is awaited.
        waitFor(() -> room.findViewById(R.id.iv_grab_redpacket_grab).getVisibility() == View.VISIBLE);
        // Six seconds of looper time let any delay posted for the first packet fire, and the
        // second packet must still be shown afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, room.findViewById(R.id.grpv_live).getVisibility());
    }

    @Test
    public void aRedPacketGameTheTeacherEndedClosesAndIsNotRestored() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        server.online.startRedGame(ROOM, "rb1", 5, 20);
        settle(() -> room.findViewById(R.id.grpv_live).getVisibility() == View.VISIBLE);
        server.online.endRedGame(ROOM, "rb1");
        settle(() -> room.findViewById(R.id.grpv_live).getVisibility() != View.VISIBLE);
        assertEquals("老师结束了抢红包游戏", ShadowToast.getTextOfLatestToast());

        // Leaving here finishes and destroys this room and clears the field, so the reopened room
        // is the one the @After method closes.
        leaveTheRoom();
        LiveInteractActivity again = openTheRunningClass();
        long asked = System.currentTimeMillis() + 2000; // the room asks for a running game on entering
        // settle keeps idling the main looper while the two seconds of wall clock pass, so a reply
        // to the room's request is handled before the check.
        settle(() -> System.currentTimeMillis() > asked);
        assertTrue(again.findViewById(R.id.grpv_live).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aPushedQuickQuestionIsAnsweredAndTheStandInHoldsTheChoice() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        server.online.publishQuestion(ROOM, 1, "A", "B", "C", "D");
        ViewGroup options = room.findViewById(R.id.rv_live_option);
        settle(() -> options.getChildCount() == 4);
        pause();
        options.getChildAt(1).findViewById(R.id.iv_item_live_option_title).performClick();
        // Passes only when the server records B as u1001's choice under ch301/1 and the app has
        // shown the 提交成功 toast.
        settle(() -> "B".equals(server.online.choiceOf("ch301/1", "u1001")) && "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void twoPushesInARowAreBothShown() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        server.online.startRedGame(ROOM, "rb1", 5, 20);
        server.online.publishQuestion(ROOM, 1, "A", "B", "C", "D");
        Thread.sleep(500); // both arrive before the main looper runs
        ViewGroup options = room.findViewById(R.id.rv_live_option);
        // Neither push may displace the other: the four options and the red packet must be shown
        // together.
        settle(() -> options.getChildCount() == 4 && room.findViewById(R.id.grpv_live).getVisibility() == View.VISIBLE);
    }

    /**
     * The page's part: its choice through the bridge, as the page script sends it.
     */
    private static void answer(ViewPager pages, String queId, String choice) throws Exception {
        // Pages are matched by the question they hold rather than by their position in the pager.
        for (int i = 0; i < pages.getChildCount(); i++) {
            BridgeWebView page = pages.getChildAt(i).findViewById(R.id.wv_content);
            // The object registered on the web view under the name java2js holds that page's
            // question.
            Object question = shadowOf(page).getJavascriptInterface("java2js");
            // The method is looked up on the object's own class and made accessible, so reflection
            // can call it whatever its visibility.
            Method json = question.getClass().getDeclaredMethod("getQuestionJson");
            json.setAccessible(true);
            if (((String) json.invoke(question)).contains("\"queId\":\"" + queId + "\"")) {
                // A JSON array with one handler call whose data is itself a JSON string, hence the
                // double escaping; for q1 and A the data reads {"queId":"q1","data":["A"]}.
                page.send("[{\"handlerName\":\"userOperationCallback\",\"data\":\"{\\\"queId\\\":\\\"" + queId
                        + "\\\",\\\"data\\\":[\\\"" + choice + "\\\"]}\"}]");
                return;
            }
        }
        // Reached only when no page holds the id, which fails the test and names the id.
        throw new AssertionError("no page for " + queId);
    }

    @Test
    public void aPushedExerciseSetIsAnsweredHandedInAndItsReportShown() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        // The answer sheet's pager may not exist right after the push, hence the null check before
        // its two pages are counted.
        server.online.askExercises(ROOM, "t301");
        settle(() -> room.findViewById(R.id.vp_answer_sheet) != null
                && ((ViewPager) room.findViewById(R.id.vp_answer_sheet)).getChildCount() == 2);
        ViewPager pages = room.findViewById(R.id.vp_answer_sheet);
        pause();
        answer(pages, "q1", "A");
        // The first answer is awaited on the server before the second is sent, with a pause in
        // between for the tap guard.
        settle(() -> "A".equals(server.online.answerOf("u1001", "a1")));
        pause();
        answer(pages, "q2", "C");
        settle(() -> room.findViewById(R.id.acv_answer_card).getVisibility() == View.VISIBLE);
        pause();
        room.findViewById(R.id.tv_answer_sheet_commit).performClick();
        settle(() -> room.findViewById(R.id.arv_answer_report).getVisibility() == View.VISIBLE);
        assertEquals("成绩单", text(room, R.id.tv_main_title));
        assertEquals("您答对了1道题，再接再厉", text(room, R.id.ctv_answer_report));

        server.online.endExercises(ROOM, "teacherexplainexercises");
        settle(() -> room.findViewById(R.id.fl_answer_sheet).getVisibility() == View.GONE);
        assertEquals("老师结束了试题评测", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the latest dialog only while it is showing and titled 重复登录, otherwise null, so
     * settle can wait both for it to appear and for it to go.
     */
    private static Dialog kickDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title view is looked up first because other dialogs may lack it, and text() would
        // fail on them.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.ctv_title) != null
                && "重复登录".equals(text(dialog.getWindow().getDecorView(), R.id.ctv_title)) ? dialog : null;
    }

    @Test
    public void aKickShowsTheDialogWhichReconnectsOrLeaves() throws Exception {
        LiveInteractActivity room = enterAndCheckIn();
        server.online.kick("u1001");
        settle(() -> kickDialog() != null);
        pause();
        // OK must reconnect: the dialog closes and the connection is ready again.
        kickDialog().findViewById(R.id.tv_ok).performClick();
        settle(() -> kickDialog() == null && PomeloClient.isReady());

        // Dropped connections raise the same dialog, and cancel must leave the room by finishing
        // it.
        server.online.dropConnections();
        settle(() -> kickDialog() != null);
        kickDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(room.isFinishing());
    }
}
