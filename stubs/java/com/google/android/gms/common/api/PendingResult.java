// Stand-in for Google Sign-In (not the real service).
package com.google.android.gms.common.api;

public interface PendingResult<R> {
	void setResultCallback(ResultCallback<? super R> callback);
}
