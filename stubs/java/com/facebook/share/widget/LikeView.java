// Stand-in for the Facebook SDK (not the real SDK): a Like button.
package com.facebook.share.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class LikeView extends FrameLayout {
	public enum ObjectType { PAGE }

	private String objectId;

	public LikeView(Context context) {
		super(context);
		Button button = new Button(context);
		button.setText("Like");
		button.setOnClickListener(v -> context.startActivity(new Intent("com.facebook.LIKE").putExtra("object_id", objectId)));
		LinearLayout layout = new LinearLayout(context);
		layout.addView(button);
		addView(layout);
	}

	public void setObjectIdAndType(String objectId, ObjectType type) {
		// Ignores the type, which the SDK's LikeView keeps with the object id.
		this.objectId = objectId;
	}
}
