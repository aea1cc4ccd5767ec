/*
 * Connects a Unity player activity to the platform SDK object that UnityPlatformDelegate.getSDK()
 * returns. Lifecycle, activity-result, key and permission callbacks are all passed on to that
 * object; apart from key presses and permission results, this happens after the superclass has
 * handled the event. Most public U3d-prefixed methods wrap their SDK call in a Runnable handed to
 * UnityPlatformDelegate.runInMainThread and return nothing. The query methods and the Zhiyou
 * helpers instead call the SDK directly on the caller's thread. onCreate hands this activity to
 * UnityPlatformDelegate.init before any getSDK() call in the class.
 */
package com.solberen.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.solberen.android.sdk.UnityPlatformDelegate;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Implementing OnRequestPermissionsResultCallback lets permission results reach
 * onRequestPermissionsResult below, which hands them to the SDK object.
 */
public class GarvafenUnityPlayerActivity extends UnityPlayerActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
	static final String TAG = "GarvafenUnityPlayerActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the first UnityPlatformDelegate call in the class, and it comes before the first
		// getSDK() call; every other method here goes through getSDK(), so they all follow this
		// setup.
		UnityPlatformDelegate.init(this);
		UnityPlatformDelegate.getSDK().onCreate(this, savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		// Here and in the lifecycle overrides that follow, the superclass handles the event first
		// and the SDK hook runs after it.
		super.onDestroy();
		UnityPlatformDelegate.getSDK().onDestroy(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		UnityPlatformDelegate.getSDK().onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		UnityPlatformDelegate.getSDK().onResume(this);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UnityPlatformDelegate.getSDK().onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onStart() {
		super.onStart();
		UnityPlatformDelegate.getSDK().onStart(this);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UnityPlatformDelegate.getSDK().onNewIntent(intent);
	}
	@Override
	protected void onStop() {
		super.onStop();
		UnityPlatformDelegate.getSDK().onStop(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		UnityPlatformDelegate.getSDK().onRestart(this);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UnityPlatformDelegate.getSDK().onConfigurationChanged(newConfig);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UnityPlatformDelegate.getSDK().onBackPressed();
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		UnityPlatformDelegate.getSDK().onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UnityPlatformDelegate.getSDK().onSaveInstanceState(outState);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The SDK sees each key press first, but its result is discarded. Only the superclass
		// decides the returned value, so the SDK cannot consume a key through this method.
		UnityPlatformDelegate.getSDK().onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Unlike the other callbacks, no superclass method is called; the request code and both
		// arrays go straight to the SDK object.
		UnityPlatformDelegate.getSDK().onRequestPermissionsResult(requestCode, permissions, grantResults);		
	}
	
	/**
	 * The parameters are final so the anonymous Runnable can capture them. Nothing is returned to
	 * the caller, so any outcome of initSDK has to come back some other way. The void U3d methods
	 * below use the same wrapping, except the two Zhiyou ones.
	 */
	public void U3dInitSDK(final int sdkType) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().initSDK(sdkType);
			}
		});
	}
	public void U3dSetLanguage(final String language) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().setLanguage(language);
			}
		});
	}
	public void U3dInvokeSDKMethod(final int sdkType, final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().invokeSDKMethod(sdkType, content);
			}
		});
	}
	public void U3dLogin() {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().login();
			}
		});
	}
	public void U3dLogout() {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().logout();
			}
		});
	}
	/**
	 * Queries like this one skip runInMainThread and call getSDK() on whichever thread calls them,
	 * so the SDK's answer can be returned directly; the getters further down work the same way.
	 */
	public boolean U3dIsLogined() {
		return UnityPlatformDelegate.getSDK().isLogined();
	}
	public void U3dSetDebugMode() {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				// This always passes true, and no method in this class turns debug mode off.
				UnityPlatformDelegate.getSDK().setDebug(true);
			}
		});
	}
	public void U3dGoToStore(final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().goToStore(content);
			}
		});
	}
	public void U3dUniPay(final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().uniPay(content);
			}
		});
	}
	public void U3dPay(final String orderId, final String payCode) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().pay(orderId, payCode);
			}
		});
	}
	public void U3dPayConfirm(final String orderId, final String payCode, final double price, final String currency) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().payConfirm(orderId, payCode, price, currency);
			}
		});
	}
	public void U3dScreenOrientation(final int screenOrientation) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().setScreenOrientation(screenOrientation);
			}
		});
	}
	public void U3dEnterPlatform(final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().enterPlatform(content);
			}
		});
	}
	public void U3dBugReport(final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().bugReport(content);
			}
		});
	}
	public void U3dEnterAppBBS(final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().enterAppBBS(content);
			}
		});
	}
	public void U3dSwitchAccount() {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().switchAccount();
			}
		});
	}
	public void U3dGoURL(final String url) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().goURL(url);
			}
		});
	}
	public void U3dRateApp() {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				U3dGoURL(SystemConstant.MARKET_URI + getPackageName());
			}
		});
	}
	public void U3dConfirmExit(final int operation) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().confirmExit(operation);
			}
		});
	}
	public void U3dExit() {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().exit();
			}
		});
	}
	public void U3dStat(final int sdkType, final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().stat(sdkType, content);
			}
		});
	}
	public void U3dShare(final String title, final String content) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().share(title, content);
			}
		});
	}
	public void U3dLoadAppShop(final String payCodes) {
		UnityPlatformDelegate.runInMainThread(new Runnable() {
			@Override
			public void run() {
				UnityPlatformDelegate.getSDK().loadAppShop(payCodes);
			}
		});
	}
	public String U3dGetPushToken() {
		return UnityPlatformDelegate.getSDK().getPushToken();
	}
	public boolean U3dIsOpenWebPay(final String orderId){
		return UnityPlatformDelegate.getSDK().isOpenWebPay(orderId);
	}
	public String U3dGetThirdChannel(){
		return UnityPlatformDelegate.getSDK().getThirdChannel();
	}
	public String U3dGetMacAddress(){
		return UnityPlatformDelegate.getSDK().getMacAddress();
	}
	
	/**
	 * The Zhiyou helpers, including the two void ones, call the SDK on the caller's thread without
	 * going through runInMainThread.
	 */
	public boolean U3dIsZhiyouShowUserCenter() {
		return UnityPlatformDelegate.getSDK().IsZhiyouShowUserCenter();
	}
	public void U3dShowZhiyouUserCenter() {
		UnityPlatformDelegate.getSDK().ShowZhiyouUserCenter();
	}
	public boolean U3dIsZhiyouShowSwitchAccount() {
		return UnityPlatformDelegate.getSDK().IsZhiyouShowSwitchAccount();
	}
	public void U3dShowZhiyouSwitchAccount() {
		UnityPlatformDelegate.getSDK().ShowZhiyouSwitchAccount();
	}
}
