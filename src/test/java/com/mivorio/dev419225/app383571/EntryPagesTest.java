/*
 * Robolectric tests of the flow from the feed list into the paged entry screen. Before each test a
 * local FeedServer serves a feed, the channel is pointed at it, a refresh runs the started service
 * to store the entries, and the server is stopped. tap sets the open mode, clicks a row and builds
 * the entry activity from the started intent, and page finds the current pager fragment's view.
 * The tests cover each open mode, link handling inside the WebView, and the share submenu,
 * including its hiding for an entry without a link.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EntryPagesTest {
	private final RSSFeedActivity feed = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();

	@Before
	public void refresh() throws Exception {
		FeedServer feeds = new FeedServer();
		FeedServer.pointChannelAt(feed, feeds.base + "/rss.xml");
		feed.onRefresh();
		// The refresh only starts the service, so it is run here; afterwards the server is no
		// longer needed.
		FeedServer.runStartedService(feed);
		feeds.server.stop(0);
	}

	private RSSClassicContentActivity tap(int position, ContentOpenMode mode) {
		// The mode is set before the click because the click handler reads it.
		feed.contentMode = mode;
		ListView list = feed.pullToRefresh.getListView();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		Intent intent = shadowOf(feed).getNextStartedActivity();
		return Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
	}

	private static View page(RSSClassicContentActivity pages) {
		// The fragment tag follows FragmentPagerAdapter's form: "android:switcher:", the container
		// id, then the item id from the adapter.
		long id = ((RssEntryPagerAdapter) pages.pager.getAdapter()).getItemId(pages.pager.getCurrentItem());
		return pages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_pager + ":" + id).getView();
	}

	@Test
	public void tappedEntryOpensItsPageAmongItsNeighbours() {
		RSSClassicContentActivity pages = tap(1, ContentOpenMode.SHOW_RSS_CONTENT);
		// Row 1 opens at pager item 1, so pager order must match list order.
		assertEquals(1, pages.pager.getCurrentItem());
		assertEquals("Market day", FeedServer.text(page(pages), R.id.content_title));
		// The expected time text is built from the same stored date and the current clock, so the
		// test does not depend on when it runs.
		assertEquals(DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-13 09:00:00"), new java.util.Date()),
				FeedServer.text(page(pages), R.id.content_time));
		pages.pager.setCurrentItem(0);
		// Idling lets the pager create the new current fragment before it is looked up.
		ShadowLooper.idleMainLooper();
		assertEquals("Bridge reopens", FeedServer.text(page(pages), R.id.content_title));
		WebView web = (WebView) page(pages).findViewById(R.id.content_web);
		// In SHOW_RSS_CONTENT mode the stored HTML body is loaded as data rather than as a url.
		assertEquals("<p>The <b>old bridge</b> is open again.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

		web = (WebView) page(tap(1, ContentOpenMode.OPEN_LINK_IN_APP)).findViewById(R.id.content_web);
		assertEquals("http://news.example/market", shadowOf(web).getLastLoadedUrl());

		feed.contentMode = ContentOpenMode.OPEN_LINK_IN_BROWSER;
		// A null view and id 0 are passed, so browser mode must work from the position alone.
		feed.pullToRefresh.getListView().performItemClick(null, 2, 0);
		Intent browser = shadowOf(feed).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://news.example/concert", browser.getDataString());
	}

	@Test
	public void linksInsideAPageGoToTheirAppsOrStayInTheWebView() {
		RSSClassicContentActivity pages = tap(0, ContentOpenMode.SHOW_RSS_CONTENT);
		View page = page(pages);
		WebView web = (WebView) page.findViewById(R.id.content_web);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A tel: url is handled outside the WebView as a dial, and mailto, geo and market urls
		// start views of themselves.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:5550100"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(pages).getNextStartedActivity().getAction());
		for (String url : new String[] { "mailto:a@example.com", "geo:0,0", "market://details?id=x" }) {
			client.shouldOverrideUrlLoading(web, url);
			assertEquals(url, shadowOf(pages).getNextStartedActivity().getDataString());
		}
		// With an UNKNOWN_TYPE hit, such as a redirect, the url stays in the WebView. A tapped
		// anchor goes to an outside app, and falls back to the WebView when activity checks find
		// none.
		shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		client.shouldOverrideUrlLoading(web, "http://news.example/redirect");
		assertEquals("http://news.example/redirect", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
		client.shouldOverrideUrlLoading(web, "http://news.example/tapped");
		assertEquals("http://news.example/tapped", shadowOf(pages).getNextStartedActivity().getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		client.shouldOverrideUrlLoading(web, "http://news.example/nobrowser");
		assertEquals("http://news.example/nobrowser", shadowOf(web).getLastLoadedUrl());

		client.onPageStarted(web, "http://news.example/", null);
		assertEquals(View.VISIBLE, page.findViewById(R.id.content_progress).getVisibility());
		client.onPageFinished(web, "http://news.example/");
		assertEquals(View.GONE, page.findViewById(R.id.content_progress).getVisibility());
	}

	private static MenuItem shareItem(RSSClassicContentActivity pages) {
		MenuBuilder menu = new MenuBuilder(pages);
		pages.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.menu_share);
	}

	private static Intent share(RSSClassicContentActivity pages, int app) {
		SubMenu apps = new MenuBuilder(pages).addSubMenu("share");
		shareItem(pages).getActionProvider().onPrepareSubMenu(apps);
		// Both apps that the test registers must appear, in the order they were registered, so id
		// 1 is chat.
		assertEquals(2, apps.size());
		assertEquals("chat", apps.getItem(1).getTitle().toString());
		apps.performIdentifierAction(app, 0);
		return shadowOf(pages).getNextStartedActivity();
	}

	@Test
	public void shareSendsTheCurrentLinkToTheChosenAppAndHidesWithoutALink() {
		for (String app : new String[] { "mail", "chat" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com.example." + app;
			info.activityInfo.name = "com.example." + app + ".Share";
			info.nonLocalizedLabel = app;
			// Both infos are registered for the same text/plain SEND intent, giving mail index 0
			// and chat index 1.
			shadowOf(feed.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}
		RSSClassicContentActivity pages = tap(1, ContentOpenMode.SHOW_RSS_CONTENT);
		Intent sent = share(pages, 1);
		assertEquals("com.example.chat.Share", sent.getComponent().getClassName());
		assertEquals("http://news.example/market", sent.getStringExtra(Intent.EXTRA_TEXT));
		// Moving to page 2 changes the shared text, so the shared url follows the current page.
		pages.pager.setCurrentItem(2);
		assertEquals("http://news.example/concert", share(pages, 0).getStringExtra(Intent.EXTRA_TEXT));

		ContentValues noLink = new ContentValues();
		noLink.put("title", "Notice");
		noLink.put("link", "");
		// This inserted entry, which has an empty link, is expected at row 0 of the list after the
		// reload.
		noLink.put("pubdate", "2030-01-01 00:00:00");
		feed.getContentResolver().insert(EntryColumns.CONTENT_URI, noLink);
		// Idling lets the list reload after the insert before row 0 is tapped.
		ShadowLooper.idleMainLooper();
		pages = tap(0, ContentOpenMode.SHOW_RSS_CONTENT);
		assertFalse(shareItem(pages).isVisible());
	}
}
