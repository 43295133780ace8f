// Stand-in for Google Sign-In (not the real service).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
	private final Intent data;

	GoogleSignInAccount(Intent data) {
		this.data = data;
	}

	public String getDisplayName() {
		return data.getStringExtra("displayName");
	}

	public String getEmail() {
		return data.getStringExtra("email");
	}

	public Uri getPhotoUrl() {
		// Always null, unlike the real account's profile photo URL.
		return null;
	}

	public String getId() {
		return data.getStringExtra("id");
	}

	public String getIdToken() {
		return data.getStringExtra("idToken");
	}
}
