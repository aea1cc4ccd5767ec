package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the Facebook SDK: login asks the Facebook app for a result, whose extras user_id,
 * name and friends (a JSON array) become the current AccessToken and Profile.
 */
public class LoginManager {
	private static final int REQUEST_CODE = 64206;
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	/**
	 * Unlike the Facebook SDK, whose login result has no friends list, a result here without a
	 * readable friends JSON array ends in onError.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.register(REQUEST_CODE, callback, data -> {
			String userId = data.getStringExtra("user_id");
			try {
				AccessToken.setCurrentAccessToken(new AccessToken(userId, new JSONArray(data.getStringExtra("friends"))));
			} catch (JSONException | NullPointerException e) {
				throw new FacebookException("no friends list: " + e);
			}
			Profile.setCurrentProfile(new Profile(userId, data.getStringExtra("name")));
			return new LoginResult(AccessToken.getCurrentAccessToken());
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent("com.facebook.LOGIN")
				.putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}
