// Stand-in for Play billing (not the real service): a purchase from its JSON and signature.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String json, signature;
	private final JSONObject data;

	/**
	 * Takes no item type, unlike the sample's Purchase(itemType, json, signature).
	 */
	public Purchase(String json, String signature) throws JSONException {
		this.json = json;
		this.signature = signature;
		data = new JSONObject(json);
	}

	public String getOrderId() {
		return data.optString("orderId");
	}

	public String getSku() {
		return data.optString("productId");
	}

	public String getDeveloperPayload() {
		return data.optString("developerPayload");
	}

	public String getSignature() {
		return signature;
	}

	public String getOriginalJson() {
		return json;
	}

	public String toString() {
		return "Purchase: " + json;
	}
}
