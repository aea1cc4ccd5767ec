package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for Google Play services: gives the intent of the Google sign-in screen. */
public class GoogleSignInClient {
	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}
}
