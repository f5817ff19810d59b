package com.mivorio.dev419225.app383571;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Class used by RssEntryAdapter to ignore images in the RSS content
 * 
 *
 */
final class EmptyImageGetter implements Html.ImageGetter {

	@Override
	public final Drawable getDrawable(String source) {
		// Every image source yields the same transparent drawable, so images render as nothing.
		return RssEntryAdapter.placeholderDrawable;
	}
}
