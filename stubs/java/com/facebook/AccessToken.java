// Stand-in for the Facebook SDK (not the real SDK): the account a login made current.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;

public class AccessToken {
	private static AccessToken current;
	private final String token, applicationId, userId;
	final String name;
	final JSONArray friends;

	public AccessToken(String token, String applicationId, String userId, String name, String friendsJson) {
		this.token = token;
		this.applicationId = applicationId;
		this.userId = userId;
		this.name = name;
		this.friends = parse(friendsJson);
	}

	private static JSONArray parse(String json) {
		try {
			return new JSONArray(json != null ? json : "[]");
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * Always false here; the Facebook SDK compares the token's expiry date with the current time.
	 */
	public boolean isExpired() {
		return false;
	}

	@Override
	public String toString() {
		return "AccessToken:" + userId;
	}
}
