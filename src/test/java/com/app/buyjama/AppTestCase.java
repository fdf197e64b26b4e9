package com.app.buyjama;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Notifications.FCMNotificationManager;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import storestub.StoreServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: the store stand-in on 127.0.0.1 with Urls.BASE_URL pointed at it,
 * and the looper work that lets the app's requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String SEED_EMAIL = "nimal@example.com";
    public static final String SEED_PASSWORD = "secret123";

    protected StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = StoreServer.start();
        Urls.BASE_URL = server.baseUrl();
        // The push host hands the app its token at install.
        Robolectric.buildService(FCMNotificationManager.class).create().startCommand(0, 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs the store's seed user in through the login screen, as a person would. */
    public static void logIn() {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.username_edit_txt)).setText(SEED_EMAIL);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(SEED_PASSWORD);
        login.findViewById(R.id.signInClick).performClick();
        waitFor(() -> prefs().getBoolean(Pref.IS_LOGIN, false));
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.get_sharedpreference(RuntimeEnvironment.getApplication());
    }

    /** The texts of the visible views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
