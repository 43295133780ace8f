/*
 * Relays payment outcomes, keyed by the game's order number, to every added listener in the order
 * added; success also carries the SDK's order number.
 */
package com.galtalix.platform.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayEvent {
	private static final List<PayListener> listeners = new CopyOnWriteArrayList<PayListener>();

	public interface PayListener {
		void onPaySuccess(String gameOrderNO, String sdkOrderNO);

		void onPayError(String gameOrderNO, String error);
	}

	public static void add(PayListener listener) {
		listeners.add(listener);
	}

	/**
	 * Listeners run on the caller's thread one after another; one that throws stops the rest.
	 */
	public static void onPaySuccess(String gameOrderNO, String sdkOrderNO) {
		for (PayListener listener : listeners) {
			listener.onPaySuccess(gameOrderNO, sdkOrderNO);
		}
	}

	public static void onPayError(String gameOrderNO, String error) {
		for (PayListener listener : listeners) {
			listener.onPayError(gameOrderNO, error);
		}
	}
}
