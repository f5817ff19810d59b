package com.mivorio.dev419225.app383571;

import android.view.View;

/**
 * Click listener that hands its link to the About screen
 */
final class LinkClickListener implements View.OnClickListener {
	final About38418 about;
	final String url;

	LinkClickListener(About38418 about, String url) {
		this.about = about;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		// Every click opens the same url captured at construction.
		about.openLink(url);
	}

}
