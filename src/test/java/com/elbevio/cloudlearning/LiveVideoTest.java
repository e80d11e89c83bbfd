package com.elbevio.cloudlearning;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.weiduan.service.LogFileUpLoadService;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.LivePullStreamBean;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.view.activity.LiveInteractActivity;
import com.elbevio.online.view.costom.CLiveStatusView;
import com.elbevio.online.view.costom.CLiveStatusView.STATUS;
import com.elbevio.online.view.costom.liveinteract.LiveView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live class's video: the stream on the stand-in player, the teachers' streams, line
 * switching, the quality reports and the log upload.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest extends RoomTest {

    /**
     * ROOM is the room id given to liveAction and also the stream played while the assistant
     * teacher streams. MAIN is the stream played otherwise.
     */
    private static final String ROOM = "ass-r301";
    private static final String MAIN = "main-r301";

    @After
    public void noConsentLeft() {
        AppHelper.sandbox = false;
    }

    /**
     * The network the device is on (a ConnectivityManager type, or -1 for none), told as the
     * system tells it.
     */
    private static void network(int type) {
        // A negative type clears the active network, so the app sees none; any other type sets a
        // connected network of that type. The broadcast delivers the change to receivers
        // registered for CONNECTIVITY_ACTION; without it, the change would only be seen when the
        // app next queried.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Like settle, for the player's timers, which run on the wall clock.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each turn, idleFor moves the looper clock 50 ms so delayed posts fire, and the sleep
        // lets other threads progress. The 15 s limit leaves room for timer-driven line changes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * A status only counts while the view is visible. hidden checks GONE, which is the view's
     * state once the picture plays.
     */
    private static boolean showing(LiveInteractActivity room, STATUS status) {
        CLiveStatusView view = room.findViewById(R.id.statusview);
        return view.getVisibility() == View.VISIBLE && view.getStatus() == status;
    }

    private static boolean hidden(LiveInteractActivity room) {
        return room.findViewById(R.id.statusview).getVisibility() == View.GONE;
    }

    /**
     * The line the live view is on now. Its id, name and url are compared with what the player was
     * asked to play.
     */
    private static LivePullStreamBean line(LiveInteractActivity room) {
        return ((LiveView) room.findViewById(R.id.lv_live_play)).getCurrentLineInfo();
    }

    private String url(String line, String stream) {
        return server.online.player.url(line, stream);
    }

    private List<JsonObject> reports(String action) {
        return server.online.player.reports(action);
    }

    private static String data(JsonObject report, String field) {
        return report.getAsJsonObject("data").get(field).getAsString();
    }

    /**
     * Whether the stand-in player has had the first picture of this URL.
     */
    private boolean pictured(String url) {
        // Looks through every firstvideosize report for this URL. It holds once the first frame of
        // that line and stream has been reported, whatever other reports came in between.
        for (JsonObject report : reports("firstvideosize")) {
            if (data(report, "url").equals(url)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStreamPlaysOnTheStandInPlayerAndTheStatusViewFollowsIt() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Stalling l1 before entering holds the first play in the connecting state. Restoring it
        // lets the picture come and the status view hide.
        server.online.player.stallLine("l1");
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> server.online.player.plays().contains(url("l1", MAIN)) && showing(room, STATUS.CONNECTING));

        server.online.player.restoreLine("l1");
        await(() -> hidden(room));
        assertEquals("线路一", line(room).name);

        // With no network the error status shows. When Wi-Fi returns the stream is asked for
        // again, giving two plays in all.
        network(-1);
        await(() -> showing(room, STATUS.NET_ERROR));
        assertEquals("您无法连接到网络，请确认网络连接后再重试", text(room, R.id.ctv_net_status_text));
        network(ConnectivityManager.TYPE_WIFI);
        await(() -> hidden(room) && server.online.player.plays().size() == 2);
    }

    @Test
    public void onMobileDataTheStreamWaitsForTheStudentsConsent() throws Exception {
        // On mobile data nothing is played until the continue button is tapped, as the empty play
        // list shows.
        network(ConnectivityManager.TYPE_MOBILE);
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> showing(room, STATUS.NET_MOBILE));
        assertEquals("继续观看", text(room, R.id.tv_net_status_continue));
        assertTrue(server.online.player.plays().isEmpty());

        Thread.sleep(800); // the status view takes no tap within 800 ms of the last one
        room.findViewById(R.id.tv_net_status_continue).performClick();
        await(() -> hidden(room) && pictured(url("l1", MAIN)));
    }

    @Test
    public void beforeTheClassTheStatusViewCountsDownUntilTheTeacherStreams() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // The first class of u1001 is set to start in ten minutes and MAIN to unpublished. This
        // brings the before-class status with a countdown. The pattern accepts 08 or 09 minutes
        // because time passes between entering and reading.
        server.data.file("online").getAsJsonObject().getAsJsonObject("classes").getAsJsonArray("u1001").get(0)
                .getAsJsonObject().addProperty("startMinutes", 10);
        server.online.player.publish(MAIN, false);
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> showing(room, STATUS.CLASS_BEFORE));
        assertEquals("老师正在赶往教室，请耐心等待", text(room, R.id.ctv_class_status_text));
        String countdown = text(room, R.id.ctv_class_status_small_text);
        assertTrue(countdown, countdown.matches("距上课：0[89]分\\d\\d秒"));
        // A changed text proves the countdown ticks and is not a fixed label.
        await(() -> !text(room, R.id.ctv_class_status_small_text).equals(countdown));

        // The main teacher's switch-to-live action ends the waiting. The status view hides and
        // MAIN's first frame comes on whatever line the view holds.
        server.online.liveAction(ROOM, "mainteacherswitchtolive");
        await(() -> hidden(room) && pictured(url(line(room).id, MAIN)));
    }

    @Test
    public void theTeachersLiveActionsSwitchBetweenTheirStreams() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        LiveInteractActivity room = enterAndCheckIn();
        await(() -> hidden(room) && pictured(url("l1", MAIN)));

        // The assistant going live moves playback to the ROOM stream on the same line. Ending it
        // returns to MAIN, which the player has then been asked for twice.
        server.online.liveAction(ROOM, "assistteacherstartlive");
        await(() -> pictured(url("l1", ROOM)) && hidden(room));
        assertEquals(url("l1", ROOM), line(room).url);

        server.online.liveAction(ROOM, "assistteacherendlive");
        await(() -> Collections.frequency(server.online.player.plays(), url("l1", MAIN)) == 2 && hidden(room));
        assertEquals(url("l1", MAIN), line(room).url);
    }

    @Test
    public void aFailingLineIsLeftByTheTimersAndAnotherIsChosenByHand() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // With l1 failing from the start, the timers move to l2 alone. The autochangeline report
        // names both lines and cause 2; a line left for buffering too long gives cause 4 instead.
        server.online.player.failLine("l1");
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> hidden(room) && pictured(url("l2", MAIN)));
        assertEquals("线路二", line(room).name);
        JsonObject auto = reports("autochangeline").get(0);
        assertEquals("l2", data(auto, "line_id"));
        assertEquals("l1", data(auto, "old_line_id"));
        assertEquals("2", data(auto, "autochange_cause"));

        pause();
        room.findViewById(R.id.tv_live_switch_line).performClick();
        // The line list is a RecyclerView in the latest popup window. It has no children until
        // measured and laid out by hand. Child 3 holds l3's entry, which the name check confirms
        // before the tap.
        RecyclerView list = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        assertEquals("线路三", text(list.getChildAt(3), R.id.tv_item_switchline));
        list.getChildAt(3).performClick();
        await(() -> pictured(url("l3", MAIN)) && hidden(room));
        assertEquals("线路三", line(room).name);
        // A line picked by hand is reported under changeline, not autochangeline, and the
        // switch-line text is updated.
        assertEquals("l3", data(reports("changeline").get(0), "line_id"));
        assertEquals("已切换至线路三", text(room, R.id.tv_switch_line));

        // The line picked by hand fails: the timers go on from its place in the list.
        server.online.player.restoreLine("l1");
        // l1 is restored first, and the test expects l1 as the next line after l3. So the search
        // wraps from the list's end to its start, and the second autochangeline report records l3
        // to l1.
        server.online.player.failLine("l3");
        await(() -> pictured(url("l1", MAIN)) && hidden(room));
        JsonObject next = reports("autochangeline").get(1);
        assertEquals("l1", data(next, "line_id"));
        assertEquals("l3", data(next, "old_line_id"));
    }

    @Test
    public void aLineThatBuffersTooLongIsLeft() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> hidden(room) && pictured(url("l1", MAIN)));

        // Stalling the working line makes it buffer. The status shows connecting first, then the
        // timers leave for l2 with cause 4.
        server.online.player.stallLine("l1");
        await(() -> showing(room, STATUS.CONNECTING));
        await(() -> hidden(room) && pictured(url("l2", MAIN)));
        assertEquals("4", data(reports("autochangeline").get(0), "autochange_cause"));
    }

    @Test
    public void theQualityReportsReachTheStandIn() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> hidden(room) && pictured(url("l1", MAIN)));
        JsonObject first = reports("firstvideosize").get(0);
        assertEquals("u1001", first.get("uid").getAsString());
        assertEquals("9", first.get("project_id").getAsString());
        assertEquals(MAIN, data(first, "streamid"));
        assertTrue(Long.parseLong(data(first, "firstvideobyte")) > 0);
        // A clean start must produce each of these start-up reports exactly once.
        for (String action : new String[] {"loadplayer", "startplay", "buffernull", "bufferplay"}) {
            assertEquals(action, 1, reports(action).size());
        }

        // One stall followed by a restore yields one buffering report with a positive time.
        // Leaving the room then sends stopplay with the play time.
        server.online.player.stallLine("l1");
        await(() -> showing(room, STATUS.CONNECTING));
        server.online.player.restoreLine("l1");
        await(() -> reports("buffering").size() == 1);
        assertTrue(Long.parseLong(data(reports("buffering").get(0), "buffertime")) > 0);

        leaveTheRoom();
        await(() -> reports("stopplay").size() == 1);
        assertTrue(Long.parseLong(data(reports("stopplay").get(0), "playtime")) > 0);
    }

    @Test
    public void leavingTheRoomUploadsTheLogFolderAsAZip() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        LiveInteractActivity room = enterTheRunningClass();
        await(() -> hidden(room) && pictured(url("l1", MAIN)));

        leaveTheRoom();
        // Leaving the room starts the log upload service. Robolectric does not run started
        // services, so the test builds and runs it with the intent the app sent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LogFileUpLoadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(LogFileUpLoadService.class, service).create().startCommand(0, 1);
        await(() -> !server.online.player.uploads().isEmpty());

        // Each upload maps field names to raw bytes. guid and streamId hold text; dump holds a zip
        // whose entries all sit under weiduan/logs_. The joined log text must contain the play
        // line for the URL that was played.
        Map<String, byte[]> upload = server.online.player.uploads().get(0);
        assertEquals("u1001", new String(upload.get("guid"), StandardCharsets.UTF_8));
        assertEquals(MAIN, new String(upload.get("streamId"), StandardCharsets.UTF_8));
        StringBuilder logs = new StringBuilder();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(upload.get("dump")))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                assertTrue(entry.getName(), entry.getName().startsWith("weiduan/logs_"));
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                logs.append(text.toString("UTF-8"));
            }
        }
        assertTrue(logs.toString().contains("PLAY WITH URL====>>" + url("l1", MAIN)));
    }
}
