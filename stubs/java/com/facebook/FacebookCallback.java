// Stand-in for the Facebook SDK (not the real SDK): outcome of a login or dialog.
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
