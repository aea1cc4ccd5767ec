/*
 * Code 64207 links show with registerCallback; a null link goes out as text null.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Stand-in for the Facebook SDK: asks the Facebook app to share; the result's post_id answers. */
public class ShareDialog {
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.register(64207, callback, data -> new Sharer.Result(data.getStringExtra("post_id")));
	}

	public void show(ShareLinkContent content) {
		activity.startActivityForResult(new Intent("com.facebook.SHARE")
				.putExtra("link", String.valueOf(content.contentUrl)).putExtra("quote", content.quote), 64207);
	}
}
