package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

/** Stand-in for the Facebook SDK: the my-friends request answers with the signed-in account's friends. */
public class GraphRequest {
	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final Runnable request;

	private GraphRequest(Runnable request) {
		this.request = request;
	}

	public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
		return new GraphRequest(() -> callback.onCompleted(token == null ? null : token.friends, new GraphResponse()));
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(request);
	}
}
