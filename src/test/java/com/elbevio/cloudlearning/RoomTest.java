package com.elbevio.cloudlearning;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elbevio.online.R;
import com.elbevio.online.presenter.helper.PomeloClient;
import com.elbevio.online.view.activity.ClassOnLineActivity;
import com.elbevio.online.view.activity.LiveInteractActivity;
import com.elbevio.online.view.costom.ClassOnLineCardView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the live-class tests: the student's way from the login into the room of the running
 * class, which the test's end leaves.
 */
public abstract class RoomTest extends AppTest {

    protected ActivityController<LiveInteractActivity> room;

    /**
     * Like waitFor, but the main looper's clock moves on too, for the screens' delayed steps.
     */
    protected static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Lets the screens' double-tap guard (half a second of the wall clock) pass the next tap.
     */
    protected static void pause() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected Activity classList() throws Exception {
        Activity home = next(logIn("20230001", "123456"));
        click(home, com.elbevio.selectclass.R.id.iv_online_course);
        Activity list = next(home);
        assertTrue(list instanceof ClassOnLineActivity);
        return list;
    }

    protected static List<ClassOnLineCardView> cards(Activity list) {
        ViewPager pager = list.findViewById(R.id.vp_main_pager);
        List<ClassOnLineCardView> cards = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            cards.add((ClassOnLineCardView) pager.getChildAt(i));
        }
        return cards;
    }

    protected static ClassOnLineCardView card(Activity list, String courseTitle) {
        for (ClassOnLineCardView card : cards(list)) {
            if (text(card, R.id.tv_classonline_pager_course_title).equals(courseTitle)) {
                return card;
            }
        }
        return null;
    }

    /**
     * The class list and a tap on the running class.
     */
    protected LiveInteractActivity openTheRunningClass() throws Exception {
        Activity list = classList();
        settle(() -> card(list, "第3讲 巧算乘法") != null);
        card(list, "第3讲 巧算乘法").findViewById(R.id.tv_classonline_pager_go_course).performClick();
        return enter(list);
    }

    /**
     * The running class's room, loaded up to its check-in.
     */
    protected LiveInteractActivity enterTheRunningClass() throws Exception {
        LiveInteractActivity room = openTheRunningClass();
        settle(() -> room.findViewById(R.id.cv_live).getVisibility() == View.VISIBLE && PomeloClient.isReady());
        return room;
    }

    /**
     * The room of the running class, and the check-in.
     */
    protected LiveInteractActivity enterAndCheckIn() throws Exception {
        LiveInteractActivity room = enterTheRunningClass();
        room.findViewById(R.id.tv_check_check).performClick();
        settle(() -> text(room, R.id.cft_check_result).startsWith("你是本班"));
        return room;
    }

    /**
     * The room the list opened, started as the device would; the test's end leaves it.
     */
    protected LiveInteractActivity enter(Activity list) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        room = Robolectric.buildActivity(LiveInteractActivity.class, intent).setup();
        return room.get();
    }

    @After
    public void leaveTheRoom() {
        if (room != null) {
            room.get().finish();
            room.pause().stop().destroy();
            room = null;
        }
    }

    @Override
    public void startServer() throws Exception {
        super.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
