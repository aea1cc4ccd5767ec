/*
 * Runs Weixin login, pay and the refresh broadcast against a local WeixinWebApi server. Before
 * each test, the server's base URL is written into the static WeixinConstants.API_BASE_URL, and
 * the server is stopped after the test. Weixin's replies are built as SDK response objects and
 * delivered to the activity as new intents. Login results arrive only after polling, while pay
 * requests are checked by re-signing the fields logged under the WXAPI tag.
 */
package com.solberen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.solberen.android.sdk.weixin.WeixinConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import weixin.api.WeixinWebApi;

public class WeixinTest extends ActivityTest {
	private WeixinWebApi api;

	@Before
	public void startWebApi() throws Exception {
		api = new WeixinWebApi();
		// Only code-1 is known to the server, so any other code fails the exchange.
		api.addAccount("code-1", "openid-1", "Li Lei", "li.png");
		// Static field, so each test points the SDK code at its own server.
		WeixinConstants.API_BASE_URL = api.baseUrl();
	}

	@After
	public void stopWebApi() {
		api.stop();
	}

	/** Plays the Weixin app: its reply comes back to the singleTask activity as a new intent. */
	private void reply(BaseResp resp) {
		Bundle extras = new Bundle();
		// Writes the response fields as extras, the form in which the activity reads a Weixin
		// reply.
		resp.toBundle(extras);
		controller.newIntent(new Intent().putExtras(extras));
	}

	private void login(int errCode, String code) throws InterruptedException {
		// Selects Weixin first so that U3dLogin goes to Weixin.
		activity.U3dInitSDK(SDK_TYPE_WEIXIN);
		activity.U3dLogin();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		reply(resp);
		// Polls up to 250 times, 20 ms apart (about 5 s), idling each round, and stops at the
		// first login-success or invoke callback.
		for (int i = 0; i < 250 && unity("U3dLoginSuccessCallback").isEmpty() && unity("U3dInvokeCallback").isEmpty(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	@Test
	public void loginWithACodeSendsTheWeixinAccount() throws Exception {
		login(BaseResp.ErrCode.ERR_OK, "code-1");
		assertTrue(logs("WXAPI").contains("sendReq type=1 scope=snsapi_userinfo state=none"));
		assertEquals("[{\"uid\":\"openid-1\",\"nickname\":\"Li Lei\",\"image\":\"li.png\"}]",
				unity("U3dLoginSuccessCallback").toString());
		assertTrue(activity.U3dIsLogined());
	}

	@Test
	public void cancelDenialOrABadCodeFailTheLogin() throws Exception {
		// Three failures: a cancel, a denial, and an OK whose code the server does not know.
		Object[][] replies = {{BaseResp.ErrCode.ERR_USER_CANCEL, null}, {BaseResp.ErrCode.ERR_AUTH_DENIED, null},
				{BaseResp.ErrCode.ERR_OK, "code-unknown"}};
		for (Object[] reply : replies) {
			// Clears the log so each case sees only its own callback.
			ShadowLog.clear();
			login((Integer) reply[0], (String) reply[1]);
			assertEquals("[{\"cmd\":9999,\"content\":\"\"}]", unity("U3dInvokeCallback").toString());
			assertFalse(activity.U3dIsLogined());
		}
	}

	@Test
	public void payIsSignedAndItsReplyReachesUnity() throws Exception {
		activity.U3dUniPay("{\"tokenId\":\"prepay-7\"}");
		int sent = logs("WXAPI").size();
		// A trailing space lets field end the last field at a space too.
		String req = logs("WXAPI").get(sent - 1) + " ";
		// Rebuilds the signed text with keys in alphabetical order, adds the key, then hashes it
		// with MD5 as 32 uppercase hex digits to match sign.
		String signed = "appid=YOUR_WEIXIN_APP_ID&noncestr=" + field(req, "nonceStr") + "&package=Sign=WXPay&partnerid="
				+ "YOUR_WEIXIN_PARTNER_ID&prepayid=prepay-7&timestamp=" + field(req, "timeStamp") + "&key=YOUR_WEIXIN_APP_SECRET";
		assertEquals(String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes()))),
				field(req, "sign"));

		reply(new BaseResp(ConstantsAPI.COMMAND_PAY_BY_WX));
		// A default pay reply yields one success callback with empty content.
		assertEquals(List.of(""), unity("U3dThirdPaySuccessCallabck"));
		activity.U3dUniPay("{}");
		// Without a tokenId, nothing new is sent to WXAPI.
		assertEquals(sent, logs("WXAPI").size());
	}

	private static String field(String req, String name) {
		// Skips the leading space and the equals sign, then cuts at the next space: in "x
		// nonceStr=ab timeStamp=9 " the name nonceStr gives ab.
		return req.substring(req.indexOf(" " + name + "=") + name.length() + 2).split(" ")[0];
	}

	@Test
	public void refreshBroadcastRegistersTheApp() {
		ShadowLog.clear();
		activity.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		idle();
		// After the clear, the broadcast must log exactly one registerApp line.
		assertEquals("[registerApp YOUR_WEIXIN_APP_ID]", logs("WXAPI").toString());
	}
}
