/*
 * Tells every added listener, on the caller's thread, that a logout succeeded; a listener added
 * twice is told twice.
 */
package com.galtalix.platform.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogoutEvent {
	private static final List<LogoutListener> listeners = new CopyOnWriteArrayList<LogoutListener>();

	public interface LogoutListener {
		void onLogoutSuccess();
	}

	public static void add(LogoutListener listener) {
		listeners.add(listener);
	}

	public static void onLogoutSuccess() {
		for (LogoutListener listener : listeners) {
			listener.onLogoutSuccess();
		}
	}
}
