/*
 * Wraps Facebook login, link sharing, the friend list and game requests, and reports each result
 * through the Unity callbacks of UnityPlatformDelegate.getSDK(). The single shared instance needs
 * onCreate first: it initialises the Facebook SDK, creates the CallbackManager and registers the
 * login callback. share and InviteFriend register their dialog callbacks on that same manager, and
 * results reach them only when the activity forwards onActivityResult. A cancelled or failed login
 * reports a login failure; share and invite only log theirs.
 */
package com.solberen.android.sdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.solberen.android.SystemConstant;
import com.solberen.android.sdk.UnityPlatformDelegate;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GarvafenFacebook {

	protected static final String TAG = GarvafenFacebook.class.getName();

	private CallbackManager callbackManager;
	private Activity activity;
	/**
	 * Created eagerly; its activity and callbackManager stay null until onCreate.
	 */
	private static GarvafenFacebook instance = new GarvafenFacebook();

	public static GarvafenFacebook getInstance(){
		return instance;
	}

	/** Logs a cancel or an error; the subclass handles success. */
	private abstract static class LoggedCallback<T> implements FacebookCallback<T> {
		@Override
		public void onCancel() {
			Log.d(TAG, "cancelled");
		}

		@Override
		public void onError(FacebookException error) {
			Log.e(TAG, "Facebook error", error);
		}
	}

	public void onCreate(Activity act, Bundle savedInstanceState) {
		activity = act;
		FacebookSdk.sdkInitialize(act.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		// Registered once per onCreate with the shared LoginManager, so it serves the later login
		// calls.
		LoginManager.getInstance().registerCallback(callbackManager, new LoggedCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				// The user id comes from the new access token, while name and picture come from
				// the current profile; the picture is requested at 200 by 200.
				Profile profile = Profile.getCurrentProfile();
				UnityPlatformDelegate.getSDK().U3dLoginSuccessCallback(result.getAccessToken().getUserId(),
						profile.getName(), profile.getProfilePictureUri(200, 200).toString());
			}

			@Override
			public void onCancel() {
				// Clears the login state and tells Unity the login failed.
				UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
			}

			@Override
			public void onError(FacebookException error) {
				// The error is logged by the base class and then handled like a cancel, so Unity
				// hears a failure either way.
				super.onError(error);
				onCancel();
			}
		});
	}

	public void login(Activity act) {
		// Asks for the read permissions public_profile and user_friends; the result arrives
		// through the callback registered in onCreate.
		LoginManager.getInstance().logInWithReadPermissions(act, Arrays.asList("public_profile", "user_friends"));
	}

	public void logout() {
		// Ends only the Facebook session; isLogined is not touched here.
		LoginManager.getInstance().logOut();
	}

	public void share(JSONObject dataJSON) {
		// A new dialog is made per call, each with its own callback on the shared manager.
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(callbackManager, new LoggedCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				// Unity gets the post id as content under CMD_FACEBOOK_SHARE_SUCCESS.
				UnityPlatformDelegate.getSDK().U3dInvokeCallback(SystemConstant.CMD_FACEBOOK_SHARE_SUCCESS, result.getPostId());
			}
		});
		// Missing "link" or "quote" keys read as empty strings.
		dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(dataJSON.optString("link")))
				.setQuote(dataJSON.optString("quote")).build());
	}

	public void GetFriendList() {
		// Uses the current access token, so it needs a login first; the friends array is sent as
		// its JSON text, and a null list as "null".
		GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), (friends, response) ->
				UnityPlatformDelegate.getSDK().U3dInvokeCallback(SystemConstant.FACEBOOK_GET_FRIENDS, String.valueOf(friends))
		).executeAsync();
	}

	public void InviteFriend(JSONObject dataJSON) {
		GameRequestDialog dialog = new GameRequestDialog(activity);
		dialog.registerCallback(callbackManager, new LoggedCallback<GameRequestDialog.Result>() {
			@Override
			public void onSuccess(GameRequestDialog.Result result) {
				// Unity gets {"requestId":...,"to":[...]} with the recipients' ids.
				UnityPlatformDelegate.getSDK().U3dInvokeCallback(SystemConstant.FACEBOOK_INVITE_FRIENDS, new JSONObject(
						Map.of("requestId", result.getRequestId(), "to", new JSONArray(result.getRequestRecipients()))).toString());
			}
		});
		dialog.show(new GameRequestContent.Builder().setTitle(dataJSON.optString("title"))
				.setMessage(dataJSON.optString("message")).build());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this forward, no login, share or invite callback fires.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void onPause(Activity act) {

	}

	public void onResume(Activity act) {

	}

	public void onDestroy(Activity act) {

	}
}
