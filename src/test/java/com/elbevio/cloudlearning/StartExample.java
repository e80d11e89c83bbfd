/*
 * Runs the app under Robolectric with native graphics as a manual look at its start. start gets
 * the first screen, or the one it hands on to, and passes it to show. show prints the visible
 * texts through the recursive printTexts and paints the decor view through draw. When the account
 * property is set, the login is driven and the next activity is shown the same way.
 */
package com.elbevio.cloudlearning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevio.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the device and the stand-in server the backend. It creates the
 * application from the manifest, starts the launcher activity, prints the texts on its screen
 * and draws it to target/start-screen.png. With -Daccount=... -Dpassword=... it then types them
 * in, taps 登录 and shows the screen that follows (target/start-screen-2.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = launch();
        if (activity.isFinishing()) {
            // with AppConfig.adminMode the launcher hands on to the admin login
            activity = next(activity);
        }
        // The first screen is rendered before any typing, so this image shows it empty.
        show(activity, new File("target/start-screen.png"));
        String account = System.getProperty("account");
        if (account != null) {
            ((EditText) activity.findViewById(R.id.et_account)).setText(account);
            ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            activity.findViewById(R.id.btn_login).performClick();
            final Activity login = activity;
            // A login either finishes the screen or explains itself with a toast, and waiting for
            // either also ends the wait when the login fails.
            waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(login).getNextStartedActivity();
            // Null when the login started nothing; then only the toast has been printed.
            if (next != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                // The started class is loaded by name and built with the same intent, as the
                // device would start it.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(cls, next).setup().get(), new File("target/start-screen-2.png"));
            }
        }
    }

    static void show(Activity activity, File png) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        draw(root, png);
    }

    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so blank input fields still print what they
            // ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void draw(View root, File file) throws Exception {
        // Each side is at least 1 because createBitmap rejects a zero size, which a view that was
        // never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent folders are made first, since FileOutputStream does not create them.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: " + file.getAbsolutePath());
    }
}
