/*
 * Caches one entry row's title, description, date and thumbnail views plus its entry id, filled
 * once per inflated row.
 */
package com.mivorio.dev419225.app383571;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder {
	TextView titleView = null;
	TextView descriptionView = null;
	TextView dateView = null;
	ImageView thumbView = null;
	int entryId = 0;
	protected EntryViewHolder() {
		
	}
}
