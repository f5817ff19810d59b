/*
 * Robolectric tests of the feed list screen, each on a freshly set-up RSSFeedActivity. The refresh
 * helper points the channel at a feed on a FeedServer, drives a pull gesture with synthetic
 * touches, and checks the header label at each stage. It then runs the RssService the gesture
 * started on the test thread and idles the main looper so the list shows the stored entries. The
 * server is created on first use and stopped after each test; tests then read rows through the
 * ListView or the content provider.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own activity, already taken
	 * through setup() so its views exist.
	 */
	private final RSSFeedActivity activity = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
	private final ListView list = activity.pullToRefresh.getListView();
	/**
	 * Stays null in tests that never refresh, which is why stopServer checks it.
	 */
	private FeedServer feeds;

	@After
	public void stopServer() {
		if (feeds != null) {
			// A delay of 0 stops at once, freeing the port before the next test.
			feeds.server.stop(0);
		}
	}

	private String header() {
		return ((TextView) activity.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	private void touch(int action, float y) {
		FeedServer.touch(activity.pullToRefresh, action, y);
	}

	private void refresh(String feed) throws Exception {
		if (feeds == null) {
			feeds = new FeedServer();
		}
		// The channel URL is changed before the gesture so that the refresh it starts fetches this
		// feed.
		FeedServer.pointChannelAt(activity, feeds.base + feed);
		touch(MotionEvent.ACTION_DOWN, 10);
		// The drag from y 10 to 300 pulls well past the header, which is what switches the label
		// to the release text.
		touch(MotionEvent.ACTION_MOVE, 100);
		touch(MotionEvent.ACTION_MOVE, 300);
		assertEquals(activity.getString(R.string.pull_to_refresh_release_label), header());
		touch(MotionEvent.ACTION_UP, 300);
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), header());
		// The service runs synchronously here; only after the looper idles has the refresh ended
		// and the header returned to the pull label.
		FeedServer.runStartedService(activity);
		assertFalse(activity.pullToRefresh.isRefreshing());
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), header());
	}

	/**
	 * getChildAt counts laid-out rows from the first visible one, not adapter positions, so
	 * callers scroll to the top first.
	 */
	private String rowText(int position, int id) {
		return FeedServer.text(list.getChildAt(position), id);
	}

	@Test
	public void startShowsTheEmptyList() {
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.feed_empty).getVisibility());
	}

	@Test
	public void refreshStoresRssAndAtomEntriesOnceAndListsThem() throws Exception {
		refresh("/rss.xml");
		refresh("/atom.xml");
		// The first feed is refreshed twice, yet the count is 6, so entries already stored are not
		// added again.
		refresh("/rss.xml");
		assertEquals(6, list.getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.feed_empty).getVisibility());
		// The list keeps the entry that was on top in view; go back to the newest.
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		assertEquals("Library hours", rowText(0, R.id.entry_title));
		assertEquals("Longer hours from January.", rowText(0, R.id.entry_description));
		// Expected text comes from the same formatter against the current time, so the check does
		// not depend on when it runs.
		assertEquals(DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-15 08:00:00"), new java.util.Date()),
				rowText(0, R.id.entry_date));
		assertEquals("Bridge reopens", rowText(1, R.id.entry_title));
		assertEquals("Market day", rowText(2, R.id.entry_title));
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.entry_description).getVisibility());
	}

	@Test
	public void xmlBaseJoinsOnlyRelativeLinks() throws Exception {
		refresh("/base.xml");
		Cursor rows = activity.getContentResolver().query(EntryColumns.CONTENT_URI,
				new String[] { "link", "media_link" }, null, null, "title");
		String links = "";
		while (rows.moveToNext()) {
			// A row without a media link reads back as an empty string, giving "guest " below; a
			// null would print "null".
			links += rows.getString(0) + " " + rows.getString(1) + "\n";
		}
		rows.close();
		// Rows are sorted by title: the relative link is joined to the feed's address on the
		// server, and absolute links and media links are kept as they are.
		assertEquals(feeds.base + "/news/flood https://secure.example/flood.jpg\n"
				+ "https://other.example/blog/guest \n"
				+ "https://secure.example/roads \n", links);
	}

	@Test
	public void failedDownloadOrNonFeedToastsAndEndsTheRefresh() throws Exception {
		// The server answers 404 for an unknown path, and the toast names that path.
		refresh("/missing.xml");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("/missing.xml"));
		refresh("/page.html");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("not a feed"));
		assertEquals(0, list.getCount());
	}

	@Test
	public void rowsShowTheirThumbnailThroughTheProviderOrTheDefault() throws Exception {
		// AsyncTasks then run inline on the calling thread, so row thumbnails are set before the
		// loop checks them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		refresh("/rss.xml");
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		for (int position = 0; position < 4; position++) {
			ImageView thumb = (ImageView) list.getChildAt(position).findViewById(R.id.thumbnail);
			// The first three rows hold images not built from a resource id (-1); the fourth falls
			// back to rss_feed_default.
			int expected = position < 3 ? -1 : R.drawable.rss_feed_default;
			assertEquals(expected, shadowOf(thumb.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void menuOpensContactAndAbout() {
		// getNextStartedActivity takes the oldest recorded intent, so each check sees only the
		// activity its own click started.
		shadowOf(activity).clickMenuItem(R.id.menu_contact);
		assertEquals(Contact17219.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		assertEquals(About38418.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
