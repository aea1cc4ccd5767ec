package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/** Stand-in for Google Play Games: an unlock is logged under tag Games; the screen is an intent. */
public class AchievementsClient {
	private final GoogleSignInAccount account;

	AchievementsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public void unlock(String id) {
		Log.i("Games", "unlock " + id + " for " + account.getId());
	}

	public Task<Intent> getAchievementsIntent() {
		return new Task<>(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
	}
}
