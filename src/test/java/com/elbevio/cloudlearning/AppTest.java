package com.elbevio.cloudlearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevio.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in server runs for each test, and the app starts as the launcher
 * starts it.
 */
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    /**
     * A device destroys the activities of a test, which ends their EventBus subscriptions; here
     * they would outlive the test and take the events of the next one.
     */
    @After
    public void stopServer() throws Exception {
        server.stop();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * The launcher activity from the manifest, created as the device would.
     */
    protected Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    protected Activity logIn(String account, String password) throws Exception {
        ShadowToast.reset();
        ShadowDialog.reset();
        final Activity login = launch();
        type(login, com.elbevio.login.R.id.et_account, account);
        type(login, com.elbevio.login.R.id.et_password, password);
        ((CheckBox) login.findViewById(com.elbevio.login.R.id.cb_remember)).setChecked(true);
        click(login, com.elbevio.login.R.id.btn_login);
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null || dialogShown());
        return login;
    }

    /**
     * A DialogUtils dialog (not the loading one) is up.
     */
    protected static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && (dialog.findViewById(com.elbevio.cloudlearning.viewtools.R.id.yes) != null
                || dialog.findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_sure) != null);
    }

    /**
     * Runs the main looper until the condition holds, as network answers arrive on other threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there).
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the latest toast, the app's own toast views included.
     */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View tips = toast == null || toast.getView() == null ? null
                : toast.getView().findViewById(com.elbevio.cloudlearning.bcmpt.R.id.toast_tips);
        return tips instanceof TextView ? ((TextView) tips).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Starts the activity that the given one started last, with its intent.
     */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
