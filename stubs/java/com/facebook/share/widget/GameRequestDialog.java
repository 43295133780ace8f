// Stand-in for the Facebook SDK (not the real SDK): asks the host to send a game request.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
	public GameRequestDialog(Activity activity) {
		super(activity, "com.facebook.GAME_REQUEST", 7003, data -> new Result());
	}

	public static final class Result {
	}
}
