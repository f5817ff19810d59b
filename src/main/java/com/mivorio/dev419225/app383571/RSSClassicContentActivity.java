/*
 * Shows the entries from the list URI in a ViewPager, one page per cursor row, in the same
 * newest-first order the feed list uses, so the position passed from the list picks the same
 * entry. The open mode from the intent is kept in contentOptions. On each page change the options
 * menu is rebuilt, which makes a new share provider with the current page's link.
 */
package com.mivorio.dev419225.app383571;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entries, newest first, one page each, opened at the tapped one; the share item shares the
 * current page's link.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareAvailabilityCheck {
	static final String EXTRA_POSITION = "position";
	static final String EXTRA_MODE = "mode";
	ContentOpenMode contentOptions;
	ViewPager pager;
	ShareActionProvider shareProvider;
	private Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// valueOf throws when the mode extra is missing or is not a constant name, so callers must
		// pass ContentOpenMode.name().
		contentOptions = ContentOpenMode.valueOf(getIntent().getStringExtra(EXTRA_MODE));
		cursor = getContentResolver().query(EntryColumns.LIST_CONTENT_URI, null, null, null, null);
		pager = new ViewPager(this);
		pager.setId(R.id.content_pager);
		pager.setAdapter(new RssEntryPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		// Falls back to the first page when no position is passed.
		pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Rebuilding the menu runs onCreateOptionsMenu again, so the share provider gets
				// the new page's link.
				supportInvalidateOptionsMenu();
			}
		});
		setContentView(pager);
	}

	/**
	 * The thumb column, or media_link when thumb is empty.
	 */
	static String getThumb(Cursor cursor) {
		String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
		// A null or empty thumb falls back to media_link, which may itself be null.
		if (thumb == null || thumb.equals("")) {
			thumb = cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
		}
		return thumb;
	}

	private String currentLink() {
		// Moves the cursor that the pager adapter also holds; a position outside the rows gives an
		// empty link.
		if (!cursor.moveToPosition(pager.getCurrentItem())) {
			return "";
		}
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		return link != null ? link : "";
	}

	@Override
	public boolean isAvailable() {
		// Share counts as available only when the current entry has a non-empty link.
		return !currentLink().equals("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		shareProvider = new ShareActionProvider(this);
		shareProvider.availabilityCheck = this;
		shareProvider.url = currentLink();
		MenuItem share = menu.add(0, R.id.menu_share, 0, R.string.share);
		share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		share.setActionProvider(shareProvider);
		share.setVisible(shareProvider.visibilityListener.isVisible());
		return true;
	}
}
