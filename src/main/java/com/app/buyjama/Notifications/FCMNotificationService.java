/*
 * Turns incoming Firebase data messages into a system notification. onMessageReceived reads the
 * login flag and the payload's type, title, message and optional data, then calls notify_user.
 * notify_user builds a high-priority notification whose tap opens the screen that
 * get_screen_from_tag picks from that flag. The flag and message fields live in instance fields
 * shared by these steps, so get_screen_from_tag relies on onMessageReceived having set the flag
 * first. New tokens go to the default preferences under DEVICE_ID, while the login flag comes from
 * the other preferences file.
 */
package com.app.buyjama.Notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMNotificationService extends FirebaseMessagingService {
    public static String TAG = "FCM_Service";

    Intent intent;
    /**
     * Scratch state reused across messages: product_id and order_id keep their defaults, and
     * data_str keeps the previous message's value when a payload lacks a data key.
     */
    String title, message, type = "", product_id = "", order_id = "", data_str = "";
    /**
     * Applied only on Android O and later, where setChannelId replaces the id default that the
     * builder was constructed with.
     */
    public static final String CHANNEL_ID = "buyjama_channel";
    CharSequence CHANNEL_NAME = "Buyjama";
    SharedPreferences preferences, preferences_default;
    SharedPreferences.Editor editor, editor_default;
    boolean is_user_login = false;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logs.print(TAG, message.getNotification() + "*******************************-------------notification received--------------*****************************" + message.getData());

        preferences = PreferenceManager.get_sharedpreference(getApplicationContext());
        editor = preferences.edit();
        // Read again for every message, so the tap target follows the current login state.
        is_user_login = preferences.getBoolean(Pref.IS_LOGIN, false);

        if (message != null) {
            try {

                Map<String, String> data = message.getData();

                // The type, title and message keys are required: a missing one makes get return
                // null and toString throw, the catch below logs it, and no notification is shown.
                type = data.get("type").toString();
                Logs.print(TAG, "===============notification type is=================" + type);

                title = data.get("title").toString();
                this.message = data.get("message").toString();
                if (data.containsKey("data")) {
                    data_str = data.get("data").toString();
                }

                // this.message is the string field; the RemoteMessage parameter shadows that name
                // inside this method.
                notify_user(getApplicationContext(), title, this.message, type);

            } catch (Exception e) {
                Logs.print(TAG, "==============exception in handling push====================" + e);
            }
        }
    }

    private void notify_user(Context context, String title, String message, final String type) {
        Logs.print(TAG, "====================notify==============================");
        // Also assigns the shared intent field, since get_screen_from_tag stores its result there
        // before returning it.
        intent = get_screen_from_tag(context, type);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so tapping the notification
        // launches the screen a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        try {
            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, "default");
            // Title and text are parsed as HTML, so markup such as <b>Sale</b> in the payload is
            // shown styled rather than as tags.
            mNotifyBuilder.setContentTitle(Html.fromHtml(title));
            mNotifyBuilder.setContentText(Html.fromHtml(message));
            mNotifyBuilder.setAutoCancel(true).setSound(notificationSoundURI);
            mNotifyBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mNotifyBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mNotifyBuilder.setContentIntent(pendingIntent);
            // The expanded view is given the plain message string, with no HTML parsing applied.
            mNotifyBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            // Both branches set the same small icon; only Lollipop and later also get the launcher
            // image as a large icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mNotifyBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            } else {
                mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Android O and later require a channel; creating a channel whose id already exists
            // does not add a second one, so repeating this for each message is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotifyBuilder.setChannelId(CHANNEL_ID);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            // Every notification uses id 0, so each new one replaces the one before it instead of
            // stacking.
            mNotificationManager.notify(0, mNotifyBuilder.build());
        } catch (Exception e) {
            Logs.print("======exception=====", "=========in  notifictaion================" + e);
        }
    }

    /**
     * Logged-out users always get LoginActivity, logged-in users HomeActivity, whatever the type
     * (wallet, product, order or other).
     */
    public Intent get_screen_from_tag(final Context context, final String type) {
        // Reads the is_user_login field that onMessageReceived sets; if this is called before
        // that, the field is still false and LoginActivity is chosen.
        if (is_user_login) {
            intent = new Intent(context, HomeActivity.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        return intent;
    }


    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        // Uses the same key and the same default preferences as FCMNotificationManager, not the
        // file that holds the login flag.
        preferences_default = PreferenceManager.get_def_sharedpreference(this.getApplicationContext());
        editor_default = preferences_default.edit();

        Logs.print(TAG, "===================New FCM Token received==================");

        //save token
        editor_default.putString(Pref.DEVICE_ID, token);
        // commit writes synchronously, so the new token is stored before the callback returns.
        editor_default.commit();
    }
}
