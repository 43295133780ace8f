// Stand-in for the Facebook SDK (not the real SDK): asks the host to share content.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
	public ShareDialog(Activity activity) {
		super(activity, "com.facebook.SHARE", 7002, data -> new Sharer.Result());
	}
}
