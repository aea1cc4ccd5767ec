package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/** Stand-in for GCM's InstanceID: one random token per install and sender id, kept in the app's preferences. */
public class InstanceID {
	private final SharedPreferences store;

	private InstanceID(Context context) {
		store = context.getApplicationContext().getSharedPreferences("instance_id", Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public String getToken(String authorizedEntity, String scope) throws IOException {
		if (!store.contains(authorizedEntity)) {
			store.edit().putString(authorizedEntity, UUID.randomUUID().toString()).apply();
		}
		return store.getString(authorizedEntity, null);
	}
}
