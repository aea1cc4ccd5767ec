package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services (a sign-in service): the sign-in screen's result extras id,
 * displayName and photoUrl are the account, which the app's preferences then keep as signed in.
 */
public final class GoogleSignIn {
	private static SharedPreferences store;

	private static void open(Context context) {
		store = context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		open(context);
		String id = store.getString("id", null);
		return id == null ? null : new GoogleSignInAccount(id, store.getString("displayName", null), store.getString("photoUrl", null));
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		open(activity);
		return new GoogleSignInClient();
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null || data.getStringExtra("id") == null) {
			return new Task<>(null);
		}
		store.edit().putString("id", data.getStringExtra("id")).putString("displayName", data.getStringExtra("displayName"))
				.putString("photoUrl", data.getStringExtra("photoUrl")).apply();
		return new Task<>(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("displayName"),
				data.getStringExtra("photoUrl")));
	}
}
