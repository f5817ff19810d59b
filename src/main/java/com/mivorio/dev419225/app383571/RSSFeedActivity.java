/*
 * Main screen listing entries from the provider's newest-first URI in a pull-to-refresh list; the
 * provider's cursors watch for changes, so new entries appear as they are stored. A pull starts
 * RssService with a ResultReceiver, and any result it sends ends the refresh animation. Tapping an
 * entry either opens its link in a browser or opens the paged content screen at the same position,
 * as the content_open_mode string decides. Lifecycle steps and back presses are passed on to
 * AdManager.
 */
package com.mivorio.dev419225.app383571;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The app's start: the feed's entries, newest first, in a pull-to-refresh list.
 */
public final class RSSFeedActivity extends SherlockFragmentActivity implements OnRefreshListener, AdapterView.OnItemClickListener {
	PullToRefreshListView pullToRefresh;
	ContentOpenMode contentMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.onAppCreate();
		// The string resource must hold a ContentOpenMode constant name exactly, or valueOf throws
		// at start-up.
		contentMode = ContentOpenMode.valueOf(getString(R.string.content_open_mode));
		setContentView(R.layout.feed_list);
		pullToRefresh = (PullToRefreshListView) findViewById(R.id.feed_list);
		// Must come after setContentView; the empty view is moved out of its layout parent into
		// the list's frame.
		pullToRefresh.setEmptyView(findViewById(R.id.feed_empty));
		pullToRefresh.setOnRefreshListener(this);
		Cursor cursor = getContentResolver().query(EntryColumns.LIST_CONTENT_URI, null, null, null, null);
		pullToRefresh.getListView().setAdapter(new RssEntryAdapter(this, cursor, pullToRefresh.getListView(), R.layout.feed_row, (byte) 0));
		pullToRefresh.getListView().setOnItemClickListener(this);
	}

	/**
	 * Opens the tapped entry as the content mode says: its link in the browser, or its page.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (contentMode == ContentOpenMode.OPEN_LINK_IN_BROWSER) {
			Cursor entry = (Cursor) parent.getItemAtPosition(position);
			try {
				LinkOpener.openUrl(this, entry.getString(entry.getColumnIndexOrThrow("link")));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
		} else {
			// The list position works as the pager index because both screens query the same list
			// URI with the same forced sort.
			startActivity(new Intent(this, RSSClassicContentActivity.class).putExtra(RSSClassicContentActivity.EXTRA_POSITION, position)
					.putExtra(RSSClassicContentActivity.EXTRA_MODE, contentMode.name()));
		}
	}

	/**
	 * Starts RssService; the refresh indicator goes back when the service reports it is done.
	 */
	@Override
	public void onRefresh() {
		Intent intent = new Intent(this, RssService.class);
		// The Handler is created on the main thread, so onReceiveResult and onRefreshComplete run
		// on the UI thread.
		intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				// The result code and data are ignored; any reply ends the refresh.
				pullToRefresh.onRefreshComplete();
			}
		});
		startService(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.feed, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_twitter) {
			startActivity(new Intent(this, TwitterScreen.class));
		} else if (item.getItemId() == R.id.menu_contact) {
			startActivity(new Intent(this, Contact17219.class));
		} else if (item.getItemId() == R.id.menu_about) {
			startActivity(new Intent(this, About38418.class));
		} else {
			// Unhandled items go to the superclass, which decides the return value.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.onAppStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.onAppResume();
		AdManager.onActivityResumed(this);
	}

	@Override
	protected void onPause() {
		// AdManager hears of pause and stop before the superclass call, and of start and resume
		// after it.
		AdManager.onAppPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdManager.onAppStop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// AdManager is told before the default handling, which may finish this activity.
		AdManager.onBackPressed(this);
		super.onBackPressed();
	}
}
