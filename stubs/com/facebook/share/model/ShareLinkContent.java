package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK: a link to share, with a quote. */
public class ShareLinkContent {
	public final Uri contentUrl;
	public final String quote;

	private ShareLinkContent(Uri contentUrl, String quote) {
		this.contentUrl = contentUrl;
		this.quote = quote;
	}

	public static class Builder {
		private Uri contentUrl;
		private String quote;

		public Builder setContentUrl(Uri contentUrl) {
			this.contentUrl = contentUrl;
			return this;
		}

		public Builder setQuote(String quote) {
			this.quote = quote;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(contentUrl, quote);
		}
	}
}
