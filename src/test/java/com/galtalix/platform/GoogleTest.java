/*
 * Checks Google sign-in, binding and purchases by answering the sign-in and buy screens itself.
 * After the SDK starts each screen, the test hands a result intent to connection.onActivityResult
 * with request code SIGN_IN or BUY. The outcome is then read from the events GameTest records and
 * from the server's accounts and orders. Purchases go through the IabHelper in stubs, so only the
 * buy answer given here creates a purchase.
 */
package com.galtalix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galtalix.platform.core.FCManager;
import com.galtalix.platform.core.pay.PayInfo;
import com.galtalix.platform.overseasfc.OverseasFCConnection;
import com.galtalix.platform.overseasfc.R;

import org.junit.Test;

public class GoogleTest extends GameTest {
	private static final int SIGN_IN = 10003;
	/**
	 * Must equal IabHelper.RC_PURCHASE, because handleActivityResult ignores every other request
	 * code.
	 */
	private static final int BUY = 10001;

	@Test
	public void googleLoginThenLogout() throws Exception {
		loginScreen().findViewById(R.id.Google_Login).performClick();
		assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started().getAction());
		connection.onActivityResult(game, SIGN_IN, Activity.RESULT_OK, googleAccount("Gina"));
		assertEquals("login:10001:17", await("login:"));
		memberCenter();
		FCManager.logout(game, "");
		await("logout");
		events.clear();
		// Opening the login screen again must record no event, so logout has to clear the
		// logged-in state that otherwise yields loginError:isLogined.
		loginScreen();
		assertTrue(events.isEmpty());
	}

	@Test
	public void bindGoogleLinksAccountToGuest() throws Exception {
		String userId = guestLogin();
		memberCenter().findViewById(R.id.Google_Bind).performClick();
		connection.onActivityResult(game, SIGN_IN, Activity.RESULT_OK, googleAccount("Gus"));
		assertEquals("bind:Gus", await("bind"));
		assertEquals(userId, server.accounts.get("17:Gus"));
	}

	@Test
	public void cancelledBindReachesBindEventAndNextSignInIsALogin() throws Exception {
		guestLogin();
		memberCenter().findViewById(R.id.Google_Bind).performClick();
		connection.onActivityResult(game, SIGN_IN, Activity.RESULT_CANCELED, new Intent());
		// The guest login has ext 0, and the cancelled Google result ends the bind with bindCancel
		// rather than any login event.
		assertEquals("[login:10001:0, bindCancel]", events.toString());
		// A sign-in started through googleconnection after the cancel must log in a new user,
		// 10002, instead of being taken as the earlier bind.
		OverseasFCConnection.googleconnection.login(game);
		connection.onActivityResult(game, SIGN_IN, Activity.RESULT_OK, googleAccount("Gail"));
		assertEquals("login:10002:17", await("login:10002"));
	}

	/** Starts a payment and returns the order that the buy screen was opened for. */
	private String pay(String order) {
		OverseasFCConnection.googleconnection.pay(game, new PayInfo(order, "gem"));
		Intent buy = started();
		// Null means no buy screen was started, as happens while an earlier payment is still
		// unanswered.
		return buy == null ? null : buy.getStringExtra("developerPayload");
	}

	@Test
	public void payRechargesOrderOnceAndCancelChargesNothing() throws Exception {
		guestLogin();
		assertEquals("order-1", pay("order-1"));
		// While order-1's buy screen has no answer, a second pay starts nothing and reports
		// payError with payment not finish.
		assertNull(pay("order-2"));
		assertEquals("payError:order-2:payment not finish", await("payError"));
		connection.onActivityResult(game, BUY, Activity.RESULT_OK, new Intent()
				.putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"GPA.1\",\"productId\":\"gem\",\"developerPayload\":\"order-1\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "sig-1"));
		assertEquals("pay:order-1:GPA.1", await("pay:"));
		// The order reaches the server asynchronously, so this polls up to 500 times, 10 ms apart,
		// before reading it.
		for (int i = 0; i < 500 && server.orders.isEmpty(); i++) {
			Thread.sleep(10);
		}
		assertEquals("GPA.1", server.orders.get(0).get("sdkOrderNO"));
		// The order's ext must carry the purchase signature sig-1 given in the buy answer.
		assertTrue(server.orders.get(0).get("ext").contains("sig-1"));
		events.clear();
		assertEquals("order-3", pay("order-3"));
		connection.onActivityResult(game, BUY, Activity.RESULT_CANCELED, new Intent());
		assertEquals("order-4", pay("order-4"));
		connection.onActivityResult(game, BUY, Activity.RESULT_CANCELED, new Intent());
		// Cancelled buy screens must record no event and add no server order, so the count stays
		// at the single GPA.1 order.
		assertEquals("[]", events.toString());
		assertEquals(1, server.orders.size());
	}
}
