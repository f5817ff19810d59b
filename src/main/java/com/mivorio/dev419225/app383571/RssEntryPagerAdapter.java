/*
 * Builds one RSSContentFragment per cursor row for a ViewPager, passing the row's title, link, the
 * thumbnail chosen by RSSClassicContentActivity.getThumb, an elapsed-time string and the
 * activity's contentOptions.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * This is adapter for the ViewPager that scrolls RSS entries
 *
 */
public final class RssEntryPagerAdapter extends CursorFragmentPagerAdapter {
final RSSClassicContentActivity activity;

public RssEntryPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fragmentManager, Cursor c) {
	super(context, fragmentManager, c);

	this.activity = activity;
}

@Override
public final Fragment createFragment(Cursor cursor) {
	// Create a new Fragment with data extracted from the bound cursor

	final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
	final String url = cursor.getString(cursor.getColumnIndexOrThrow("link"));
	final String thumb = RSSClassicContentActivity.getThumb(cursor);

	// Stays empty when pubdate is null, empty or unparsable, so the fragment then receives an
	// empty time string.
	String time = "";
	final String date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));

	if (date != null && !date.equals("")) {
		final Date pubDate = DateFormatter.parseDate(date);
		final Date now = new Date();
		if (pubDate != null) {
			time = DateFormatter.formatElapsed(pubDate, now);
		}
	}

	// getColumnIndexOrThrow above throws if title, link or pubdate is missing from the cursor.
	return RSSContentFragment.newInstance(title, url, thumb, time, activity.contentOptions);
}

}
