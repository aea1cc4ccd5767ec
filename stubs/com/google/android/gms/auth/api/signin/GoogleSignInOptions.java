package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Play services: what a sign-in asks for. */
public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
}
