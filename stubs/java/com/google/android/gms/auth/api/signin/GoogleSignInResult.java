// Stand-in for Google Sign-In (not the real service): succeeds when the answer has an "id".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
	private final GoogleSignInAccount account;

	public GoogleSignInResult(Intent data) {
		account = data == null || data.getStringExtra("id") == null ? null
				: new GoogleSignInAccount(data);
	}

	public boolean isSuccess() {
		return account != null;
	}

	public GoogleSignInAccount getSignInAccount() {
		return account;
	}

	public Status getStatus() {
		return new Status(account != null ? 0 : 1);
	}
}
