package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Stand-in for the Facebook SDK: asks the Facebook app to share; its answer's post_id is the result. */
public class ShareDialog {
	public static final int REQUEST_CODE = 64207;
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.register(REQUEST_CODE, callback, data -> new Sharer.Result(data.getStringExtra("post_id")));
	}

	public void show(ShareLinkContent content) {
		activity.startActivityForResult(new Intent("com.facebook.SHARE")
				.putExtra("link", String.valueOf(content.contentUrl)).putExtra("quote", content.quote), REQUEST_CODE);
	}
}
