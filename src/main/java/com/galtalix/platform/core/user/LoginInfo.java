package com.galtalix.platform.core.user;

/**
 * A verified login: the platform user id and the channels bound to it, "16,17" style.
 */
public class LoginInfo {
	private final String userId;
	private final String ext;

	public LoginInfo(String userId, String ext) {
		this.userId = userId;
		this.ext = ext;
	}

	public String getUserId() {
		return userId;
	}

	public String getExt() {
		return ext;
	}
}
