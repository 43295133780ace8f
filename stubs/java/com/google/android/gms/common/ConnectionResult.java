// Stand-in for Google Sign-In (not the real service).
package com.google.android.gms.common;

public class ConnectionResult {
	private final int code;

	public ConnectionResult(int code) {
		this.code = code;
	}

	public String toString() {
		return "ConnectionResult{code=" + code + "}";
	}
}
