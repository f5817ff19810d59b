package com.mivorio.dev419225.app383571;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a downloaded image in its view, unless the view has been bound to another address since.
 */
final class ImageLoadTarget {
	private final ImageView imageView;
	private final String url;

	ImageLoadTarget(ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}

	void imageLoaded(Drawable drawable) {
		if (url.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			imageView.setTag(null);
		}
	}
}
