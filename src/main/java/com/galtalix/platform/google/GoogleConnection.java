/*
 * Connects the platform layer to Google Sign-In and Google Play in-app billing. init builds a
 * shared GoogleApiClient that asks for email, id and ID token. login and bind open the sign-in
 * activity, and onActivityResult passes the result to handleSignInResult, which checks the account
 * through loginVerify on a background thread and fires login or bind events. pay starts a chain of
 * billing callbacks (setup, inventory query, purchase flow, consumption), which ends in an order
 * recharge and a pay-success event. Much of the state is static and shared, and init must run
 * before the other calls, since they use the client, key and activity it stores.
 */
package com.galtalix.platform.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.util.IabBroadcastReceiver;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.galtalix.platform.core.connection.PlatformConnection;
import com.galtalix.platform.core.event.BindEvent;
import com.galtalix.platform.core.event.LoginEvent;
import com.galtalix.platform.core.event.LogoutEvent;
import com.galtalix.platform.core.event.PayEvent;
import com.galtalix.platform.core.pay.PayInfo;
import com.galtalix.platform.core.pay.PayManager;
import com.galtalix.platform.core.user.LoginInfo;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.AndroidUtils;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.core.utils.JSONUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.iab.GoogleIABObject;

import org.json.JSONObject;

/**
 * Also acts as the client's connection-callbacks and connection-failure listener, and those
 * callbacks only log.
 */
public class GoogleConnection extends PlatformConnection implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private final String TAG = "GoogleConnectionNew";

	private ProgressDialog mProgressDialog;
	/**
	 * Null until init; onStart connects it and onStop disconnects it, following the activity
	 * lifecycle.
	 */
	private static GoogleApiClient mGoogleApiClient;
	/**
	 * Set by bind, then read and cleared in onActivityResult when the sign-in result arrives, so
	 * that result is reported as a bind rather than a login.
	 */
	private static boolean isBinding;
	private static String key;
	/**
	 * Separates sign-in results from billing results in onActivityResult; any other request code
	 * goes to the billing helper.
	 */
	private static int RC_SIGN_IN = 10003;
	/**
	 * Becomes true only after login verification succeeds, and false once a sign-out result
	 * arrives.
	 */
	public static boolean isLogined;
	/**
	 * Activity from init: it launches sign-in, is passed to loginVerify, has its progress closed
	 * on resume, and is used for recharge when its class name matches.
	 */
	private static Activity mCurrActivity;

	/**
	 * State of the current payment, overwritten by each accepted pay call and read by the billing
	 * listeners below.
	 */
	private static PayInfo mCurrPayInfo;
	private static boolean isPaying;
	private static Activity gameActivity;
	private static GoogleIABObject mGoogleIAB;
	private static String mCurrProductId;

	IabBroadcastReceiver mIabBroadcastReceiver;
	/**
	 * Activity given to pay; the purchase-update receiver is registered on it, and it is used for
	 * recharge in the non-matching case.
	 */
	private static Activity mPayActivity;

	@Override
	public void init(final Activity activity, final ConnInitCallback callback) {
		mCurrActivity = activity;
		mCurrActivity.setFinishOnTouchOutside(false);
		setId(17);

		// The first entry becomes the billing key that pay hands to GoogleIABObject; the second is
		// the client id passed to requestIdToken, so the account carries an ID token for
		// loginVerify.
		final String[] param = getSdkParams(2);
		key = param[0];
		String id = param[1];

		CommonData.sdkVersion = "3.0";
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
				GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
				.requestId().requestIdToken(id).build();
		// Built but not connected here; connection waits for onStart.
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

		// Success is reported at once, without waiting for the client to connect.
		callback.onSuccess();
	}

	@Override
	public void login(Activity activity) {
		Log.d(TAG, "start google login");
		signIn();
	}

	@Override
	public void logout(Activity activity) {

		// Returns a Pending Result object containing the sign out status.
		Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
				new ResultCallback<Status>() {

					@Override
					public void onResult(Status status) {
						// The status is not checked, so the flag and the logout event follow any
						// sign-out result.
						isLogined = false;
						LogoutEvent.onLogoutSuccess();
					}
				});
	}

	@Override
	public void bind(Activity activity) {
		isBinding = true;
		signIn();
	}

	private void signIn() {
		// If building or launching the intent throws, it is only logged and no login or bind event
		// fires.
		try {
			Intent signInIntent = Auth.GoogleSignInApi
					.getSignInIntent(mGoogleApiClient);
			mCurrActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * binding is the flag value captured before onActivityResult cleared it. A successful result
	 * with an account is verified off the calling thread with channel id 17; if the account is
	 * null, nothing is reported.
	 */
	private void handleSignInResult(GoogleSignInResult result, final boolean binding) {

		Log.d(TAG, "handleSignInResult:" + result.isSuccess());
		if (result.isSuccess()) {

			Log.d(TAG, "成功");
			// Signed in successfully, show authenticated UI.
			final GoogleSignInAccount acct = result.getSignInAccount();

			if (acct != null) {
				Log.d(TAG, "用户名是:" + acct.getDisplayName());
				Log.d(TAG, "用户email是:" + acct.getEmail());
				Log.d(TAG, "用户头像是:" + acct.getPhotoUrl());
				Log.d(TAG, "用户Id是:" + acct.getId());
				Log.d(TAG, "用户IdToken是:" + (acct.getIdToken() != null));

				new Thread() {

					@SuppressLint("LongLogTag")
					public void run() {
						try {
							final String googleaccount = acct.getDisplayName();
							final String idToken = acct.getIdToken();
							Log.e("googleconnection:loginverify start",
									googleaccount + "    " + (idToken != null));
							// A bind sends the current session user id as extInfo: for user id
							// "u1" it is {"bindId":"u1"}.
							if (binding) {
								final String bindId = UserSession.instance()
										.getUserId();
								JSONObject jsonObject = new JSONObject();
								JSONUtils
										.put(jsonObject, "bindId", bindId);
								String extInfo = jsonObject.toString();

								loginVerify(
										mCurrActivity,
										"",
										googleaccount,
										idToken,
										"",
										"",
										17,
										extInfo,
										new LoginVerifyCallback() {

											// Bind success reports the Google display name, and
											// isLogined is left unchanged.
											@Override
											public void onSuccess(LoginInfo info) {
												BindEvent
														.onBindSuccess(googleaccount);
											}

											@Override
											public void onError(
													String errMessage) {
												BindEvent
														.onBindError(errMessage);
												Log.e(TAG, "Bind Error"
														+ errMessage);
											}

											@Override
											public void onCancle() {
												BindEvent.onBindCancle();
												Log.e(TAG, "Bind Cancle");
											}

										});
							} else {

								loginVerify(
										mCurrActivity,
										"",
										googleaccount,
										idToken,
										"",
										"",
										17,
										"",
										new LoginVerifyCallback() {

											@Override
											public void onSuccess(LoginInfo info) {
												Log.i("googleconnection:loginverify end",
														" login success");
												isLogined = true;
												LoginEvent.onLoginSuccess(info);
											}

											@Override
											public void onError(
													String errMessage) {
												LoginEvent
														.onLoginError(errMessage);
											}

											@Override
											public void onCancle() {
												LoginEvent.onLoginCancle();
											}

										});

							}
						} catch (Exception e) {
							// Any exception inside the thread becomes a bind or login error,
							// depending on the captured flag.
							signInError(binding, e.getMessage());
						}
					};

				}.start();

			}
		} else {
			Log.d(TAG, "没有成功" + result.getStatus());
			// The failure status text is appended to the error message passed to the event.
			signInError(binding, "没有成功" + result.getStatus());
		}
	}

	/** A failed sign-in is a bind error while binding, else a login error. */
	private void signInError(boolean binding, String error) {
		if (binding) {
			BindEvent.onBindError(error);
		} else {
			LoginEvent.onLoginError(error);
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.d(TAG, "google登录-->onConnected,bundle==" + bundle);
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.d(TAG, "google登录-->onConnectionSuspended,i==" + i);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "google登录-->onConnectionFailed,connectionResult=="
				+ connectionResult);
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "-----------onStart-----------");
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "-----------onResume-----------");
		// Closes any progress shown by AndroidUtils on the init activity.
		AndroidUtils.instance().closeProgress(mCurrActivity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "-----------onStop-----------");

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

		Log.d(TAG, "requestCode==" + requestCode + ",resultCode==" + resultCode
				+ ",data==" + data);
		// Result returned from launching the Intent from
		// GoogleSignInApi.getSignInIntent(...);
		if (requestCode == RC_SIGN_IN) {
			// A sign-in result ends a bind, whatever its outcome.
			boolean binding = isBinding;
			// Cleared before branching, so the next sign-in counts as a login unless bind sets the
			// flag again.
			isBinding = false;
			if (resultCode == Activity.RESULT_OK) {
				GoogleSignInResult result = Auth.GoogleSignInApi
						.getSignInResultFromIntent(data);
				handleSignInResult(result, binding);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i(TAG, "RESULT_CANCELED");
				// A user cancel becomes a cancel event of the matching kind, not an error.
				if (binding) BindEvent.onBindCancle(); else LoginEvent.onLoginCancle();
			} else {
				Log.i(TAG, "Error during resolving recoverable error.");
				signInError(binding, "Error during resolving recoverable error.");
			}
		} else {
			// Other request codes go to the billing helper. The else branch runs when the helper
			// handled the result or when no helper exists yet.
			if (mGoogleIAB != null
					&& !mGoogleIAB.handleActivityResult(requestCode,
							resultCode, data)) {
				// not handled by the billing helper
				Log.d(TAG, "onActivityResult mGoogleIAB handle reurn false.");
			} else {

				if (mCurrPayInfo != null) {

					String purchaseData = data
							.getStringExtra("INAPP_PURCHASE_DATA");
					String signature = data
							.getStringExtra("INAPP_DATA_SIGNATURE");

					Log.d(TAG, "onActivityResult handled by IABUtil.");
				}

			}

		}

	}

	@Override
	public void pay(Activity activity, PayInfo info) {
		try {
			// Only one payment runs at a time. The flag is cleared where the flow ends: a setup
			// exception or failure, an inventory query failure, a purchase failure, a payload
			// mismatch, or when consumption finishes.
			if (isPaying) {
				PayEvent.onPayError(info.getGameOrderNO(),
						"payment not finish");
				return;
			}
			isPaying = true;
			mCurrPayInfo = info;
			mPayActivity = activity;
			mCurrProductId = info.getProductId();
			Log.i("paytest", "****************SKU_GAS**********" + mCurrProductId);
			// A new helper is built for every payment, using the key from init; setup finishes
			// asynchronously in iabSetupFinishedListener, which continues the flow.
			mGoogleIAB = new GoogleIABObject(activity, key, null,
					iabSetupFinishedListener);
			UserSession.instance().setPayChannel("17");
		} catch (Exception e) {
			e.printStackTrace();
			// Clears the flag so a later pay call is not rejected, then reports the exception text
			// with the game order number.
			isPaying = false;
			PayEvent.onPayError(info.getGameOrderNO(),
					"sdk logout with exception : " + e.toString());
		}

	}

	/**
	 * After setup, the listener registers for purchase-update broadcasts and queries the
	 * inventory. A setup failure logs and ends the payment.
	 */
	private IabHelper.OnIabSetupFinishedListener iabSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) {
			if (!result.isSuccess()) {
				Log.e(TAG, "Problem setting up in-app billing: " + result);
				isPaying = false;
				return;
			}
			// Have we been disposed of in the meantime? If so, quit.
			if (mGoogleIAB.mHelper == null)
				return;
			// Register for broadcast messages about updated purchases
			// once the helper is set up.
			mIabBroadcastReceiver = new IabBroadcastReceiver(
					new IabBroadcastReceiver.IabBroadcastListener() {
						@Override
						public void receivedBroadcast() {
							// Received a broadcast notification that the
							// inventory of items has changed
							Log.d(TAG,
									"Received broadcast notification. Querying inventory.");
							mGoogleIAB.queryInventoryAsync(mGotInventoryListener);
						}
					});
			// Each purchases-updated broadcast queries the inventory again, so the inventory
			// listener and everything after it can run more than once per payment.
			IntentFilter broadcastFilter = new IntentFilter(
					"com.android.vending.billing.PURCHASES_UPDATED");
			mPayActivity.registerReceiver(mIabBroadcastReceiver,
					broadcastFilter);
			// IAB is fully set up. Now, let's get an inventory of
			// stuff we own.
			Log.d(TAG, "Setup successful. Querying inventory.");
			mGoogleIAB.queryInventoryAsync(mGotInventoryListener);
		}

	};
	/**
	 * 查询商品的监听器.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			Log.d(TAG, "Query inventory finished.");
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				isPaying = false;
				return;
			}
			Log.d(TAG, "Query inventory was successful.");
			// An owned, unconsumed purchase of this product is consumed first.
			Purchase ownedPurchase = inventory.getPurchase(mCurrProductId);
			if (ownedPurchase != null) {
				Log.d(TAG, "We have gas. Consuming it.");
				mGoogleIAB.consumeAsync(ownedPurchase,
						mConsumeFinishedListener);
				return;
			}

			// The game order number is sent as the developer payload, which the purchase listener
			// compares against it.
			mGoogleIAB.launchPurchaseFlow(mCurrPayInfo.getProductId(),
					mPurchaseFinishedListener, mCurrPayInfo.getGameOrderNO());

		}
	};
	// 支付完成后回调的监听器.
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);
			if (result.isFailure()) {
				isPaying = false;
				return;
			}
			// The payload must equal the current game order number. On a mismatch or a failed
			// result, only isPaying is cleared and no pay event fires.
			if (!mCurrPayInfo.getGameOrderNO().equals(
					purchase.getDeveloperPayload())) {
				// IAB_PAY_LOAD
				Log.e(TAG,
						"IAB_PAY_LOAD not equals "
								+ purchase.getDeveloperPayload());
				isPaying = false;
				return;
			}
			Log.d(TAG, "Purchase successful.");
			mGoogleIAB.consumeAsync(purchase, mConsumeFinishedListener);

		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			if (result.isSuccess()) {
				// successfully consumed, so report the order for recharge
				Log.d(TAG, "Consumption successful. Provisioning.");
				// The Google order id becomes the SDK order number on the PayInfo, and signature
				// and original JSON go into extInfo as {"signature":...,"sigData":...}.
				String sdkOrderNO = purchase.getOrderId();
				String signature = purchase.getSignature();
				String purchaseData = purchase.getOriginalJson();

				mCurrPayInfo.setSdkOrderNO(sdkOrderNO);

				JSONObject extInfo = new JSONObject();
				JSONUtils.put(extInfo, "signature", signature);
				JSONUtils.put(extInfo, "sigData", purchaseData);
				// getClass().toString() yields "class " plus the full class name. When it contains
				// the tested text, recharge uses the init activity, otherwise the pay activity.
				if (mCurrActivity.getClass().toString().contains("Unity")) {
					PayManager.instance(mCurrActivity).rechargeOrder(
							mCurrPayInfo, getId(), extInfo.toString());
					Log.e("Google Recharge","mCurrActivity----"+mCurrActivity.getClass().toString());
				}else{
					PayManager.instance(mPayActivity).rechargeOrder(
							mCurrPayInfo, getId(), extInfo.toString());
					Log.e("Google Recharge","PayActivity----"+mPayActivity.getClass().toString());
				}

				// Log the current call stack
				StackTraceElement[] stackTrace = new Exception().getStackTrace();
				for (int i = 0; i < stackTrace.length; i++) {
					Log.e("ConsumeFinishedListener", "" + stackTrace[i]);
				}

				// Success carries the game order number and the Google order id, and the flag is
				// cleared after the event so the next payment can start.
				PayEvent.onPaySuccess(mCurrPayInfo.getGameOrderNO(), sdkOrderNO);
				isPaying = false;
			}else{
				// A failed consumption only clears the flag and logs.
				isPaying = false;
				Log.d(TAG, "Consumption failed.");
			}
		}
	};

}
