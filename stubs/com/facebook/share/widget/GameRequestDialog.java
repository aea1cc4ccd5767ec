/*
 * show and registerCallback share request code 64213, so a reply that arrives before
 * registerCallback is not handled by CallbackManager.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

/** Stand-in for the Facebook SDK: asks the Facebook app to send a game request; request_id and to answer. */
public class GameRequestDialog {
	private final Activity activity;

	public GameRequestDialog(Activity activity) {
		this.activity = activity;
	}

	public static class Result {
		private final String requestId;
		private final List<String> recipients;

		Result(String requestId, List<String> recipients) {
			this.requestId = requestId;
			this.recipients = recipients;
		}

		public String getRequestId() {
			return requestId;
		}

		public List<String> getRequestRecipients() {
			return recipients;
		}
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		callbackManager.register(64213, callback,
				data -> new Result(data.getStringExtra("request_id"), data.getStringArrayListExtra("to")));
	}

	public void show(GameRequestContent content) {
		activity.startActivityForResult(new Intent("com.facebook.GAME_REQUEST")
				.putExtra("title", content.title).putExtra("message", content.message), 64213);
	}
}
