/*
 * Tests the personal centre and the screens it leads to under Robolectric, with the login, test
 * server and waiting helpers from AppTest. openCentre logs in and routes to the centre. Each test
 * then clicks a centre entry, takes the started activity with next and reads its views once the
 * data has loaded. Helpers supply what Robolectric does not produce. showCard feeds a camera
 * preview frame holding a drawn QR code to the scan screen. pullDown makes the drag of a
 * pull-to-refresh and calls the refresh listener itself. shows searches the view tree for visible
 * text.
 */
package com.elbevio.cloudlearning;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.login.activity.LoginActivity;
import com.elbevio.test.mine.R;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    /**
     * Logs the student in through the login screen and opens the personal centre by its route.
     */
    private Activity openCentre() throws Exception {
        // Logging in finishes the login screen, and the route is navigated from it, so next(login)
        // yields the centre.
        Activity login = logIn("20230001", "123456");
        assertTrue(login.isFinishing());
        RouteManager.build("/mine/mine").navigation(login);
        return next(login);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text of the row at position of the list, once the list has that many rows.
     */
    private static String row(RecyclerView list, int position, int id) throws Exception {
        // Rows are bound only after the data arrives, so the holder is polled for before its text
        // is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Some TextView on the screen shows the text.
     */
    private static boolean shows(View view, String text) {
        // Depth-first search: a match needs the exact text and isShown, which is false when the
        // view or any ancestor is hidden, so hidden copies of the text do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A preview frame of the device camera (NV21, white) with the QR code of the text in it.
     */
    private static void showCard(Activity scan, String text) throws Exception {
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by a half-size interleaved chroma plane, so
        // width × height × 3/2 bytes; a 640×480 preview, for example, needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // Only luma bytes are written: code pixel (x, y) lands at row y + 90, column x
                    // + 170. For a 640-wide preview, pixel (0, 0) is index 90 × 640 + 170 = 57770.
                    // The preview must be at least 470 wide and 390 high for the 300×300 code to
                    // fit.
                    frame[(y + 90) * size.width + x + 170] = 0;
                }
            }
        }
        ((Camera.PreviewCallback) scan).onPreviewFrame(frame, camera);
        camera.release();
    }

    /**
     * A finger pulls the list down and lets go. The spinner then animates and calls the refresh
     * listener at the animation's end; views are not drawn here, so the test calls it.
     */
    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves every 40 px up to 600 with rising event times, then up at 600:
        // a 590 px drag, far enough that the layout starts refreshing, as isRefreshing then
        // confirms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(view.isRefreshing());
        // The listener is a private field read by reflection; getDeclaredField throws
        // NoSuchFieldException if the SwipeRefreshLayout in use names it differently.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    @Test
    public void centreShowsTheStudentAndLogoutReturnsToLogin() throws Exception {
        Activity centre = openCentre();
        assertEquals("李明", text(centre, R.id.tv_mine_nicename));
        assertEquals("120", text(centre, R.id.tv_points_numbers));
        assertEquals("版本号：1.0.0", text(centre, R.id.mine_version));

        click(centre, R.id.iv_right_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sign_out_sure).performClick();
        // The login screen is started from the application, so its intent is read from the
        // application's queue, not the centre's.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void messagesListAndEmptyView() throws Exception {
        Activity centre = openCentre();
        click(centre, R.id.ll_mine_mymessage);
        Activity messages = next(centre);
        RecyclerView list = messages.findViewById(R.id.mymessage_recycle_view);
        assertEquals("本周的习题地图已经开放，记得按时完成。", row(list, 0, R.id.tv_mymessage_contents));
        assertEquals("王老师", row(list, 0, R.id.tv_mymessage_logotips));
        assertEquals("李明家长", row(list, 1, R.id.tv_mymessage_logotips));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, messages.findViewById(R.id.tv_emptyView).getVisibility());

        // Readdressing every message on the server to another recipient leaves none for this
        // student, so the refresh must empty the list and show the empty view.
        server.data.file("messages").getAsJsonArray().forEach(m -> m.getAsJsonObject().addProperty("to", "someone else"));
        pullDown((SwipeRefreshLayout) messages.findViewById(R.id.mymessage_swipe_refresh));
        waitFor(() -> messages.findViewById(R.id.tv_emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsListAndTheHelpPage() throws Exception {
        Activity centre = openCentre();
        click(centre, R.id.rl_mine_reward_numbers);
        Activity points = next(centre);
        assertEquals("120", text(points, R.id.tv_points_numbers));
        RecyclerView list = points.findViewById(R.id.rewardpoints_recycle_view);
        assertEquals("通关奖励", row(list, 0, R.id.tv_per_points_contents));
        // Points are shown signed with a suffix: +20 for the reward at row 0, -10 at row 2.
        assertEquals("+20积分", row(list, 0, R.id.tv_per_points));
        assertEquals("-10积分", row(list, 2, R.id.tv_per_points));

        click(points, R.id.rl_mine_reward_points_descriptor);
        Activity help = next(points);
        String url = shadowOf((WebView) help.findViewById(R.id.webview_mine_rewardshelp)).getLastLoadedUrl();
        assertTrue(url.startsWith("file:///android_asset/"));
        // The asset path is the URL minus the asset prefix; the \A delimiter makes Scanner return
        // the whole page as one token.
        try (InputStream page = help.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("每张卡只能使用一次"));
        }
    }

    @Test
    public void aCardRedeemsOnceThenIsRefused() throws Exception {
        // Camera permission is granted before the centre opens so the scan screen can use the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity centre = openCentre();
        String card = "batchNo=B202309&id=card1&pass=7Q4M2X";

        click(centre, R.id.ll_rich_scan);
        // The scan screen is started for a result. The request intent is kept so the result can be
        // handed back with receiveResult, since Robolectric does not pass results between
        // activities.
        Intent scanIntent = shadowOf(centre).getNextStartedActivityForResult().intent;
        Activity scan = next(centre);
        showCard(scan, card);
        waitFor(scan::isFinishing);
        shadowOf(centre).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // 120 plus the card's 50 gives 170.
        assertEquals("170", text(centre, R.id.tv_points_numbers));

        click(centre, R.id.ll_rich_scan);
        Activity again = next(centre);
        // The same card scanned again is refused: the message shows, the scanner stays open and
        // the server score stays at 170.
        showCard(again, card);
        waitFor(() -> shows(again.getWindow().getDecorView(), "这张积分卡已经用过了"));
        assertFalse(again.isFinishing());
        assertEquals("170", server.data.studentBy("studentId", "s1001").get("score").getAsString());

        click(centre, R.id.rl_mine_reward_numbers);
        RecyclerView history = next(centre).findViewById(R.id.rewardpoints_recycle_view);
        // The redemption is the first history row, worth +50.
        assertEquals("积分卡充值", row(history, 0, R.id.tv_per_points_contents));
        assertEquals("+50积分", row(history, 0, R.id.tv_per_points));
    }

    @Test
    public void aCodeThatIsNoCardSendsNothing() throws Exception {
        Activity centre = openCentre();
        click(centre, R.id.ll_rich_scan);
        Activity scan = next(centre);
        showCard(scan, "https://example.com/");
        // Checked without waiting, so the message must be on screen as soon as onPreviewFrame
        // returns.
        assertTrue(shows(scan.getWindow().getDecorView(), "这不是积分卡的二维码"));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void theHistoryPagesOnToTheEnd() throws Exception {
        // 22 rows of 1 point each, one minute apart with row 0 the newest; with the rows already
        // on the server this makes the 25 awaited below.
        for (int i = 0; i < 22; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("studentId", "s1001");
            row.addProperty("ruleName", "练习 " + i);
            row.addProperty("points", 1);
            row.addProperty("createDate", 1765000000000L - i * 60000L);
            server.data.file("points").getAsJsonArray().add(row);
        }
        Activity centre = openCentre();
        click(centre, R.id.rl_mine_reward_numbers);
        Activity points = next(centre);
        RecyclerView list = points.findViewById(R.id.rewardpoints_recycle_view);
        // The first page holds 20 rows; scrolling to its last row loads the next page, bringing
        // the count to 25.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        // The last row added has the oldest date of the added rows and ends the list at position
        // 24.
        assertEquals("练习 21", row(list, 24, R.id.tv_per_points_contents));
    }
}
