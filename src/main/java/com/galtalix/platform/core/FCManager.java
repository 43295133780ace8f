package com.galtalix.platform.core;

import android.app.Activity;
import android.content.Intent;

import com.galtalix.platform.core.connection.PlatformConnection;

/**
 * Entry point of the SDK: a game inits one platform connection here and calls it afterwards.
 */
public class FCManager {
	/** 0 for landscape, any other value for portrait. */
	public static int screenOrientation = 0;
	private static PlatformConnection connection;

	public static void init(Activity activity, PlatformConnection platformConnection,
			PlatformConnection.ConnInitCallback callback) {
		connection = platformConnection;
		connection.init(activity, callback);
	}

	public static void logout(Activity activity, String reason) {
		connection.logout(activity);
	}

	/**
	 * Opens url in the SDK's WebView screen, with JavaScript on or off, and links followed inside
	 * the screen or handed to the browser.
	 */
	public static void WebView(Activity activity, String url, boolean javaScript, boolean inApp) {
		Intent intent = new Intent(activity, FCWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("javaScript", javaScript);
		intent.putExtra("inApp", inApp);
		activity.startActivity(intent);
	}
}
