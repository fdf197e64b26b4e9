/*
 * Reports whether wifi or mobile data is connected or connecting, by reading the state of each
 * network type from the system connectivity service.
 */
package com.app.buyjama.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnection {
	 public static boolean isConnectionAvailable(Context context)
    {
        ConnectivityManager connec =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Devices without a mobile radio (or without wifi) return no info for that network type
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null state never equals CONNECTED or CONNECTING, so a missing radio just counts as
        // offline.
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;

        // Check for network connections
        return wifiState == NetworkInfo.State.CONNECTED ||
                wifiState == NetworkInfo.State.CONNECTING ||
                mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING;
    }

}
