package com.xindong.tyrantdb;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/** Stand-in for the TyrantDB analytics SDK (an analytics server): each call is logged under tag TyrantDB. */
public final class TyrantdbGameTracker {
	private static final String TAG = "TyrantDB";

	public enum TGTUserType { TGTTypeAnonymous, TGTTypeRegistered }

	public enum TGTUserSex { TGTSexMale, TGTSexFemale, TGTSexUnknown }

	public static void init(Activity activity, String appId, String channel, String version, boolean isDebug) {
		Log.i(TAG, "init " + appId + " " + channel + " " + version + " " + isDebug);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
				+ Arrays.toString(grantResults));
	}

	public static void setUser(String userId, TGTUserType userType, TGTUserSex userSex, int userAge, String userName) {
		Log.i(TAG, "setUser " + userId + " " + userType + " " + userSex + " " + userAge + " " + userName);
	}

	public static void setServer(String server) {
		Log.i(TAG, "setServer " + server);
	}

	public static void setLevel(int level) {
		Log.i(TAG, "setLevel " + level);
	}
}
