package com.elbevio.cloudlearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.route.service.LoginUserInfo;
import com.elbevio.cloudlearning.login.activity.CompleteInfoActivity;
import com.elbevio.cloudlearning.login.activity.GodLoginActivity;
import com.elbevio.cloudlearning.login.activity.InputCaptchaActivity;
import com.elbevio.cloudlearning.login.activity.InputNewPasswordActivity;
import com.elbevio.cloudlearning.login.activity.LoginActivity;
import com.elbevio.cloudlearning.login.activity.VideoActivity;
import com.elbevio.cloudlearning.viewtools.callback.IntRouteCallback;
import com.elbevio.login.R;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void studentLogsInAndTheLoginIsSaved() throws Exception {
        // A successful login fills ClUserInfo and logs in the chat client. Because remember was
        // ticked, it also stores the typed account and password in the /login/loginUserInfo
        // service.
        Activity login = logIn("20230001", "123456");
        assertTrue(login.isFinishing());
        assertEquals("s1001", ClUserInfo.getInstance().getStudentId());
        assertEquals("李明", ClUserInfo.getInstance().getName());
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        LoginUserInfo saved = (LoginUserInfo) ARouter.getInstance().build("/login/loginUserInfo").navigation();
        assertEquals("20230001", saved.getUserName());
        assertEquals("123456", saved.getUserPassword());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // A wrong password ends with the server's message as a toast and the login screen left
        // open.
        Activity login = logIn("20230001", "wrong");
        assertEquals("账号或密码错误", toastText());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forcedUpdateBlocksLogin() throws Exception {
        // With updateStatus and forceStatus set in the version data, login stops at an update
        // dialog that has no cancel button.
        server.data.file("version").getAsJsonObject().addProperty("updateStatus", true);
        server.data.file("version").getAsJsonObject().addProperty("forceStatus", true);
        Activity login = logIn("20230001", "123456");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(com.elbevio.cloudlearning.viewtools.R.id.btn_cancel).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void missingInfoIsCompletedThenLoginGoesOnWithNothingOfTheStudentBefore() throws Exception {
        // The first student logs in and out, then a second student lacking info logs in. The empty
        // name and grade fields show nothing of the first student was carried over.
        logIn("20230001", "123456");
        ((IntRouteCallback) ARouter.getInstance().build("/login/logoutService").navigation()).onRoute(1);
        final Activity login = logIn("20230002", "654321");
        ShadowDialog.getLatestDialog().findViewById(com.elbevio.cloudlearning.viewtools.R.id.yes).performClick();
        Activity complete = next(login);
        assertTrue(complete instanceof CompleteInfoActivity);
        assertEquals("", ((EditText) complete.findViewById(R.id.et_user_name)).getText().toString());
        // City item 1 and grade item 4 are picked. The test expects area code 021 on the server
        // for u1002 and grade type 5 after logging in again.
        choose(complete, R.id.tv_city_content, 1);
        assertEquals("", ((TextView) complete.findViewById(R.id.tv_grade_content)).getText().toString());
        choose(complete, R.id.tv_grade_content, 4);
        type(complete, R.id.et_user_name, "王小");
        click(complete, R.id.btn_complete);
        waitFor(complete::isFinishing);
        assertEquals("021", server.data.studentBy("uid", "u1002").get("areaCode").getAsString());

        ShadowDialog.reset();
        // The login screen is still open, so tapping its button again logs in the completed
        // student. The new name shows the info reached the server.
        click(login, R.id.btn_login);
        waitFor(() -> "王小".equals(ClUserInfo.getInstance().getName()));
        assertEquals("5", ClUserInfo.getInstance().getGradeType());
    }

    /**
     * Taps the field until its list (loaded from the server) opens, then picks an item.
     */
    private static void choose(Activity activity, int field, int item) throws Exception {
        // An AlertDialog left from an earlier field would end the wait at once, so dialogs are
        // reset first. The click sits inside the wait because taps before the list arrives open
        // nothing.
        ShadowDialog.reset();
        waitFor(() -> {
            click(activity, field);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
    }

    @Test
    public void passwordResetChangesWhatLogsIn() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_forget_password);
        Activity find = next(login);
        type(find, R.id.et_phone_num, "13800000001");
        click(find, R.id.btn_get_captcha);
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        Activity captcha = next(find);
        assertTrue(captcha instanceof InputCaptchaActivity);
        type(captcha, R.id.et_captcha, server.logins.smsCodes.get("13800000001"));
        click(captcha, R.id.btn_next_step);
        waitFor(() -> shadowOf(captcha).peekNextStartedActivity() != null);
        Activity reset = next(captcha);
        assertTrue(reset instanceof InputNewPasswordActivity);
        type(reset, R.id.et_new_password, "abc789");
        type(reset, R.id.et_new_password_confirm, "abc789");
        click(reset, R.id.btn_finish);
        waitFor(() -> reset.findViewById(R.id.ll_password_set_success).getVisibility() == View.VISIBLE);

        // After the reset the old password stays on the login screen and the new one finishes it.
        assertFalse(logIn("20230001", "123456").isFinishing());
        assertTrue(logIn("20230001", "abc789").isFinishing());
    }

    @Test
    public void wrongCaptchaIsRefused() throws Exception {
        // The captcha screen is built directly with only the phone extra. A wrong code raises a
        // toast and starts nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCaptchaActivity.class)
                .putExtra(InputCaptchaActivity.EXTRA_PHONE, "13800000001");
        Activity captcha = Robolectric.buildActivity(InputCaptchaActivity.class, intent).setup().get();
        type(captcha, R.id.et_captcha, "000000");
        click(captcha, R.id.btn_next_step);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(captcha).getNextStartedActivity());
    }

    @Test
    public void adminModeStartsAtTheAdminLoginAndLogsOutBackToIt() throws Exception {
        // adminMode is a static flag, so finally clears it even when an assertion fails, keeping
        // it out of later tests. In this mode the launcher finishes at once and starts the admin
        // login.
        AppConfig.adminMode = true;
        try {
            Activity launcher = launch();
            assertTrue(launcher.isFinishing());
            Activity god = next(launcher);
            assertTrue(god instanceof GodLoginActivity);
            type(god, R.id.edt_god_name, "teacher01");
            type(god, R.id.edt_god_pwd, "admin888");
            type(god, R.id.edt_user_name, "20230001");
            click(god, R.id.btn_login);
            waitFor(god::isFinishing);
            Activity home = next(god);
            assertEquals("李明", ClUserInfo.getInstance().getName());
            assertEquals("s1001", ClUserInfo.getInstance().getStudentId());

            ((IntRouteCallback) ARouter.getInstance().build("/login/logoutService").navigation()).onRoute(1);
            // In admin mode, logout restarts at the admin login and finishes the home screen.
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GodLoginActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(home.isFinishing());
        } finally {
            AppConfig.adminMode = false;
        }
    }

    @Test
    public void logoutReturnsToTheLoginScreenWithTheSavedName() throws Exception {
        // Logout restarts at LoginActivity and logs out the chat client. A fresh login screen
        // built from that intent shows the saved account.
        logIn("20230001", "123456");
        IntRouteCallback logout = (IntRouteCallback) ARouter.getInstance().build("/login/logoutService").navigation();
        logout.onRoute(1);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        Activity again = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        assertEquals("20230001", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void aKickOnTheHomeScreenShowsTheDialogAndReturnsToTheLogin() throws Exception {
        Activity home = next(logIn("20230001", "123456"));
        ShadowDialog.reset();
        // A disconnect with code 1 shows no dialog, while code 206 does. The dialog's yes button
        // returns to login, finishes home and logs out the chat client.
        EMClient.getInstance().notifyDisconnected(1);
        assertFalse(dialogShown());
        EMClient.getInstance().notifyDisconnected(206);
        assertTrue(dialogShown());
        assertTrue(HomeTest.dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("其他设备登录"));
        ShadowDialog.getLatestDialog().findViewById(com.elbevio.cloudlearning.viewtools.R.id.yes).performClick();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void videoPageShowsItsTitle() throws Exception {
        Activity login = launch();
        // The video page is opened by its route with a URL and a title, and back finishes it.
        com.elbevio.cloudlearning.bcmpt.route.RouteManager.build("/login/video")
                .withString(VideoActivity.VIDEO_URL, AppConfig.serverUrl + "video/1.mp4")
                .withString(VideoActivity.VIDEO_TITLE, "分数的意义")
                .navigation(login);
        Activity video = next(login);
        assertEquals("分数的意义", ((TextView) video.findViewById(R.id.tv_video_title)).getText().toString());
        click(video, R.id.iv_back);
        assertTrue(video.isFinishing());
    }

    @Test
    public void downloadSdkFetchesBothHotUpdatePackages() throws Exception {
        logIn("20230001", "123456");
        Activity login = launch();
        // The download page is reached by route. Its tap fetches the packages and raises a toast
        // when done. It stores under sp_login_xes and tiku_html_url the folder that must then hold
        // mobile_webview/index.html.
        com.elbevio.cloudlearning.bcmpt.route.RouteManager.build("/login/downloadSdk").navigation(login);
        Activity download = next(login);
        ShadowToast.reset();
        click(download, R.id.download_sdk_js);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        String html = (String) com.elbevio.cloudlearning.bcmpt.util.DeviceUtils.getSharedPreference(download, "sp_login_xes", "tiku_html_url", String.class, "");
        assertTrue(new File(html, "mobile_webview/index.html").exists());
    }
}
