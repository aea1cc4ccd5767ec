/*
 * Checks the app's start-up and the base bridge behaviour: which SDK init made, what each
 * integrated SDK logged at launch, and the lifecycle hand-off; then links, sharing, exit,
 * language, orientation, debug mode and the immediate queries.
 */
package com.solberen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solberen.android.sdk.BJPlatformSDK;
import com.solberen.android.sdk.UnityPlatformDelegate;

import org.junit.Test;
import org.robolectric.shadows.ShadowWifiInfo;

public class PlatformTest extends ActivityTest {
	/**
	 * Same tag as UnityPlatformDelegate, so its log count tracks that class.
	 */
	private static final String TAG = UnityPlatformDelegate.class.getName();

	@Test
	public void startCreatesTheSdkAndHandsLifecycleOn() {
		// The manifest's launcher is GarvafenUnityPlayerActivity, and launching it logs TyrantDB
		// init, WXAPI registration, Facebook SDK initialisation and billing setup.
		assertEquals(GarvafenUnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(UnityPlatformDelegate.getSDK() instanceof BJPlatformSDK);
		assertEquals("[init YOUR_TYRANTDB_APP_ID android true, onResume]", logs("TyrantDB").toString());
		assertTrue(logs("WXAPI").contains("registerApp YOUR_WEIXIN_APP_ID"));
		assertTrue(logs("FacebookSdk").contains("sdkInitialize com.garvafen.solberen.marvel"));
		assertTrue(logs(GOOGLE).contains("billing setup finished: 0"));

		activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
		// The permission result and the pause follow the two start-up TyrantDB entries; the test
		// expects pausing to show up there as onStop.
		controller.pause();
		assertEquals("[onRequestPermissionsResult 7 [android.permission.CAMERA] [0], onStop]",
				logs("TyrantDB").subList(2, 4).toString());
	}

	@Test
	public void linksOpenTheirPages() {
		activity.U3dGoURL("https://example.com/news");
		// Rating the app opens a market search for the app's package.
		activity.U3dRateApp();
		activity.U3dGoToStore("market://details?id=x");
		activity.U3dEnterPlatform("https://example.com/platform");
		activity.U3dEnterAppBBS("https://example.com/bbs");
		// getNextStartedActivity gives the latest first.
		for (String url : new String[] {"https://example.com/bbs", "https://example.com/platform", "market://details?id=x",
				"market://search?q=pname:com.garvafen.solberen.marvel", "https://example.com/news"}) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(url, intent.getDataString());
		}
		// With activity checking on, starting an intent nothing can handle throws, so the empty
		// and unknown-scheme URLs each cause one goURL log.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.U3dGoURL("");
		activity.U3dGoURL("nowhere://page");
		assertEquals(2, logs(TAG).size());
	}

	@Test
	public void shareAndBugReportSendText() {
		activity.U3dShare("Title", "Come and play");
		activity.U3dBugReport("crash at level 3");
		// The latest start comes first, so the bug report is checked before the share.
		for (String text : new String[] {"crash at level 3", "Come and play"}) {
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void confirmExitAnswersUnityAndExitFinishes() {
		activity.U3dConfirmExit(2);
		// Unity gets the operation as text, and the activity keeps running until U3dExit.
		assertEquals("{\"cmd\":10001,\"content\":\"2\"}", unity("U3dInvokeCallback").get(0));
		assertFalse(activity.isFinishing());
		activity.U3dExit();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void languageOrientationAndDebugMode() {
		activity.U3dSetLanguage("fr");
		assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
		activity.U3dScreenOrientation(0);
		assertEquals(0, activity.getRequestedOrientation());
		// Without debug mode nothing is logged under the base tag; with it, each message to Unity
		// adds one entry.
		activity.U3dConfirmExit(1);
		assertTrue(logs(TAG).isEmpty());
		activity.U3dSetDebugMode();
		activity.U3dConfirmExit(1);
		assertEquals(1, logs(TAG).size());
	}

	@Test
	public void queriesAnswerAtOnce() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The MAC comes from the wifi connection info set here; the third channel comes from
		// manifest meta-data.
		shadowOf(info).setMacAddress("8c:1f:64:00:00:2a");
		shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(info);
		assertEquals("8c:1f:64:00:00:2a", activity.U3dGetMacAddress());
		assertEquals("googleplay", activity.U3dGetThirdChannel());
		assertFalse(activity.U3dIsOpenWebPay("order-1") || activity.U3dIsZhiyouShowUserCenter()
				|| activity.U3dIsZhiyouShowSwitchAccount());
		// Invalid JSON yields an empty object.
		assertEquals(0, UnityPlatformDelegate.getSDK().parseJson("{not json").length());
	}
}
