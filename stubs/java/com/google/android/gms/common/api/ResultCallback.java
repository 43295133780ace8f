// Stand-in for Google Sign-In (not the real service).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
