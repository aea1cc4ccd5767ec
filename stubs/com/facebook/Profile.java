package com.facebook;

import android.net.Uri;

/** Stand-in for the Facebook SDK: the signed-in user's profile. */
public class Profile {
	private static Profile current;
	private final String id;
	private final String name;

	public Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static Profile getCurrentProfile() {
		return current;
	}

	/**
	 * A static field is all that holds the profile, unlike the Facebook SDK, which also caches it
	 * in preferences.
	 */
	public static void setCurrentProfile(Profile profile) {
		current = profile;
	}

	public String getName() {
		return name;
	}

	public Uri getProfilePictureUri(int width, int height) {
		return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
	}
}
