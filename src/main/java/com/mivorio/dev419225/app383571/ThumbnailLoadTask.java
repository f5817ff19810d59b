package com.mivorio.dev419225.app383571;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * An AsyncTask that loads the thumbnail of an entry through the content
 * resolver off the UI thread.
 * 
 *
 * The AsyncTask holds a weak reference to the ImageView in case
 * the underlying view has been reused since the request began.
 * 
 */
final class ThumbnailLoadTask extends AsyncTask {
	/**
	 * The reference is weak so a pending load does not keep a recycled or detached ImageView
	 * alive.
	 */
	private final WeakReference imageViewRef;
	private Uri uri;
	final RssEntryAdapter adapter;

	public ThumbnailLoadTask(RssEntryAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageViewRef = new WeakReference(imageView);
	}

	/**
	 * Loads the thumbnail of the entry with the given URI.
	 *
	 * @param uris The URI of the entry, first element only
	 *
	 * @return A bitmap or null if the bitmap could not be decoded.
	 */
	private Bitmap loadThumbnail(Uri... uris) {
		InputStream fs = null;
		BufferedInputStream bf = null;
		Bitmap bitmap = null;
		// Only the first URI is used. It is kept in a field because onPostExecute needs it as the
		// cache key.
		uri = uris[0];
		try {
			// The entry URI is read through the content resolver. Any exception leaves bitmap
			// null.
			fs = adapter.context.getContentResolver().openInputStream(uri);
			bf = new BufferedInputStream(fs, 4096);
			bitmap = BitmapFactory.decodeStream(bf);
			bf.close();
			fs.close();
		} catch (Exception ex) {
			// Ignored
		}
		return bitmap;
	}

	/**
	 * Actual code executed in the worker thread.
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadThumbnail((Uri[]) params);
	}

	/**
	 * Once the image is processed, associates it to the imageView
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			// The bitmap is cached even if the view has moved on, so the next bind of this entry
			// hits the cache.
			RssEntryAdapter.bitmapCache.put(uri.toString(), new SoftReference(bitmap));
		}
		if (imageViewRef != null) {
			final ImageView imageView = (ImageView) imageViewRef.get();
			if (imageView != null) {
				final ThumbnailLoadTask t = (ThumbnailLoadTask) imageView.getTag(); 
				// The result is applied only if the view's tag still points at this task; a
				// rebound view carries another task or null.
				if (this == t) {
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					} else {
						imageView.setImageResource(R.drawable.rss_feed_default);
					}
					// Clearing the tag marks this view's load as finished.
					imageView.setTag(null);
				}
			}
		}
	}

}
