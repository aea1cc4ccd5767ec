/*
 * Connects the Unity bridge to Google Play services: Play Games sign-in with achievement and
 * leaderboard actions, Play Billing purchases and shop prices, and a GCM push token. onCreate
 * builds the billing client that pay, payConfirm and loadAppShop rely on, so it must run first. A
 * purchase passes through two maps: pay files the order id under its product code,
 * onPurchasesUpdated swaps it for the purchase token keyed by order id and tells Unity, and
 * payConfirm consumes that token. Game-center requests go through LoginGameCenter, which acts at
 * once for a signed-in account or launches sign-in and resumes in onActivityResult with the saved
 * action.
 */
package com.solberen.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solberen.android.SystemConstant;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Google Play Games as "Game Center", Google Play Billing for purchases and the GCM push token.
 */
public class GooglePlatformSDK extends UnityPlatformDelegate implements PurchasesUpdatedListener, BillingClientStateListener {
	private static final String TAG = GooglePlatformSDK.class.getName();
	private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * onActivityResult acts only on RC_SIGN_IN, so results of the screens opened under
	 * RC_GAME_CENTER_UI are ignored.
	 */
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_GAME_CENTER_UI = 9002;

	/** What LoginGameCenter does once signed in: this, or open the screen of GAME_CENTER_ACHIEVEMENTS or _LEADERBOARDS. */
	protected static final int GAME_CENTER_LOGIN_ACCOUNT = 0;

	/** Set when the sign-in is the game's account login, so its result goes to Unity. */
	protected boolean isLoginGameCenter_;
	/**
	 * The action waiting for the sign-in result; only one is held, so a second LoginGameCenter
	 * before the first result arrives replaces it.
	 */
	private int gameCenterAction_;

	/**
	 * Null until onCreate builds it.
	 */
	private BillingClient billingClient;
	/**
	 * Maps a product code to the game's order id, from pay until its purchase arrives; there is
	 * one entry per code, so paying twice for "gem" before a purchase keeps only the later order
	 * id.
	 */
	private final Map<String, String> orderIdsByPayCode = new HashMap<>();
	/**
	 * Maps an order id to its purchase token, from onPurchasesUpdated until payConfirm consumes
	 * and removes it.
	 */
	private final Map<String, String> tokensByOrderId = new HashMap<>();

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		billingClient = BillingClient.newBuilder(activity).setListener(this).build();
		// Purchase results come back to this object's onPurchasesUpdated; the connection outcome
		// goes to onBillingSetupFinished or onBillingServiceDisconnected, and both of those only
		// log.
		billingClient.startConnection(this);
	}

	@Override
	public void onBillingSetupFinished(int responseCode) {
		// The tests expect code 0 here, which is BillingResponse.OK.
		Log.i(TAG, "billing setup finished: " + responseCode);
	}

	@Override
	public void onBillingServiceDisconnected() {
		Log.w(TAG, "billing service disconnected");
	}

	/**
	 * An existing signed-in account skips the sign-in screen; without one, the action is parked
	 * and the Play Games sign-in activity starts under RC_SIGN_IN.
	 */
	protected void LoginGameCenter(int action) {
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(contextActivity);
		if (account != null) {
			onGameCenterSignedIn(account, action);
		} else {
			// Saved before launching because the result arrives later in onActivityResult, which
			// has no other way to know which screen was asked for.
			gameCenterAction_ = action;
			contextActivity.startActivityForResult(GoogleSignIn.getClient(contextActivity,
					GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), RC_SIGN_IN);
		}
	}

	/**
	 * Reports the account to Unity only when the sign-in was the game's login, clearing the flag
	 * so later sign-ins stay silent, then opens the screen for the action.
	 */
	private void onGameCenterSignedIn(GoogleSignInAccount account, int action) {
		if (isLoginGameCenter_) {
			isLoginGameCenter_ = false;
			// String.valueOf turns a missing photo URL into the text "null" rather than failing.
			U3dLoginSuccessCallback(account.getId(), account.getDisplayName(), String.valueOf(account.getPhotoUrl()));
		}
		// Actions other than the two screen codes, such as GAME_CENTER_LOGIN_ACCOUNT, leave this
		// null and open nothing.
		Task<Intent> screen = null;
		if (action == SystemConstant.GAME_CENTER_ACHIEVEMENTS) {
			screen = Games.getAchievementsClient(contextActivity, account).getAchievementsIntent();
		} else if (action == SystemConstant.GAME_CENTER_LEADERBOARDS) {
			screen = Games.getLeaderboardsClient(contextActivity, account).getAllLeaderboardsIntent();
		}
		if (screen != null) {
			// The screen's intent is fetched asynchronously, so the screen starts only once the
			// task succeeds; a failed task opens nothing.
			screen.addOnSuccessListener(intent -> contextActivity.startActivityForResult(intent, RC_GAME_CENTER_UI));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only sign-in results continue; screen results under RC_GAME_CENTER_UI and any other
		// codes stop here.
		if (requestCode != RC_SIGN_IN) {
			return;
		}
		Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
		// A cancelled sign-in, whose result carries no data, ends as a failed task and takes the
		// else branch.
		if (task.isSuccessful()) {
			onGameCenterSignedIn(task.getResult(), gameCenterAction_);
		} else {
			Log.e(TAG, "Game Center sign-in failed: " + resultCode);
			// A failure reaches Unity only for the game's login; a failed screen request is just
			// logged.
			if (isLoginGameCenter_) {
				isLoginGameCenter_ = false;
				U3dLoginFailCallback();
			}
		}
	}

	@Override
	public void invokeSDKMethod(int sdkType, String content) {
		super.invokeSDKMethod(sdkType, content);
		// Unlock and submit never start a sign-in: without an account they log and drop the
		// request. Screen requests go through LoginGameCenter, which may start one.
		switch (sdkType) {
		case SystemConstant.GAME_CENTER_ACHIEVEMENT_UNLOCK:
		case SystemConstant.GAME_CENTER_LEADERBOARD_SUBMIT_SCORE:
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(contextActivity);
			// parseJson gives an empty object for bad content, so a missing "id" reads as "" and a
			// missing "score" as 0; {"id":"board-1","score":420} submits 420 to board-1.
			JSONObject json = parseJson(content);
			if (account == null) {
				Log.e(TAG, "Game Center not signed in for " + sdkType + ": " + content);
			} else if (sdkType == SystemConstant.GAME_CENTER_ACHIEVEMENT_UNLOCK) {
				Games.getAchievementsClient(contextActivity, account).unlock(json.optString("id"));
			} else {
				Games.getLeaderboardsClient(contextActivity, account).submitScore(json.optString("id"), json.optLong("score"));
			}
			break;
		case SystemConstant.GAME_CENTER_ACHIEVEMENTS:
		case SystemConstant.GAME_CENTER_LEADERBOARDS:
			LoginGameCenter(sdkType);
			break;
		}
	}

	@Override
	public void pay(String orderId, String payCode) {
		// Recorded before the flow starts, because onPurchasesUpdated can find the order only by
		// the purchased product code.
		orderIdsByPayCode.put(payCode, orderId);
		int responseCode = billingClient.launchBillingFlow(contextActivity,
				BillingFlowParams.newBuilder().setSku(payCode).setType(BillingClient.SkuType.INAPP).build());
		Log.i(TAG, "launchBillingFlow " + payCode + ": " + responseCode);
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A cancel, an error or an empty result sends nothing to Unity.
		if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
			Log.w(TAG, "purchase not completed: " + responseCode);
			return;
		}
		for (Purchase purchase : purchases) {
			// Removing the entry means a later purchase of the same product needs a new pay call
			// to find its order.
			String orderId = orderIdsByPayCode.remove(purchase.getSku());
			tokensByOrderId.put(orderId, purchase.getPurchaseToken());
			// Unity receives orderId, payCode and token, for example
			// {"orderId":"order-2","payCode":"gem","token":...}.
			U3dThirdPaySuccessCallabck(json("orderId", orderId, "payCode", purchase.getSku(), "token", purchase.getPurchaseToken()));
		}
	}

	@Override
	public void payConfirm(String orderId, String payCode, double price, String currency) {
		// Removing the token means a second confirm for the same order finds nothing and only
		// logs.
		String token = tokensByOrderId.remove(orderId);
		if (token == null) {
			Log.e(TAG, "payConfirm: no purchase for order " + orderId);
			return;
		}
		// The product is consumed only on the game's confirm; the consume result is just logged,
		// as "consumed order order-2: 0" in the tests.
		billingClient.consumeAsync(token, (responseCode, purchaseToken) ->
				Log.i(TAG, "consumed order " + orderId + ": " + responseCode));
	}

	@Override
	public void loadAppShop(String payCodes) {
		// Codes are split on commas without trimming, so "coins,missing" queries "coins" and
		// "missing".
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(payCodes.split(",")))
				.setType(BillingClient.SkuType.INAPP).build();
		billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> {
			JSONArray shop = new JSONArray();
			// Products the store does not know are absent from the list, and a null list counts as
			// empty, so Unity always gets a JSON array, possibly "[]".
			for (SkuDetails details : skuDetailsList == null ? new ArrayList<SkuDetails>() : skuDetailsList) {
				shop.put(new JSONObject(Map.of("payCode", details.getSku(), "price", details.getPrice(),
						"currency", details.getPriceCurrencyCode())));
			}
			sendMessage(PLATFORM_MANAGER, "U3dLoadAppShopCallback", shop.toString());
		});
	}

	@Override
	public String getPushToken() {
		try {
			// Any failure in fetching the token is logged and gives null, the same answer as the
			// base default.
			return InstanceID.getInstance(contextActivity).getToken(GCM_SENDER_ID, "GCM");
		} catch (Exception e) {
			Log.e(TAG, "getPushToken", e);
			return null;
		}
	}
}
