/*
 * Defines the hooks a platform connection can override, with defaults that do nothing, report
 * success or return false, plus loginVerify, the one step that talks to the server. A connection's
 * id picks its row of CommonData.sdkParams. loginVerify posts the login on a new thread, stores
 * the verified user in UserSession and answers on the UI thread.
 */
package com.galtalix.platform.core.connection;

import android.app.Activity;
import android.content.Intent;

import com.galtalix.platform.core.pay.PayInfo;
import com.galtalix.platform.core.share.FCShareInfo;
import com.galtalix.platform.core.user.LoginInfo;
import com.galtalix.platform.core.user.UserSession;
import com.galtalix.platform.core.utils.CommonData;
import com.galtalix.platform.overseasfc.web.HttpConnection;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Base of every platform connection: each call does nothing until a connection overrides it.
 */
public abstract class PlatformConnection {
	/**
	 * Stays 0 until setId is called, so an unset connection reads the params stored under id 0.
	 */
	private int id;

	public interface ConnInitCallback {
		void onSuccess();

		void onError(String error);
	}

	public interface LoginVerifyCallback {
		void onSuccess(LoginInfo loginInfo);

		void onError(String error);

		void onCancle();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** The first n SDK params configured in CommonData for the current id; missing ones are null. */
	public String[] getSdkParams(int n) {
		String[] params = CommonData.sdkParams.get(id);
		// Pads or truncates to exactly n entries: params {"a","b"} with n 3 give {"a","b",null},
		// and no entry for id gives n nulls.
		return Arrays.copyOf(params == null ? new String[0] : params, n);
	}

	public void init(Activity activity, ConnInitCallback callback) {
		// Default init succeeds at once, on the calling thread.
		callback.onSuccess();
	}

	public void login(Activity activity) {
	}

	public void autologin(Activity activity) {
		login(activity);
	}

	public void logout(Activity activity) {
	}

	public void bind(Activity activity) {
	}

	public void share(Activity activity, FCShareInfo shareInfo) {
	}

	public void pay(Activity activity, PayInfo payInfo) {
	}

	public void memberCenter(Activity activity) {
	}

	public boolean hasMemberCenter() {
		return false;
	}

	public boolean hasLogout() {
		return false;
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Has the platform server verify a channel login off the UI thread. On success the session
	 * takes the platform user id and the bound channels; the callback runs on the UI thread.
	 */
	public void loginVerify(final Activity activity, String appId, String account, String token,
			String userName, String pf, int channelId, String extInfo, final LoginVerifyCallback callback) {
		final List<NameValuePair> pairs = Arrays.<NameValuePair>asList(
				new BasicNameValuePair("AppId", appId), new BasicNameValuePair("account", account),
				new BasicNameValuePair("token", token), new BasicNameValuePair("userName", userName),
				new BasicNameValuePair("pf", pf), new BasicNameValuePair("channelId", String.valueOf(channelId)),
				new BasicNameValuePair("ext", extInfo), new BasicNameValuePair("sdkVersion", CommonData.sdkVersion));
		new Thread() {
			public void run() {
				String error;
				try {
					// Blocks this worker; a non-200 status, a network error or a body that is not
					// a JSON object ends in the catch.
					JSONObject json = new JSONObject(HttpConnection.syncConnect(CommonData.url + "/game/appcenter/loginverify", pairs));
					if (json.optInt("res") == 1) {
						// getJSONObject and getString throw when data or userId is missing, which
						// sends a res of 1 to the error path; ext falls back to an empty string.
						JSONObject data = json.getJSONObject("data");
						UserSession.instance().setUserId(data.getString("userId"));
						UserSession.instance().setExt(data.optString("ext"));
						final LoginInfo loginInfo = new LoginInfo(data.getString("userId"), data.optString("ext"));
						activity.runOnUiThread(new Runnable() {
							public void run() {
								callback.onSuccess(loginInfo);
							}
						});
						// Returning here keeps a verified login from also reporting onError.
						return;
					}
					// Any res other than 1, or no res at all, is a refusal; the server's msg is
					// passed on, or the fixed text when msg is absent.
					error = json.optString("msg", "login verify refused");
				} catch (Exception e) {
					error = "login verify failed: " + e;
				}
				final String message = error;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						callback.onError(message);
					}
				});
			}
		}.start();
	}
}
