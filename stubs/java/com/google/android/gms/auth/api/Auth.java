// Stand-in for Google Sign-In (not the real service): the host answers the sign-in intent.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class Auth {
	public static final Object GOOGLE_SIGN_IN_API = new Object();

	public static class GoogleSignInApi {
		public static Intent getSignInIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
		}

		public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
			return new GoogleSignInResult(data);
		}

		public static PendingResult<Status> signOut(GoogleApiClient client) {
			// Reports status 0 at once without signing anything out, unlike Play services.
			return callback -> callback.onResult(new Status(0));
		}
	}
}
