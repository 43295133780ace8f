// Stand-in for Play billing (not the real service): response 0 is success.
package com.android.vending.billing.util;

public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return response != 0;
	}

	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
