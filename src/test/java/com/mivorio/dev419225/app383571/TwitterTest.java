/*
 * Robolectric tests of TwitterScreen against a TwitterStub on 127.0.0.1. Before each test,
 * tweets.json is copied to a temp file that a test may rewrite, the stub's twitter4j settings
 * become system properties, and AsyncTasks run inline. After each test the server is stopped,
 * those properties are removed and the file is deleted. openFromMenu reaches the screen through
 * the feed list's menu and keeps its controller, so the OAuth callback can later be delivered with
 * newIntent.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.TwitterStub;
import twitter4j.auth.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
	private Path tweets;
	private TwitterStub stub;
	private ActivityController<TwitterScreen> controller;

	@Before
	public void startStub() throws Exception {
		// A copy lets the timeline test add a status without changing the resource.
		tweets = Files.createTempFile("tweets", ".json");
		try (InputStream in = TwitterTest.class.getResourceAsStream("/tweets.json")) {
			Files.write(tweets, in.readAllBytes());
		}
		stub = new TwitterStub(tweets);
		stub.server.start();
		System.getProperties().putAll(stub.twitterSettings());
		// Background work runs at execute time, but results posted to the main looper arrive only
		// when the test idles it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopStub() throws Exception {
		stub.server.stop(0);
		// The removed properties would otherwise keep pointing later tests in the same JVM at this
		// stopped server's port.
		System.getProperties().keySet().removeAll(stub.twitterSettings().keySet());
		Files.delete(tweets);
	}

	private TwitterScreen openFromMenu() {
		RSSFeedActivity feed = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
		shadowOf(feed).clickMenuItem(R.id.menu_twitter);
		// The controller is kept so a test can hand the running screen new intents.
		controller = Robolectric.buildActivity(TwitterScreen.class, shadowOf(feed).getNextStartedActivity()).setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	@Test
	public void timelineShowsTheAccountsTweetsAndRefreshes() throws Exception {
		// A token saved beforehand makes the screen open signed in and load the timeline at once.
		new TwitterSession(RuntimeEnvironment.getApplication()).save(new AccessToken("access1", "secret"));
		TwitterScreen screen = openFromMenu();
		ListView list = screen.pullToRefresh.getListView();
		assertEquals(2, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Town News", FeedServer.text(row, R.id.twitter_name));
		assertEquals("@townnews", FeedServer.text(row, R.id.twitter_screenname));
		// Expected text uses the same formatter against the current time, so it does not depend on
		// when the test runs.
		assertEquals(DateFormatter.relativeTime(new Date(1797408000000L), new Date()), FeedServer.text(row, R.id.twitter_date));
		Spanned tweet = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
		ForegroundColorSpan[] spans = tweet.getSpans(0, tweet.length(), ForegroundColorSpan.class);
		// Three coloured spans are expected, and the first must cover exactly the mention
		// "@mayor".
		assertEquals(3, spans.length);
		assertEquals("@mayor", tweet.subSequence(tweet.getSpanStart(spans[0]), tweet.getSpanEnd(spans[0])).toString());
		assertNotNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());

		String added = "{\"id\": 4, \"created_at\": \"Wed Dec 16 09:00:00 +0000 2026\", \"text\": \"Concert tonight\", "
				+ "\"user\": {\"id\": 10, \"name\": \"Town News\", \"screen_name\": \"townnews\"}},";
		// replaceFirst puts the status ahead of the array's first element; its trailing comma
		// needs at least one existing status. The stub sorts by id, newest first, so this status,
		// id 4, becomes row 0.
		Files.write(tweets, new String(Files.readAllBytes(tweets), StandardCharsets.UTF_8).replaceFirst("\\[", "[" + added).getBytes(StandardCharsets.UTF_8));
		FeedServer.pull(screen.pullToRefresh);
		ShadowLooper.idleMainLooper();
		assertEquals(3, list.getCount());
		assertEquals("Concert tonight", FeedServer.text(list.getChildAt(0), R.id.twitter_description));

		// With the server down the next refresh fails; until the looper idles, the result is not
		// delivered and the list still shows refreshing.
		stub.server.stop(0);
		FeedServer.pull(screen.pullToRefresh);
		assertTrue(screen.pullToRefresh.isRefreshing());
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load the timeline"));
		assertFalse(screen.pullToRefresh.isRefreshing());
	}

	@Test
	public void loginOpensTheAuthorizationPageAndTheCallbackSignsIn() throws Exception {
		// With no saved session, opening the screen starts sign-in, and the first started activity
		// carries the authorize URL.
		TwitterScreen screen = openFromMenu();
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith(stub.base + "/oauth/authorize?oauth_token="));
		// Pulling while signed out ends the refresh and starts authorization again with a new
		// request token.
		FeedServer.pull(screen.pullToRefresh);
		ShadowLooper.idleMainLooper();
		assertFalse(screen.pullToRefresh.isRefreshing());
		String authorize = shadowOf(screen).getNextStartedActivity().getDataString();
		assertTrue(authorize.startsWith(stub.base + "/oauth/authorize?oauth_token="));
		HttpURLConnection browser = (HttpURLConnection) new URL(authorize).openConnection();
		// With redirects off, the 302 Location header is read instead of being followed to the
		// app's callback scheme.
		browser.setInstanceFollowRedirects(false);
		String callback = browser.getHeaderField("Location");
		assertTrue(callback.startsWith("feedreader://twitter-callback?"));

		// Inserting "wrong" before the verifier makes the access-token request fail with 401, so
		// the session stays signed out.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback.replace("oauth_verifier=", "oauth_verifier=wrong"))));
		ShadowLooper.idleMainLooper();
		assertFalse(screen.session.isLoggedIn());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sign-in failed"));

		// The stub drops a verifier only after it succeeds, so the original callback still signs
		// in after the failed try.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
		ShadowLooper.idleMainLooper();
		assertTrue(screen.session.isLoggedIn());
		assertEquals(2, screen.pullToRefresh.getListView().getCount());
	}
}
