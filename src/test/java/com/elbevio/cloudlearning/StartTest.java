/*
 * Robolectric checks of the login screen. The launched activity and the route /login/login both
 * lead to LoginActivity, and a login with the account or the password empty is refused by a toast
 * without leaving the screen.
 */
package com.elbevio.cloudlearning;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.games.GameApp;
import com.elbevio.cloudlearning.login.activity.LoginActivity;
import com.elbevio.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startShowsLoginScreenAndRoutesResolve() throws Exception {
        // The application class comes from the manifest, so this checks which application
        // Robolectric created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        assertEquals("", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertTrue(login.findViewById(R.id.et_password) instanceof EditText);
        assertTrue(login.findViewById(R.id.cb_remember) != null);

        // Navigation only queues the intent on the login's shadow, and its component names the
        // target class.
        RouteManager.build("/login/login").navigation(login);
        Intent routed = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), routed.getComponent().getClassName());
    }

    @Test
    public void loginWithAnEmptyFieldIsRefusedOnTheScreen() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_account)).setText("20230001");
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_account)).setText("");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // Both refusals stay on the screen: nothing was started and the login is still open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
