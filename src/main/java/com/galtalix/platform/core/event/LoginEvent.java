/*
 * Fans login results out to the added listeners in the order they were added, each called on the
 * thread that raised the event.
 */
package com.galtalix.platform.core.event;

import com.galtalix.platform.core.user.LoginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginEvent {
	/**
	 * Broadcasts iterate a snapshot, so adding a listener during one neither throws nor reaches
	 * that round.
	 */
	private static final List<LoginListener> listeners = new CopyOnWriteArrayList<LoginListener>();

	public interface LoginListener {
		void onLoginSuccess(LoginInfo loginInfo);

		void onLoginError(String error);

		void onLoginCancle();
	}

	/**
	 * Adding the same listener twice makes it receive each event twice.
	 */
	public static void add(LoginListener listener) {
		listeners.add(listener);
	}

	public static void onLoginSuccess(LoginInfo loginInfo) {
		for (LoginListener listener : listeners) {
			listener.onLoginSuccess(loginInfo);
		}
	}

	public static void onLoginError(String error) {
		for (LoginListener listener : listeners) {
			listener.onLoginError(error);
		}
	}

	public static void onLoginCancle() {
		for (LoginListener listener : listeners) {
			listener.onLoginCancle();
		}
	}
}
