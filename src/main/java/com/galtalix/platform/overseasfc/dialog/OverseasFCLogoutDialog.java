/*
 * An AlertDialog with a fixed logout question whose buttons the game supplies through Builder.
 */
package com.galtalix.platform.overseasfc.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks whether to log out.
 */
public class OverseasFCLogoutDialog extends AlertDialog {

	protected OverseasFCLogoutDialog(Context context) {
		super(context);
		setMessage("Log out of this account?");
	}

	public static class Builder {
		private final OverseasFCLogoutDialog dialog;

		public Builder(Context context) {
			// The dialog is made up front and each setter changes it in place, so create returns
			// the same instance every time and one builder makes only one dialog.
			dialog = new OverseasFCLogoutDialog(context);
		}

		public Builder setPositiveButton(String text, OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, text, listener);
			return this;
		}

		public Builder setNegativeButton(String text, OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		public OverseasFCLogoutDialog create() {
			return dialog;
		}
	}
}
