/*
 * One shared loader caches decoded images in a concurrent map keyed by URL. loadDrawable returns a
 * cached drawable at once; otherwise it starts an AsyncTask that downloads and decodes the image
 * in the background and, back on the UI thread, caches it and hands it to the ImageLoadTarget,
 * which sets it only if its view still carries that URL.
 */
package com.mivorio.dev419225.app383571;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads images off the UI thread and keeps them by address.
 */
final class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();
	private final Map<String, Drawable> cache = new ConcurrentHashMap<String, Drawable>();

	static ImageLoader getInstance() {
		return instance;
	}

	/**
	 * The cached image, or null while it downloads; the target gets it when it arrives.
	 */
	Drawable loadDrawable(final String url, final ImageLoadTarget target) {
		Drawable cached = cache.get(url);
		// An empty URL returns null without starting a download, since nothing is ever cached
		// under it.
		if (cached != null || url.equals("")) {
			return cached;
		}
		new AsyncTask<Void, Void, Drawable>() {
			@Override
			protected Drawable doInBackground(Void... params) {
				try (InputStream in = new FullSkipInputStream(new URL(url).openStream())) {
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					return bitmap != null ? new BitmapDrawable(null, bitmap) : null;
				} catch (Exception e) {
					// Any failure, such as a malformed URL or a network error, gives null, so
					// nothing is cached, the target is not called and a later call tries again.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Drawable drawable) {
				if (drawable != null) {
					cache.put(url, drawable);
					target.imageLoaded(drawable);
				}
			}
		}.execute();
		return null;
	}
}
