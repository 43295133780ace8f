package com.galtalix.platform.overseasfc.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

/**
 * The core's progress dialog calls, plus the device id and toasts; all may come from any thread.
 */
public class AndroidUtils extends com.galtalix.platform.core.utils.AndroidUtils {
	private static final AndroidUtils instance = new AndroidUtils();

	public static AndroidUtils instance() {
		return instance;
	}

	/** The device's ANDROID_ID, which may be null or empty. */
	public String fetchUdid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void showToast(final Activity activity, final String message, final int duration) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, duration).show();
			}
		});
	}
}
