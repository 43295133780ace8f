/*
 * Forwards guest-login results to a single listener; with none set, both calls do nothing.
 */
package com.galtalix.platform.overseasfc.event;

import com.galtalix.platform.overseasfc.FCCallbackListener;

/**
 * Hands the login screen's guest login to the one listener that OverseasFCConnection sets.
 */
public class FCLoginEvent {
	private static LoginEventListener listener;

	public interface LoginEventListener extends FCCallbackListener.LoginCallback {
	}

	public static void setListener(LoginEventListener loginEventListener) {
		// Replaces any earlier listener; passing null turns the events off.
		listener = loginEventListener;
	}

	/**
	 * Runs the listener on the caller's thread.
	 */
	public static void onLoginSuccess(String uin, String sessionId, String userName) {
		if (listener != null) {
			listener.onSuccess(uin, sessionId, userName);
		}
	}

	public static void onLoginError(String msg) {
		if (listener != null) {
			listener.onError(msg);
		}
	}
}
