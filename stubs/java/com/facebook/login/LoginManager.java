// Stand-in for the Facebook SDK (not the real SDK): asks the host to log in.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
	private static final LoginManager INSTANCE = new LoginManager();
	private static final int REQUEST_CODE = 7001;

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
		CallbackManagerImpl.register(manager, REQUEST_CODE, callback, FacebookAuthorizationException::new, data -> {
			AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("app_id"),
					data.getStringExtra("user_id"), data.getStringExtra("name"), data.getStringExtra("friends"));
			AccessToken.setCurrentAccessToken(token);
			return new LoginResult(token);
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent("com.facebook.LOGIN").putExtra("permissions", permissions.toArray(new String[0]));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void logOut() {
		// Clears only the access token, while the SDK's logOut also clears the current Profile.
		AccessToken.setCurrentAccessToken(null);
	}
}
