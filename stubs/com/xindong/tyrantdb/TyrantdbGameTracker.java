package com.xindong.tyrantdb;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/** Stand-in for the TyrantDB analytics SDK (an analytics server): each call is logged under tag TyrantDB. */
public final class TyrantdbGameTracker {
	public enum TGTUserType { TGTTypeRegistered }

	public enum TGTUserSex { TGTSexUnknown }

	/**
	 * Only logs appId, channel and isDebug; activity and version are dropped, and nothing reaches
	 * the analytics server.
	 */
	public static void init(Activity activity, String appId, String channel, String version, boolean isDebug) {
		Log.i("TyrantDB", "init " + appId + " " + channel + " " + isDebug);
	}

	public static void onResume(Activity activity) {
		Log.i("TyrantDB", "onResume");
	}

	public static void onStop(Activity activity) {
		Log.i("TyrantDB", "onStop");
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("TyrantDB", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
				+ " " + Arrays.toString(grantResults));
	}

	public static void setUser(String userId, TGTUserType userType, TGTUserSex userSex, int userAge, String userName) {
		Log.i("TyrantDB", "setUser " + userId + " " + userType + " " + userSex + " " + userAge + " " + userName);
	}

	public static void setServer(String server) {
		Log.i("TyrantDB", "setServer " + server);
	}

	public static void setLevel(int level) {
		Log.i("TyrantDB", "setLevel " + level);
	}
}
