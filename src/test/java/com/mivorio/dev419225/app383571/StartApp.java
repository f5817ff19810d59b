/*
 * start() brings up a FeedServer and a TwitterStub, copies the stub's twitter4j settings into the
 * system properties, and makes AsyncTasks run inline before any screen is built. It refreshes the
 * feed list by calling onRefresh directly and runs the started service. It then saves a token and
 * opens the Twitter screen from the intent the menu click recorded. show() idles the looper,
 * prints the visible texts, and draws the decor view into an ARGB bitmap, which native graphics
 * mode fills with real pixels.
 */
package com.mivorio.dev419225.app383571;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.TwitterStub;
import twitter4j.auth.AccessToken;

/**
 * The start command (README): opens the launcher with Robolectric as its host, refreshes it from a
 * feed served on 127.0.0.1, then opens Twitter from its menu against the Twitter stand-in in
 * stubs/. It prints each screen's visible texts and writes target/start/feed_list.png and
 * target/start/twitter.png. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		FeedServer feeds = new FeedServer();
		TwitterStub twitter = new TwitterStub(Paths.get("src/test/resources/tweets.json"));
		twitter.server.start();
		// The stub's settings must be in place before the Twitter screen is opened, since they
		// point twitter4j at the stub's port.
		System.getProperties().putAll(twitter.twitterSettings());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RSSFeedActivity activity = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
		FeedServer.pointChannelAt(activity, feeds.base + "/rss.xml");
		// This calls the refresh directly instead of using the pull gesture that FeedListTest
		// drives.
		activity.onRefresh();
		FeedServer.runStartedService(activity);
		show(activity, "feed_list");

		// With a token saved, the Twitter screen loads the timeline instead of starting sign-in,
		// as TwitterTest shows.
		new TwitterSession(activity).save(new AccessToken("start-token", "start-secret"));
		shadowOf(activity).clickMenuItem(R.id.menu_twitter);
		// The menu click only records an intent, so the screen is built from it here.
		show(Robolectric.buildActivity(TwitterScreen.class, shadowOf(activity).getNextStartedActivity()).setup().get(), "twitter");
		feeds.server.stop(0);
		twitter.server.stop(0);
	}

	private static void show(Activity activity, String name) throws Exception {
		// Pending layout and posted results are handled first, so the texts and the decor view
		// size are final.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		System.out.println("--- " + activity.getTitle());
		printTexts(screen);
		// createBitmap rejects a zero width or height, so the window must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start/" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// isShown also checks ancestors, so hidden subtrees are skipped whole.
		if (!view.isShown()) {
			return;
		}
		// A non-empty TextView is printed and not searched further; empty ones are skipped, and
		// only ViewGroups are walked depth-first.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
