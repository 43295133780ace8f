/*
 * Share outcomes from FacebookService reach every added listener through these broadcasts,
 * including the friends-list fetch, which reports success once the list is stored on its
 * FCShareInfo.
 */
package com.galtalix.platform.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareEvent {
	/**
	 * Copy-on-write, so listeners may be added while a broadcast runs.
	 */
	private static final List<ShareListener> listeners = new CopyOnWriteArrayList<ShareListener>();

	public interface ShareListener {
		void onShareSuccess();

		void onShareError(String error);

		void onShareCancle();
	}

	public static void add(ShareListener listener) {
		listeners.add(listener);
	}

	public static void onShareSuccess() {
		for (ShareListener listener : listeners) {
			listener.onShareSuccess();
		}
	}

	public static void onShareError(String error) {
		for (ShareListener listener : listeners) {
			listener.onShareError(error);
		}
	}

	public static void onShareCancle() {
		for (ShareListener listener : listeners) {
			listener.onShareCancle();
		}
	}
}
