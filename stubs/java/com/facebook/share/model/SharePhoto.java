// Stand-in for the Facebook SDK (not the real SDK): one photo to share.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
	private Bitmap bitmap;

	public static class Builder {
		private final SharePhoto photo = new SharePhoto();

		public Builder setBitmap(Bitmap bitmap) {
			photo.bitmap = bitmap;
			return this;
		}

		public SharePhoto build() {
			return photo;
		}
	}
}
