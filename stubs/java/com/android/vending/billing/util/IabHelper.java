// Stand-in for Play billing (not the real service): only the buy screen's answer makes a purchase.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public static final int RC_PURCHASE = 10001;
	private static final Map<String, Purchase> owned = new HashMap<>();
	private OnIabPurchaseFinishedListener purchaseListener;

	// Posted: callers expect the answer after their billing object is stored.
	public void startSetup(OnIabSetupFinishedListener listener) {
		new Handler(Looper.getMainLooper()).post(
				() -> listener.onIabSetupFinished(new IabResult(0, "Setup")));
	}

	/**
	 * Answers at once on the calling thread, unlike the sample IabHelper, which queries on a
	 * background thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory"), new Inventory(owned));
	}

	public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener,
			String payload) {
		purchaseListener = listener;
		Intent intent = new Intent("com.android.vending.billing.PURCHASE");
		intent.putExtra("sku", sku);
		intent.putExtra("developerPayload", payload);
		activity.startActivityForResult(intent, RC_PURCHASE);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_PURCHASE)
			return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
		Purchase purchase = null;
		IabResult result = resultCode == Activity.RESULT_CANCELED ? new IabResult(-1005, "User canceled.")
				: new IabResult(-1006, "No purchase data.");
		// Accepts any non-null signature; the sample helper verifies it against the app's public
		// key.
		if (resultCode == Activity.RESULT_OK && json != null && signature != null) {
			try {
				purchase = new Purchase(json, signature);
				owned.put(purchase.getSku(), purchase);
				result = new IabResult(0, "Success");
			} catch (JSONException e) {
				result = new IabResult(-1002, "Bad purchase data.");
			}
		}
		if (listener != null)
			listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	/**
	 * Consumes synchronously, where the sample helper works on a background thread.
	 */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		owned.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(0, "Consumed"));
	}
}
