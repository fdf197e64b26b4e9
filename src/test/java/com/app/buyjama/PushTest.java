/*
 * Robolectric tests of push handling. The first test checks that the stubbed instance token is
 * saved under DEVICE_ID and reaches the server's first user after logIn. The second checks that a
 * data message handed to FCMNotificationService posts a notification with its title and text,
 * which opens LoginActivity when logged out and HomeActivity once logged in. push starts the
 * service and reads notification 0, and opens names the activity that notification's content
 * intent targets.
 */
package com.app.buyjama;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Notifications.FCMNotificationService;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    @Test
    public void tokenRefreshStoresTheDeviceIdSentAtLogIn() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // This holds only if the app stored exactly this token. A missing entry yields the empty
        // default, so it fails the check rather than throwing.
        assertEquals(token, PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication())
                .getString(Pref.DEVICE_ID, ""));
        logIn();
        assertTrue(server.users.get(0).get("devices").toString().contains(token));
    }

    /** Hands a data message to the app's messaging service as the push host does. */
    static Notification push(String type, String title) {
        Intent message = new Intent().putExtra("type", type).putExtra("title", title).putExtra("message", "Tap to see more");
        Robolectric.buildService(FCMNotificationService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This finds only a notification posted with id 0 and no tag. A later notify with the same
        // id replaces it, so after several pushes only the latest is seen.
        return shadowOf(manager).getNotification(0);
    }

    static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void pushShowsANotificationOpeningLoginOrHome() {
        Notification offer = push("offer", "Weekend sale");
        assertEquals("Weekend sale", offer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to see more", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LoginActivity.class.getName(), opens(offer));

        logIn();
        // The same offer push now opens HomeActivity, so the target depends on whether a user is
        // logged in when the push arrives.
        assertEquals(HomeActivity.class.getName(), opens(push("offer", "Weekend sale")));
        // an order, product or wallet push shows its own notification, opening Home too
        Notification order = push(Constants.NOTIFICATION_TYPE_ORDER, "Order shipped");
        assertEquals("Order shipped", order.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(HomeActivity.class.getName(), opens(order));
    }
}
