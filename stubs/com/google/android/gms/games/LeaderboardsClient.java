package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/** Stand-in for Google Play Games: a score is logged under tag Games; the screen is an intent. */
public class LeaderboardsClient {
	private final GoogleSignInAccount account;

	LeaderboardsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("Games", "submitScore " + leaderboardId + " " + score + " for " + account.getId());
	}

	public Task<Intent> getAllLeaderboardsIntent() {
		return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
	}
}
