/*
 * Sends messages to the Android error log only while IS_DEBUG is true.
 */
package com.app.buyjama.Utility;

import android.util.Log;

public class Logs {

    public static boolean IS_DEBUG = false;

    public static void print(String tag, String message)
    {
        if(IS_DEBUG)
        {
            Log.e(tag,message);
        }
    }
}
