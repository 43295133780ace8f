// Stand-in for the Facebook SDK (not the real SDK): login error.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
