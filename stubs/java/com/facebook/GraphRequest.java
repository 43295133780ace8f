// Stand-in for the Facebook SDK (not the real SDK): answers from the token's account, on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final Runnable answer;

	private GraphRequest(Runnable answer) {
		this.answer = answer;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(() -> {
			try {
				callback.onCompleted(new JSONObject().put("id", token.getUserId()).put("name", token.name), new GraphResponse());
			} catch (JSONException e) {
				throw new FacebookException(e.getMessage());
			}
		});
	}

	public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
		return new GraphRequest(() -> callback.onCompleted(token.friends, new GraphResponse()));
	}

	/**
	 * Returns nothing and makes no network call; the SDK's executeAsync queries the Graph API and
	 * returns a GraphRequestAsyncTask.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
