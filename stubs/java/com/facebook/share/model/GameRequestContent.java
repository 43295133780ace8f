// Stand-in for the Facebook SDK (not the real SDK): a game request to send.
package com.facebook.share.model;

public final class GameRequestContent {
	private String message, to;

	@Override
	public String toString() {
		return "message:" + message + ", to:" + to;
	}

	public static class Builder {
		private final GameRequestContent content = new GameRequestContent();

		public Builder setMessage(String message) {
			content.message = message;
			return this;
		}

		public Builder setTo(String to) {
			content.to = to;
			return this;
		}

		public GameRequestContent build() {
			return content;
		}
	}
}
