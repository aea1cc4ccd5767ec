package com.facebook;

import org.json.JSONArray;

/** Stand-in for the Facebook SDK: the my-friends request answers with the signed-in account's friends. */
public class GraphRequest {
	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final AccessToken token;
	private final GraphJSONArrayCallback callback;

	private GraphRequest(AccessToken token, GraphJSONArrayCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void executeAsync() {
		callback.onCompleted(token == null ? null : token.friends, new GraphResponse());
	}
}
