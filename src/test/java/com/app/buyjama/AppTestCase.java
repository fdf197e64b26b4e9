package com.app.buyjama;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import storestub.StoreServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: the store stand-in on 127.0.0.1 with Urls.BASE_URL pointed at it,
 * the looper work that lets the app's requests come back, and the small helpers the tests share.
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
        type(login, R.id.username_edit_txt, SEED_EMAIL);
        type(login, R.id.password_edit_text, SEED_PASSWORD);
        click(login, R.id.signInClick);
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

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The error shown by a TextInputLayout. */
    public static String error(Activity screen, int layout) {
        return String.valueOf(((TextInputLayout) screen.findViewById(layout)).getError());
    }

    /** A click, then the looper run so ButterKnife's debounce lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The items of the list's adapter, 0 if it has none yet. */
    public static int count(Activity screen, int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at position, once laid out. */
    public static View row(Activity screen, int list, int position) {
        RecyclerView view = screen.findViewById(list);
        waitFor(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest activity start taken off the queue, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the newest activity start is of this screen; takes it and drops the older ones. */
    public static Intent started(Class<?> screen) {
        waitFor(() -> {
            Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return last != null && last.getComponent() != null && last.getComponent().getClassName().equals(screen.getName());
        });
        Intent last = next();
        while (next() != null) {
            // older starts
        }
        return last;
    }

    /** The newest alert still showing, leaving out the progress dialog (an AlertDialog too); null if none. */
    public static AlertDialog alertDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The message of alertDialog(), or null. */
    public static String alert() {
        AlertDialog alert = alertDialog();
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    /** Presses a button of alertDialog(), then runs the looper. */
    public static void answer(int button) {
        alertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
