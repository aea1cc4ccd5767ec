/*
 * Holds a signed-in account's id, name and photo address.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** Stand-in for Google Play services: a signed-in Google account. */
public class GoogleSignInAccount {
	private final String id;
	private final String displayName;
	private final String photoUrl;

	GoogleSignInAccount(String id, String displayName, String photoUrl) {
		this.id = id;
		this.displayName = displayName;
		this.photoUrl = photoUrl;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getPhotoUrl() {
		return photoUrl == null ? null : Uri.parse(photoUrl);
	}
}
