// Stand-in for the Facebook SDK (not the real SDK): maps request codes to result handlers.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class CallbackManagerImpl implements CallbackManager {
	private final Map<Integer, BiConsumer<Integer, Intent>> handlers = new HashMap<>();

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		BiConsumer<Integer, Intent> handler = handlers.get(requestCode);
		// Unregistered codes give false at once; the SDK's version first tries its static
		// callbacks.
		if (handler == null) {
			return false;
		}
		handler.accept(resultCode, data != null ? data : new Intent());
		return true;
	}

	public static <R> void register(CallbackManager manager, int requestCode, FacebookCallback<R> callback,
			Function<String, FacebookException> toError, Function<Intent, R> toResult) {
		((CallbackManagerImpl) manager).handlers.put(requestCode, (resultCode, data) -> {
			String error = data.getStringExtra("error");
			if (resultCode != Activity.RESULT_OK) {
				callback.onCancel();
			} else if (error != null) {
				callback.onError(toError.apply(error));
			} else {
				callback.onSuccess(toResult.apply(data));
			}
		});
	}
}
