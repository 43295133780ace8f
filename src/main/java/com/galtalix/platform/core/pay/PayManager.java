/*
 * Reports a finished purchase to the platform server, posting the player's user id from
 * UserSession with the order numbers, product and channel, and only logs the server's answer.
 */
package com.galtalix.platform.core.pay;

import android.app.Activity;
import android.util.Log;

import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.overseasfc.web.HttpConnection;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayManager {
	private static final String TAG = "PayManager";
	private static final PayManager instance = new PayManager();

	public static PayManager instance(Activity activity) {
		return instance;
	}

	/**
	 * Posts a paid order to the platform server off the UI thread, so that it credits the game.
	 */
	public void rechargeOrder(PayInfo payInfo, int channelId, String ext) {
		// Values are read now, on the caller's thread; a user id or sdkOrderNO not yet set goes
		// out as an empty value, since HttpConnection sends null as empty.
		final List<NameValuePair> pairs = Arrays.<NameValuePair>asList(
				new BasicNameValuePair("userId", UserSession.instance().getUserId()),
				new BasicNameValuePair("gameOrderNO", payInfo.getGameOrderNO()),
				new BasicNameValuePair("sdkOrderNO", payInfo.getSdkOrderNO()),
				new BasicNameValuePair("productId", payInfo.getProductId()),
				new BasicNameValuePair("channelId", String.valueOf(channelId)),
				new BasicNameValuePair("ext", ext));
		new Thread() {
			public void run() {
				try {
					// The caller gets no result; the response body is only logged.
					Log.i(TAG, "recharge order: " + HttpConnection.syncConnect(CommonData.url + "/game/appcenter/recharge", pairs));
				} catch (IOException e) {
					Log.e(TAG, "recharge order failed", e);
				}
			}
		}.start();
	}
}
