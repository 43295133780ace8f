// Stand-in for the Facebook SDK (not the real SDK): a dialog answered through onActivityResult.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.function.Function;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
	private final Activity activity;
	private final String action;
	private final int requestCode;
	private final Function<Intent, RESULT> toResult;

	protected FacebookDialogBase(Activity activity, String action, int requestCode, Function<Intent, RESULT> toResult) {
		this.activity = activity;
		this.action = action;
		this.requestCode = requestCode;
		this.toResult = toResult;
	}

	public void registerCallback(CallbackManager manager, FacebookCallback<RESULT> callback) {
		CallbackManagerImpl.register(manager, requestCode, callback, FacebookException::new, toResult);
	}

	public void show(CONTENT content) {
		// Always starts one activity holding the content's string form; the SDK instead chooses
		// among its native and web mode handlers.
		activity.startActivityForResult(new Intent(action).putExtra("content", String.valueOf(content)), requestCode);
	}
}
