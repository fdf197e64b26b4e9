/*
 * Gives the private preferences file named BuyJama or the default preferences; they are separate
 * stores, so values written to one are absent from the other.
 */
package com.app.buyjama.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

	public static SharedPreferences get_sharedpreference(Context mcontext) {

		return mcontext.getSharedPreferences("BuyJama", Context.MODE_PRIVATE);

	}
	
	public static SharedPreferences get_def_sharedpreference(Context mcontext) {
		
		return android.preference.PreferenceManager
				.getDefaultSharedPreferences(mcontext);

	}
}
