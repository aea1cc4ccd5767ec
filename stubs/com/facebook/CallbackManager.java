package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the Facebook SDK: turns the result intent that the Facebook app sends back into the
 * callback registered for its request code. RESULT_CANCELED is a cancel; an "error" extra or a
 * result that can't be read is an error.
 */
public class CallbackManager {
	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private final Map<Integer, Function<Integer, Function<Intent, Boolean>>> answers = new HashMap<>();

	public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> result) {
		answers.put(requestCode, resultCode -> data -> {
			if (resultCode == Activity.RESULT_CANCELED) {
				callback.onCancel();
				return true;
			}
			try {
				if (data == null || data.hasExtra("error")) {
					throw new FacebookException(data == null ? "no result" : data.getStringExtra("error"));
				}
				callback.onSuccess(result.apply(data));
			} catch (FacebookException e) {
				callback.onError(e);
			}
			return true;
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Function<Integer, Function<Intent, Boolean>> answer = answers.get(requestCode);
		return answer != null && answer.apply(resultCode).apply(data);
	}
}
