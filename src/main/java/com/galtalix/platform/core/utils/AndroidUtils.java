/*
 * Runs all dialog work on the activity's UI thread, so a worker can show a spinner before a slow
 * task and close it after.
 */
package com.galtalix.platform.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * One progress dialog at a time; both calls may come from any thread.
 */
public class AndroidUtils {
	private static final AndroidUtils instance = new AndroidUtils();
	/**
	 * Static and shared by every activity; only touched inside the posted runnables, which run on
	 * the UI thread.
	 */
	private static ProgressDialog progressDialog;

	public static AndroidUtils instance() {
		return instance;
	}

	/** Cancelling the dialog interrupts thread, when one is given. */
	public static void showProgress(final Activity activity, final String title, final String message,
			final boolean indeterminate, final boolean cancelable, final Thread thread) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Already on the UI thread here, so closeProgress runs its work at once and the
				// previous dialog is dismissed before the new one takes the field.
				closeProgress(activity);
				progressDialog = ProgressDialog.show(activity, title, message, indeterminate, cancelable,
						new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								// Without a thread, cancelling just closes the dialog.
								if (thread != null) {
									thread.interrupt();
								}
							}
						});
			}
		});
	}

	public static void closeProgress(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}
}
