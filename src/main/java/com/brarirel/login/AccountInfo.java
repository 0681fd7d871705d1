/*
 * Serializable account record holding a user name, email, session token, point count and a VIP
 * flag. Its setters fill it and its getters read it back.
 */
package com.brarirel.login;

/**
 * The account bean for user.
 */

public final class AccountInfo implements java.io.Serializable {
	private String userName;
	private int points;
	private String email;
	private String sessionToken;
	private int vip;

	public final String getUserName() {
		return userName;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getEmail() {
		return email;
	}

	public final void setVip(int vip) {
		this.vip = vip;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getSessionToken() {
		return sessionToken;
	}

	public final void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public final int getPoints() {
		return points;
	}

	/**
	 * Only the value 1 counts as VIP; 0 or any other number reads as not VIP.
	 */
	public final boolean isVip() {
		return vip == 1;
	}
}
