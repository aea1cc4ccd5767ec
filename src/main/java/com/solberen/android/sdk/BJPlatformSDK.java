/*
 * Extends the Google platform SDK layer so the game can reach Facebook, Weixin and the TyrantDB
 * tracker. Each Activity lifecycle callback goes to the superclass first, then to the Facebook and
 * Weixin singletons and the tracker. onCreate has to run before everything else, because it sets
 * the Weixin keys and creates the purchase logger that payConfirm relies on. Login and logout
 * choose Weixin or Facebook from the inherited sdkType field. Requests, payments and stats arrive
 * as JSON strings that parseJson decodes.
 */
package com.solberen.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solberen.android.SystemConstant;
import com.solberen.android.sdk.facebook.GarvafenFacebook;
import com.solberen.android.sdk.weixin.GarvafenWeixin;
import com.solberen.android.sdk.weixin.WeixinConstants;
import com.facebook.appevents.AppEventsLogger;
import com.xindong.tyrantdb.TyrantdbGameTracker;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONObject;

public  class BJPlatformSDK extends GooglePlatformSDK {
	private static final String TAG = BJPlatformSDK.class.getName();
	/**
	 * Created in onCreate and null before it runs, so an earlier payConfirm throws inside its try
	 * and is only logged.
	 */
	AppEventsLogger logger;

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		GarvafenFacebook.getInstance().onCreate(activity,savedInstanceState);
		
		TyrantdbGameTracker.init(activity, "YOUR_TYRANTDB_APP_ID", "android", "", true);
		logger = AppEventsLogger.newLogger(contextActivity);
			
		// Written before the Weixin singleton's onCreate so the keys are already set when it runs.
		WeixinConstants.APP_ID = "YOUR_WEIXIN_APP_ID";
		WeixinConstants.APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
		WeixinConstants.PARTNER_ID = "YOUR_WEIXIN_PARTNER_ID";
		GarvafenWeixin.getInstance().onCreate(activity,savedInstanceState);

	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		TyrantdbGameTracker.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void invokeSDKMethod(int sdkType, String content) {
		super.invokeSDKMethod(sdkType, content);
		Log.e(TAG, sdkType + "----------content----:"+content);
		// Types that match no branch get only the superclass handling.
		if(SystemConstant.FACEBOOK_SHARE == sdkType) {
			GarvafenFacebook.getInstance().share(parseJson(content));
		}else if(SystemConstant.FACEBOOK_GET_FRIENDS == sdkType){
			GarvafenFacebook.getInstance().GetFriendList();
		}
		else if(SystemConstant.FACEBOOK_INVITE_FRIENDS == sdkType){
			GarvafenFacebook.getInstance().InviteFriend(parseJson(content));
		}else if(SystemConstant.SDK_TYPE_GAME_CENTER == sdkType) {
			// The flag is set before LoginGameCenter so that the inherited login path sees it.
			isLoginGameCenter_ = true;
			LoginGameCenter(GAME_CENTER_LOGIN_ACCOUNT);
		}
	}	
	
	@Override
	public void login() {
		Log.e(TAG, "login----------");
		// This reads the inherited sdkType field; any value other than Weixin, including unset,
		// falls back to Facebook.
		if(SystemConstant.SDK_TYPE_WEIXIN == sdkType) {
			GarvafenWeixin.getInstance().login(contextActivity);
		}else{
			GarvafenFacebook.getInstance().login(contextActivity);
		}
	
	}
	@Override
	public void logout() {
		// The flag is cleared before the provider logout, so it reads false even if that call
		// fails.
		isLogined = false;
		if(SystemConstant.SDK_TYPE_WEIXIN == sdkType) {
			GarvafenWeixin.getInstance().logout();
		}else{
			GarvafenFacebook.getInstance().logout();
		}	
	}
	
	@Override
	public boolean isLogined() {
		Log.e(TAG, "isLogined----------" + isLogined);
		return isLogined;
	}
	
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		GarvafenFacebook.getInstance().onPause(activity);
		GarvafenWeixin.getInstance().onPause(activity);
		// The tracker is stopped on pause and resumed in onResume, so the two calls pair up.
		TyrantdbGameTracker.onStop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		GarvafenFacebook.getInstance().onResume(activity);
		GarvafenWeixin.getInstance().onResume(activity);
		TyrantdbGameTracker.onResume(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		GarvafenFacebook.getInstance().onDestroy(activity);
		GarvafenWeixin.getInstance().onDestroy(activity);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GarvafenWeixin.getInstance().onNewIntent(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GarvafenFacebook.getInstance().onActivityResult(requestCode, resultCode, data);
		GarvafenWeixin.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void payConfirm(String orderId, String payCode, double price,
			String currency) {
		super.payConfirm(orderId, payCode, price, currency);
		try {
			// The amount is always logged as USD whatever currency is passed; BigDecimal.valueOf
			// uses the double's shortest decimal form, so 0.99 stays 0.99.
			logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));
		}catch(Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	@Override
	public void uniPay(String content) {
		Log.i(TAG, "uniPay content: " + content );
		try {
			// Any parse or pay failure is only logged, so the caller gets no error signal.
			GarvafenWeixin.getInstance().pay(parseJson(content));
		}catch(Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	@Override
	public void stat(int sdkType, String content) {
		Log.e(TAG, "sdkType---:" + sdkType + "---content---:" + content);
		try {
			// All four fields are read before the type check, so one missing key (getString/getInt
			// throw) skips both branches, e.g. a level-up message without roleName records no
			// level.
			JSONObject dataJSON = parseJson(content);				
			String serverId = dataJSON.getString("serverId");
			String loginId = dataJSON.getString("loginId");
			String roleName = dataJSON.getString("roleName");
			int roleLevel = dataJSON.getInt("roleLevel");
			
			if(SystemConstant.SDK_TYPE_STAT_LOGIN_SERVER == sdkType) {
				Log.e(TAG, "onEnterGame");
				// The user is registered with unknown sex and age 0, because the JSON carries
				// neither.
				TyrantdbGameTracker.setUser(loginId, TyrantdbGameTracker.TGTUserType.TGTTypeRegistered, TyrantdbGameTracker.TGTUserSex.TGTSexUnknown, 0, roleName);
				TyrantdbGameTracker.setServer(serverId);
			}else if(SystemConstant.SDK_TYPE_STAT_ROLE_LEVELUP == sdkType) {
				Log.e(TAG, "onLevelUp");
				TyrantdbGameTracker.setLevel(roleLevel);	
			}
	
		}catch(Exception e) {
			Log.e(TAG, e.toString());
		}
		
	}	
	
}
