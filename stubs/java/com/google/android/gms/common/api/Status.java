// Stand-in for Google Sign-In (not the real service).
package com.google.android.gms.common.api;

public class Status {
	private final int code;

	public Status(int code) {
		this.code = code;
	}

	public String toString() {
		return "Status{code=" + code + "}";
	}
}
