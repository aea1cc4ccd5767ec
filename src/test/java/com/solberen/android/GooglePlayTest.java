/*
 * Covers Google sign-in, Play Games screens and calls, billing and the push token. signIn answers
 * the sign-in screen, and nextScreen reads which screen was started next. BillingClient holds
 * static state: its products and a paid flag. The flag is reset after each test so a paid store
 * does not carry over into the next one. The Games calls are checked through their log lines and
 * the id of the account that is signed in.
 */
package com.solberen.android;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class GooglePlayTest extends ActivityTest {

	private Intent signIn(int resultCode) {
		// A cancel carries no data; an OK carries id, displayName and photoUrl, which reach Unity
		// as uid, nickname and image.
		return answer(resultCode, resultCode == RESULT_CANCELED ? null
				: new Intent().putExtra("id", "g-1").putExtra("displayName", "Kim").putExtra("photoUrl", "kim.png"));
	}

	private String nextScreen() {
		// Consumes the queued start, so each call reads the next screen opened.
		return shadowOf(activity).getNextStartedActivityForResult().intent.getAction();
	}

	@Test
	public void gameCenterLogin() throws Exception {
		activity.U3dInvokeSDKMethod(SDK_TYPE_GAME_CENTER, "");
		signIn(RESULT_CANCELED);
		assertEquals("", invoked(SDK_INVOKE_LOGIN_FAIL));
		assertFalse(activity.U3dIsLogined());
		// A retry on the same activity after a cancelled sign-in must still succeed.
		activity.U3dInvokeSDKMethod(SDK_TYPE_GAME_CENTER, "");
		signIn(RESULT_OK);
		assertEquals("[{\"uid\":\"g-1\",\"nickname\":\"Kim\",\"image\":\"kim.png\"}]", unity("U3dLoginSuccessCallback").toString());
		assertTrue(activity.U3dIsLogined());
	}

	@Test
	public void achievementsAndLeaderboardsNeedASignIn() {
		activity.U3dInvokeSDKMethod(GAME_CENTER_ACHIEVEMENT_UNLOCK, "{\"id\":\"ach-1\"}");
		// An unlock sent before any sign-in writes nothing under the Games tag.
		assertTrue(logs("Games").isEmpty());
		activity.U3dInvokeSDKMethod(GAME_CENTER_ACHIEVEMENTS, "");
		// Asking for achievements while signed out opens sign-in first; after OK, the achievements
		// screen opens and no login-success callback goes to Unity.
		signIn(RESULT_OK);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextScreen());
		assertTrue(unity("U3dLoginSuccessCallback").isEmpty());
		activity.U3dInvokeSDKMethod(GAME_CENTER_ACHIEVEMENT_UNLOCK, "{\"id\":\"ach-1\"}");
		activity.U3dInvokeSDKMethod(GAME_CENTER_LEADERBOARD_SUBMIT_SCORE, "{\"id\":\"board-1\",\"score\":420}");
		activity.U3dInvokeSDKMethod(GAME_CENTER_LEADERBOARDS, "");
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextScreen());
		// Only the two calls made after sign-in appear, each tagged with the signed-in id g-1.
		assertEquals("[unlock ach-1 for g-1, submitScore board-1 420 for g-1]", logs("Games").toString());
	}

	@After
	public void unpaid() {
		// The paid flag is static on BillingClient, so it must be reset after every test.
		BillingClient.setPaid(false);
	}

	@Test
	public void payNeedsAPaidStoreAndConfirmConsumes() throws Exception {
		BillingClient.addProduct("gem", "0.99", "EUR");
		activity.U3dPay("order-1", "gem");
		// The product exists, but while the store is unpaid no success callback is sent.
		assertTrue(unity("U3dThirdPaySuccessCallabck").isEmpty());
		BillingClient.setPaid(true);
		activity.U3dPay("order-2", "gem");
		JSONObject paid = new JSONObject(unity("U3dThirdPaySuccessCallabck").get(0));
		assertEquals("order-2 gem", paid.getString("orderId") + " " + paid.getString("payCode"));
		activity.U3dPayConfirm("order-2", "gem", 0.99, "EUR");
		// Confirming the paid order consumes it, and the result is logged under the GOOGLE tag.
		assertTrue(logs(GOOGLE).contains("consumed order order-2: 0"));
	}

	@Test
	public void shopListsTheProductsTheStoreHolds() throws Exception {
		BillingClient.addProduct("coins", "1.99", "USD");
		// Codes are comma-separated; missing has no product in the store, so the shop lists only
		// coins.
		activity.U3dLoadAppShop("coins,missing");
		JSONArray shop = new JSONArray(unity("U3dLoadAppShopCallback").get(0));
		assertEquals(1, shop.length());
		JSONObject coins = shop.getJSONObject(0);
		assertEquals("coins 1.99 USD", coins.get("payCode") + " " + coins.get("price") + " " + coins.get("currency"));
	}

	@Test
	public void pushTokenStaysTheSame() {
		String token = activity.U3dGetPushToken();
		// Two calls must give the same non-null token.
		assertTrue(token != null && token.equals(activity.U3dGetPushToken()));
	}
}
