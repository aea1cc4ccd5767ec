package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK: a link to share, with a quote. */
public class ShareLinkContent {
	public Uri contentUrl;
	public String quote;

	public static class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentUrl(Uri contentUrl) {
			content.contentUrl = contentUrl;
			return this;
		}

		public Builder setQuote(String quote) {
			content.quote = quote;
			return this;
		}

		public ShareLinkContent build() {
			return content;
		}
	}
}
