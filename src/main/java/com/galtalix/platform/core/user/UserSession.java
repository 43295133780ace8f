/*
 * Process-wide holder of the logged-in player: loginVerify writes the user id and ext, PayManager
 * reads the user id, and the game fills in the role.
 */
package com.galtalix.platform.core.user;

/**
 * The logged-in user, shared by every connection.
 */
public class UserSession {
	private static final UserSession instance = new UserSession();
	private final RoleInfo roleInfo = new RoleInfo();
	/**
	 * Null until a login is verified.
	 */
	private String userId;
	/**
	 * Starts as an empty string rather than null, like roleId, so reads before a login get "".
	 */
	private String ext = "";
	private int aofeiChannelId;
	private String payChannel;

	public static UserSession instance() {
		return instance;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setAofeiChannelId(int aofeiChannelId) {
		this.aofeiChannelId = aofeiChannelId;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public RoleInfo getRoleInfo() {
		return roleInfo;
	}

	/** The game's role, which the game sets after a login. */
	public static class RoleInfo {
		private String roleId = "";

		public String getRoleId() {
			return roleId;
		}

		public void setRoleId(String roleId) {
			this.roleId = roleId;
		}
	}
}
