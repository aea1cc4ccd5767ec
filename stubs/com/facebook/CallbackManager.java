package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the Facebook SDK: hands the Facebook app's result intent to the callback of its
 * request code. RESULT_CANCELED is a cancel; an "error" extra or an unreadable result an error.
 */
public class CallbackManager {
	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private final Map<Integer, FacebookCallback<Object>> callbacks = new HashMap<>();
	private final Map<Integer, Function<Intent, ?>> results = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> result) {
		callbacks.put(requestCode, (FacebookCallback<Object>) callback);
		results.put(requestCode, result);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Object> callback = callbacks.get(requestCode);
		if (callback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			callback.onCancel();
		} else if (data == null || data.hasExtra("error")) {
			callback.onError(new FacebookException(data == null ? "no result" : data.getStringExtra("error")));
		} else {
			try {
				callback.onSuccess(results.get(requestCode).apply(data));
			} catch (FacebookException e) {
				callback.onError(e);
			}
		}
		return true;
	}
}
