/*
 * Lazily creates one holder of the private fc_preferences store per process.
 */
package com.galtalix.platform.overseasfc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	private static PreferenceUtils instance;
	private final SharedPreferences preferences;

	private PreferenceUtils(Context context) {
		preferences = context.getSharedPreferences("fc_preferences", Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceUtils instance(Context context) {
		if (instance == null) {
			// The application context is kept, not the caller's, so the singleton holds no
			// activity; later calls ignore their context.
			instance = new PreferenceUtils(context.getApplicationContext());
		}
		return instance;
	}
}
