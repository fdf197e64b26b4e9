/*
 * Saves the Firebase messaging token in the default shared preferences under DEVICE_ID each time
 * Firebase reports a refresh, so other code can read the current token from there.
 */
package com.app.buyjama.Notifications;

import android.content.SharedPreferences;

import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMNotificationManager extends FirebaseInstanceIdService {
    public static String TAG = "FCM";
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    @Override
    public void onTokenRefresh() {
        preferences_default = PreferenceManager.get_def_sharedpreference(this.getApplicationContext());
        editor_default = preferences_default.edit();

        // The refresh callback carries no token, so the current one is fetched from the
        // FirebaseInstanceId singleton.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logs.print(TAG, "===================FCM Token refreshed==================");

        //save token
        editor_default.putString(Pref.DEVICE_ID, refreshedToken);
        // commit writes synchronously, so the token is stored before the method returns.
        editor_default.commit();
    }
}
