package com.facebook.share.model;

/** Stand-in for the Facebook SDK: a game request (invite) to send. */
public class GameRequestContent {
	public String title;
	public String message;

	public static class Builder {
		private final GameRequestContent content = new GameRequestContent();

		public Builder setTitle(String title) {
			content.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			content.message = message;
			return this;
		}

		public GameRequestContent build() {
			return content;
		}
	}
}
