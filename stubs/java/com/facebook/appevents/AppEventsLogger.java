// Stand-in for the Facebook SDK (not the real SDK): no-op.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
