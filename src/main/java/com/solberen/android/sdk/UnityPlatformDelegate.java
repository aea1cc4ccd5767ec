/*
 * Holds the one process-wide platform SDK that init creates, the Activity it works in and the
 * login state, and supplies the default for each Unity request and lifecycle hook. Answers go back
 * as JSON text through sendMessage to the PlatformManager object via UnityPlayer.UnitySendMessage;
 * the login callbacks update isLogined before sending. init must run before getSDK,
 * runInMainThread or any method that uses contextActivity. By default links open with ACTION_VIEW,
 * text shares go through a chooser, queries return fixed false or null answers, and the account,
 * pay and stat hooks do nothing.
 */
package com.solberen.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.solberen.android.SystemConstant;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Base of the platform SDKs. Unity's calls reach the SDK that getSDK() returns; answers go back
 * through sendMessage to the game object PlatformManager. Each member here is the default that a
 * subclass may override.
 */
public class UnityPlatformDelegate {
	/**
	 * Tests count log entries under this tag: goURL failures and, in debug mode, each message to
	 * Unity.
	 */
	private static final String TAG = UnityPlatformDelegate.class.getName();
	public static final String PLATFORM_MANAGER = "PlatformManager";
	/**
	 * Null until init; each init replaces it with a fresh instance.
	 */
	private static UnityPlatformDelegate sdk;

	protected Activity contextActivity;
	protected int sdkType = SystemConstant.SDK_TYPE_DEFAULT;
	/**
	 * Set only by the two login callbacks here.
	 */
	protected boolean isLogined;
	/**
	 * When true, sendMessage logs every message before sending it.
	 */
	protected boolean debug;

	/**
	 * Always creates a BJPlatformSDK and sets its activity at once, so runInMainThread works
	 * before onCreate.
	 */
	public static void init(Activity activity) {
		sdk = new BJPlatformSDK();
		sdk.contextActivity = activity;
	}

	public static UnityPlatformDelegate getSDK() {
		return sdk;
	}

	public static void runInMainThread(Runnable runnable) {
		sdk.contextActivity.runOnUiThread(runnable);
	}

	public static void sendMessage(String gameObject, String method, String message) {
		// The null check lets messages go out, without logging, before init.
		if (sdk != null && sdk.debug) {
			Log.d(TAG, "sendMessage " + gameObject + "." + method + ": " + message);
		}
		UnityPlayer.UnitySendMessage(gameObject, method, message);
	}

	public Activity getActivity() {
		return contextActivity;
	}

	/**
	 * Never returns null: any parse failure is logged and gives an empty object, so callers read
	 * missing keys as defaults; "{not json" gives an object of length 0.
	 */
	public JSONObject parseJson(String content) {
		try {
			return new JSONObject(content);
		} catch (Exception e) {
			Log.e(TAG, "parseJson: " + content, e);
			return new JSONObject();
		}
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		// Subclasses call this first, so contextActivity follows the activity of the lifecycle.
		contextActivity = activity;
	}
	/**
	 * The lifecycle and system hooks do nothing by default.
	 */
	public void onStart(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onNewIntent(Intent intent) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onBackPressed() {}
	public void onSaveInstanceState(Bundle outState) {}
	public void onRestoreInstanceState(Bundle savedInstanceState) {}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

	public void initSDK(int sdkType) {
		this.sdkType = sdkType;
	}

	public void setLanguage(String language) {
		// Sets both the process default locale and the activity's resource configuration, so
		// resources loaded afterwards use a code such as "fr".
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = contextActivity.getResources();
		Configuration config = resources.getConfiguration();
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Any failure to start the view, such as no app for the URL's scheme, is logged and not
	 * thrown.
	 */
	public void goURL(String url) {
		try {
			contextActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Log.e(TAG, "goURL: " + url, e);
		}
	}
	/**
	 * Store, platform and forum requests all treat their content as a URL.
	 */
	public void goToStore(String content) {
		goURL(content);
	}
	public void enterPlatform(String content) {
		goURL(content);
	}
	public void enterAppBBS(String content) {
		goURL(content);
	}

	public void share(String title, String content) {
		// The title doubles as the subject and as the chooser's heading.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, content);
		contextActivity.startActivity(Intent.createChooser(send, title));
	}
	public void bugReport(String content) {
		share("Bug report", content);
	}

	public void setScreenOrientation(int screenOrientation) {
		contextActivity.setRequestedOrientation(screenOrientation);
	}

	/**
	 * Both hooks are empty here, so switching does something only where a subclass overrides them.
	 */
	public void switchAccount() {
		logout();
		login();
	}

	/** There is no exit dialog here: the game shows its own once Unity has this answer. */
	public void confirmExit(int operation) {
		// Unity gets the operation back as text; operation 2 is sent as content "2".
		U3dInvokeCallback(SystemConstant.CMD_CONFIRM_EXIT, String.valueOf(operation));
	}

	public void exit() {
		contextActivity.finish();
	}

	public String getMacAddress() {
		// Goes through the application context's wifi service and returns what its connection info
		// reports.
		WifiManager wifi = (WifiManager) contextActivity.getApplicationContext().getSystemService(Activity.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public String getThirdChannel() {
		// Reads "third_channel" from the application's manifest meta-data; any failure, including
		// an app with no meta-data, is logged and returns null.
		try {
			return contextActivity.getPackageManager().getApplicationInfo(contextActivity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("third_channel");
		} catch (Exception e) {
			Log.e(TAG, "getThirdChannel", e);
			return null;
		}
	}

	public String getPushToken() {
		return null;
	}

	/**
	 * Fixed answers: no web pay and no Zhiyou screens unless a subclass overrides them.
	 */
	public boolean isOpenWebPay(String orderId) {
		return false;
	}
	public boolean IsZhiyouShowUserCenter() {
		return false;
	}
	public void ShowZhiyouUserCenter() {}
	public boolean IsZhiyouShowSwitchAccount() {
		return false;
	}
	public void ShowZhiyouSwitchAccount() {}

	/**
	 * Account, pay, shop and stat requests do nothing by default.
	 */
	public void login() {}
	public void logout() {}
	public boolean isLogined() {
		return isLogined;
	}
	public void invokeSDKMethod(int sdkType, String content) {}
	public void uniPay(String content) {}
	public void pay(String orderId, String payCode) {}
	public void payConfirm(String orderId, String payCode, double price, String currency) {}
	public void loadAppShop(String payCodes) {}
	public void stat(int sdkType, String content) {}

	public void U3dLoginSuccessCallback(String uid, String nickname, String image) {
		// Sets the flag, then sends uid, nickname and image as one JSON object.
		isLogined = true;
		sendMessage(PLATFORM_MANAGER, "U3dLoginSuccessCallback", json("uid", uid, "nickname", nickname, "image", image));
	}

	public void U3dLoginFailCallback() {
		// Failure has no Unity method of its own: it goes out as U3dInvokeCallback with
		// SDK_INVOKE_LOGIN_FAIL and empty content.
		isLogined = false;
		U3dInvokeCallback(SystemConstant.SDK_INVOKE_LOGIN_FAIL, "");
	}

	public void U3dThirdPaySuccessCallabck(String content) {
		// Null content is sent as an empty string.
		sendMessage(PLATFORM_MANAGER, "U3dThirdPaySuccessCallabck", content == null ? "" : content);
	}

	public void U3dInvokeCallback(int cmd, String content) {
		// cmd is sent as a JSON number and content as text.
		sendMessage(PLATFORM_MANAGER, "U3dInvokeCallback", json("cmd", cmd, "content", content));
	}

	/** The JSON text of these name, value pairs. */
	protected static String json(Object... pairs) {
		JSONObject json = new JSONObject();
		try {
			// Pairs alternate name and value; a non-String name or an odd count throws inside the
			// loop, is logged, and the text keeps the pairs added before it. A null value leaves
			// its name out, since JSONObject.put removes the mapping for null.
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (Exception e) {
			Log.e(TAG, "json", e);
		}
		return json.toString();
	}
}
