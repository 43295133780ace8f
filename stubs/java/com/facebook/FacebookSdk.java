// Stand-in for the Facebook SDK (not the real SDK): no-op.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
	}
}
