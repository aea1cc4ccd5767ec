package com.facebook;

import org.json.JSONArray;

/** Stand-in for the Facebook SDK: the signed-in account, with the friends it came with. */
public class AccessToken {
	private static AccessToken current;
	private final String userId;
	final JSONArray friends;

	public AccessToken(String userId, JSONArray friends) {
		this.userId = userId;
		this.friends = friends;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public String getUserId() {
		return userId;
	}
}
