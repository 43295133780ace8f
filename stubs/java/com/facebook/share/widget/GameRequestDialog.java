// Stand-in for the Facebook SDK (not the real SDK): asks the host to send a game request.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
	public GameRequestDialog(Activity activity) {
		super(activity, "com.facebook.GAME_REQUEST", 7003, data -> new Result(data.getStringExtra("request_id")));
	}

	public static final class Result {
		private final String requestId;

		private Result(String requestId) {
			this.requestId = requestId;
		}

		public String getRequestId() {
			return requestId;
		}
	}
}
