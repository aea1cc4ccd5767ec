package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK (served only as AARs; a sign-in service). */
public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
	}
}
