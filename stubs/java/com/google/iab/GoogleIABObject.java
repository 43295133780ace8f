// Stand-in for Play billing (not the real service): binds the billing helper to an activity.
package com.google.iab;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;

import java.util.List;

public class GoogleIABObject {
	public IabHelper mHelper = new IabHelper();
	private final Activity activity;

	public GoogleIABObject(Activity activity, String base64PublicKey, List<String> moreSkus,
			IabHelper.OnIabSetupFinishedListener listener) {
		this.activity = activity;
		mHelper.startSetup(listener);
	}

	public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
		mHelper.queryInventoryAsync(listener);
	}

	public void launchPurchaseFlow(String sku, IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
		mHelper.launchPurchaseFlow(activity, sku, listener, payload);
	}

	public void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
		mHelper.consumeAsync(purchase, listener);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}
}
