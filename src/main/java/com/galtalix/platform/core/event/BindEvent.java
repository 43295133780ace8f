/*
 * Broadcasts bind outcomes to every listener added, in the order added; the class offers only add,
 * so a listener stays for the life of the process.
 */
package com.galtalix.platform.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BindEvent {
	/**
	 * Copy-on-write, so iteration needs no lock and a listener added mid-broadcast misses that
	 * round.
	 */
	private static final List<BindListener> listeners = new CopyOnWriteArrayList<BindListener>();

	public interface BindListener {
		void onBindSuccess(String userName);

		void onBindError(String error);

		void onBindCancle();
	}

	public static void add(BindListener listener) {
		listeners.add(listener);
	}

	public static void onBindSuccess(String userName) {
		for (BindListener listener : listeners) {
			listener.onBindSuccess(userName);
		}
	}

	public static void onBindError(String error) {
		for (BindListener listener : listeners) {
			listener.onBindError(error);
		}
	}

	public static void onBindCancle() {
		for (BindListener listener : listeners) {
			listener.onBindCancle();
		}
	}
}
