/*
 * Drives the Facebook paths through the launched activity. Login, share and invite each start a
 * screen for result, and the test answers it with extras. The test then checks both the intent the
 * activity sent and what reached Unity. Friends come from the login reply, so that test logs in
 * first. Logout, switching account and the purchase event are checked through login state and
 * logs.
 */
package com.solberen.android;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FacebookTest extends ActivityTest {
	/**
	 * Two-entry friend list sent in the login reply; the friends test expects this exact text
	 * back.
	 */
	private static final String FRIENDS = "[{\"id\":\"2\",\"name\":\"Ann\"},{\"id\":\"3\",\"name\":\"Bo\"}]";

	private Intent login() {
		activity.U3dLogin();
		// Returns the intent the activity started, so the caller can check the permissions it
		// asked for.
		return answer(RESULT_OK, new Intent().putExtra("user_id", "1001").putExtra("name", "Kim").putExtra("friends", FRIENDS));
	}

	@Test
	public void loginLogoutAndSwitchAccount() throws Exception {
		assertEquals(List.of("public_profile", "user_friends"), login().getStringArrayListExtra("permissions"));
		assertEquals("[{\"uid\":\"1001\",\"nickname\":\"Kim\",\"image\":\"https:\\/\\/graph.facebook.com\\/1001\\/picture"
				+ "?width=200&height=200\"}]", unity("U3dLoginSuccessCallback").toString());
		assertTrue(activity.U3dIsLogined());
		activity.U3dLogout();
		assertFalse(activity.U3dIsLogined());
		activity.U3dSwitchAccount();
		// Switching account starts login again; a cancel with no data gives a login-fail callback
		// with empty content and leaves the user logged out.
		answer(RESULT_CANCELED, null);
		assertEquals("", invoked(SDK_INVOKE_LOGIN_FAIL));
		assertFalse(activity.U3dIsLogined());
	}

	@Test
	public void shareSendsTheLink() throws Exception {
		activity.U3dInvokeSDKMethod(FACEBOOK_SHARE, "{\"link\":\"https://example.com/game\",\"quote\":\"Join me\"}");
		Intent shared = answer(RESULT_OK, new Intent().putExtra("post_id", "post-9"));
		// Joined with a space so one assertion checks both extras from the share JSON.
		assertEquals("https://example.com/game Join me", shared.getStringExtra("link") + " " + shared.getStringExtra("quote"));
		assertEquals("post-9", invoked(CMD_FACEBOOK_SHARE_SUCCESS));
	}

	@Test
	public void friendsAreTheSignedInUsers() throws Exception {
		login();
		activity.U3dInvokeSDKMethod(FACEBOOK_GET_FRIENDS, "");
		assertEquals(FRIENDS, invoked(FACEBOOK_GET_FRIENDS));
	}

	@Test
	public void inviteSendsTheRequestAndRecipients() throws Exception {
		activity.U3dInvokeSDKMethod(FACEBOOK_INVITE_FRIENDS, "{\"title\":\"Help\",\"message\":\"Send lives\"}");
		Intent request = answer(RESULT_OK, new Intent().putExtra("request_id", "req-5")
				.putStringArrayListExtra("to", new ArrayList<>(List.of("2", "3"))));
		assertEquals("Send lives", request.getStringExtra("message"));
		String invite = invoked(FACEBOOK_INVITE_FRIENDS);
		// Uses contains checks so key order inside the content JSON does not matter; the message
		// is printed on failure.
		assertTrue(invite, invite.contains("\"requestId\":\"req-5\"") && invite.contains("\"to\":[\"2\",\"3\"]"));
	}

	@Test
	public void payConfirmLogsTheUsdPurchase() {
		activity.U3dPayConfirm("order-1", "gem", 0.99, "EUR");
		// EUR was passed in, yet the logged purchase is 0.99 USD.
		assertTrue(logs("AppEventsLogger").contains("logPurchase 0.99 USD"));
	}
}
