/*
 * Holds the signed-in user's name, token and sign-in time. SdkInfo keeps one shared instance, and
 * WsdkManger.LoginOut blanks its fields in place.
 */
package com.almevio.wsdk.domain;

/**
 * The signed-in user, as the SDK's server returned it.
 */
public class UserInfo {
	private String username;
	private String login_time;
	private String token;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Leaves the token out of the text.
	 */
	@Override
	public String toString() {
		return "UserInfo{username=" + username + ", login_time=" + login_time + "}";
	}
}
