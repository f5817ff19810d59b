/*
 * Caches one tweet row's child views so TweetListAdapter looks them up only once per inflated row;
 * any view the layout lacks stays null.
 */
package com.mivorio.dev419225.app383571;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
	TextView nameView;
	TextView screenNameView;
	TextView textView;
	TextView dateView;
	ImageView thumbnailView;
	int position;

	TweetViewHolder() {
		this.nameView = null;
		this.screenNameView = null;
		this.textView = null;
		this.dateView = null;
		this.thumbnailView = null;
		this.position = 0;
	}
}
