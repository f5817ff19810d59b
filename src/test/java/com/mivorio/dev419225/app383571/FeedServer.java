package com.mivorio.dev419225.app383571;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Serves the feeds under src/test/resources/feeds (with {base} set to this server) and a thumbnail
 * on 127.0.0.1, pulls lists down and runs the refreshes that the feed list starts.
 */
final class FeedServer {
	final HttpServer server;
	final String base;

	FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath();
			byte[] body = null;
			if (name.equals("/thumb.png")) {
				body = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher_icon.png"));
			} else {
				try (InputStream in = FeedServer.class.getResourceAsStream("/feeds" + name)) {
					if (in != null) {
						body = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
					}
				}
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
	}

	/** Points the feed channel at the given address, as the app's setting. */
	static void pointChannelAt(Activity activity, String url) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		activity.getContentResolver().update(ChannelColumns.CONTENT_URI, values, null, null);
	}

	static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Pulls the list down past its header and lets go. */
	static void pull(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_MOVE, 100);
		touch(view, MotionEvent.ACTION_MOVE, 300);
		touch(view, MotionEvent.ACTION_UP, 300);
	}

	/** Runs the RssService the activity started, then lets the main thread take its results. */
	static void runStartedService(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedService();
		Robolectric.buildIntentService(RssService.class, intent).create().get().onHandleIntent(intent);
		ShadowLooper.idleMainLooper();
	}
}
