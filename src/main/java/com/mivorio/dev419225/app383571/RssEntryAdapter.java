/*
 * Binds rows of an entries cursor to list rows, resolving column indices by name once in the
 * constructor and keeping each row's views in an EntryViewHolder stored as the view tag. bindView
 * fills the HTML title, the summary, an elapsed publish time and, in the thumbnail variant, an
 * image taken from a static soft-reference cache keyed by the entry URI or else loaded by a
 * ThumbnailLoadTask that writes back into that cache. When the data changes, onContentChanged
 * finds the entry that was at the top and scrolls so it stays there.
 */
package com.mivorio.dev419225.app383571;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/*
 * This is an Adapter for the RSS feed entries
 * 
 */
public final class RssEntryAdapter extends CursorAdapter {
	/**
	 * Transparent drawable that EmptyImageGetter returns for every image source, so images inside
	 * HTML titles show nothing visible.
	 */
	protected static ColorDrawable placeholderDrawable;
	protected int idColumn;
	protected int titleColumn;
	protected int summaryColumn;
	protected int linkColumn;
	protected int contentColumn;
	protected int pubDateColumn;
	protected int thumbColumn;
	protected int mediaLinkColumn;
	protected int thumbnailViewId;
	protected final LayoutInflater inflater;
	protected int layoutId = 0;
	protected int titleViewId;
	protected int descriptionViewId;
	protected int dateViewId;
	/**
	 * When true, the media_link column is tried before thumb for the thumbnail; neither
	 * constructor sets it.
	 */
	protected boolean useMediaLink = false;
	protected Context context = null;
	protected boolean showThumbnails = false;
	/**
	 * When true, onContentChanged subtracts one from the first visible position to skip a header
	 * row; both constructors set it false.
	 */
	protected boolean hasHeader;
	// Width and height of the thumbnail
	protected int thumbWidth = 0;
	/**
	 * Both dimensions must be non-zero for newView to resize the thumbnail; the constructors leave
	 * them 0.
	 */
	protected int thumbHeight = 0;
	protected int thumbGravity = android.view.Gravity.CENTER;

	/**
	 * Static, so it is shared by every adapter instance; keys are entry URI strings and values are
	 * SoftReferences to Bitmaps, which the collector may clear under memory pressure. 15 is only
	 * the initial capacity, not a size limit.
	 */
	protected static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);

	protected ListView listView;
	static {
		placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
	}

	static Html.ImageGetter imageGetter = new EmptyImageGetter();

	/**
	 * Constructor for default listview
	 */
	public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutId) {
		// With autoRequery true, CursorAdapter watches the cursor and calls onContentChanged,
		// whose super call requeries, whenever the data changes.
		super(context, cursor, true);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;

		// Each lookup throws IllegalArgumentException if its column is absent, so the cursor must
		// carry all eight columns even when this variant shows no thumbnails; a null cursor fails
		// here too.
		idColumn = cursor.getColumnIndexOrThrow("_id");
		titleColumn = cursor.getColumnIndexOrThrow("title");
		summaryColumn = cursor.getColumnIndexOrThrow("summary");
		linkColumn = cursor.getColumnIndexOrThrow("link");
		contentColumn = cursor.getColumnIndexOrThrow("content");
		pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		this.showThumbnails = false;
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		this.listView = listView;
		hasHeader = false;
	}

	/**
	 * Constructor for a view that also shows thumbnails
	 */
	public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutId, byte nop) {
		super(context, cursor, true);

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;

		idColumn = cursor.getColumnIndexOrThrow("_id");
		titleColumn = cursor.getColumnIndexOrThrow("title");
		summaryColumn = cursor.getColumnIndexOrThrow("summary");
		linkColumn = cursor.getColumnIndexOrThrow("link");
		contentColumn = cursor.getColumnIndexOrThrow("content");
		pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		// Only this constructor sets the thumbnail view id and turns thumbnails on; the byte
		// argument is never read and only selects this overload.
		thumbnailViewId = R.id.thumbnail;
		this.showThumbnails = true;
		this.listView = listView;
		hasHeader = false;
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Passing parent with attach false applies the parent's layout params without adding the
		// view, as AdapterView requires.
		final View view = inflater.inflate(layoutId, parent, false);
		if (view != null) {
			final EntryViewHolder holder = new EntryViewHolder();
			
			holder.titleView = (TextView) view.findViewById(titleViewId);
			holder.descriptionView = (TextView) view.findViewById(descriptionViewId);
			holder.dateView = (TextView) view.findViewById(dateViewId);
			if (showThumbnails) {
				holder.thumbView = (ImageView) view.findViewById(thumbnailViewId);
			} else {
				holder.thumbView = null;
			}

			// Resizing happens only when both sizes are set; the optional thumbnail_selector
			// overlay gets the same centred size so it covers the image exactly.
			if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbView != null) {
				holder.thumbView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, android.view.Gravity.CENTER));
				final ImageView selector = (ImageView) view.findViewById(R.id.thumbnail_selector);
				if (selector != null) {
					selector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, android.view.Gravity.CENTER));
				}
			}
			// bindView reads this holder back and skips any view whose tag is not set.
			view.setTag(holder);
		}
		return view;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		if (view == null || cursor == null) {
			return;
		}

		final EntryViewHolder holder = (EntryViewHolder) view.getTag();

		if (holder != null) {
			// Kept so onContentChanged can find this row's entry again after a requery.
			holder.entryId = cursor.getInt(idColumn);
			if (showThumbnails && holder.thumbView != null) {
				final ImageView thumbView = holder.thumbView;
				if (thumbView != null && cursor != null) {
					// A recycled row may still point at an older task; clearing the tag makes that
					// task's onPostExecute see a different tag and leave this view alone.
					thumbView.setTag(null);
					try {
						Uri feedEntryUri = ContentUris.withAppendedId(EntryColumns.CONTENT_URI, cursor.getInt(idColumn));
						if (feedEntryUri != null) {
							// When using an ImageView in a ListView or GridView,
							// keep a soft reference in the cache and
							// cancel the task if needed.
							final String key = feedEntryUri.toString();
							Bitmap bitmap = null;
							// A reference whose bitmap was collected is removed, so the entry
							// falls through to a fresh load.
							SoftReference ref = (SoftReference) bitmapCache.get(key);
							if (ref != null) {
								bitmap = (Bitmap) ref.get();
								if (bitmap == null) {
									bitmapCache.remove(key);
								}
							}

							if (bitmap != null) {
								// The bitmap is in the cache, use it right
								// away!
								thumbView.setImageBitmap(bitmap);
								// Drop the reference to any pending task
								thumbView.setTag(null);
							} else {
								// The bitmap is not in the cache, load it
								String thumb = null;
								// The assignment inside the condition runs only when useMediaLink
								// is true; a null or empty media_link then falls back to thumb, so
								// media_link "" with thumb "a.jpg" still loads.
								if (!useMediaLink || (thumb = cursor.getString(mediaLinkColumn)) == null || thumb.equals("")) {
									thumb = cursor.getString(thumbColumn);
								}
								// A null or empty thumbnail string shows the default image and
								// starts no task.
								if (thumb != null && !thumb.equals("")) {
									// Set an empty bitmap to show when the task
									// is loading the actual bitmap
									thumbView.setImageBitmap(null);
									// Create and start the task
									ThumbnailLoadTask task = new ThumbnailLoadTask(this, thumbView);
									// Replace any existing task
									thumbView.setTag(task);
									// The image is read from the entry URI through the content
									// resolver; the thumb string only decides whether a load is
									// tried.
									task.execute(new Uri[]{feedEntryUri});
								} else {
									thumbView.setImageResource(R.drawable.rss_feed_default);
								}
							}
						}
					} catch (Exception ex) {
					}
				}
			}
			
			if (holder.titleView != null) {
				final String title = cursor.getString(titleColumn);
				if (title != null) {
					// Tags in the title are rendered, and any img tag gets the transparent
					// placeholder; a null title becomes empty text.
					holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
				} else {
					holder.titleView.setText("");
				}
			}
			
			if (holder.descriptionView != null) {
				// Set description and hide it if it is equal to the title
				String desc = cursor.getString(summaryColumn);
				if (desc != null) {
					// A summary equal to the title or empty is hidden; only leading whitespace is
					// stripped, so "  Hi there " shows as "Hi there ".
					if (!desc.equals(cursor.getString(titleColumn)) && !desc.equals("")) {
						holder.descriptionView.setText(desc.replaceAll("^\\s+", ""));
						if (holder.descriptionView.getVisibility() != View.VISIBLE) {
							holder.descriptionView.setVisibility(View.VISIBLE);
						}
					} else {
						holder.descriptionView.setVisibility(View.GONE);
					}
				} else {
					holder.descriptionView.setVisibility(View.GONE);
				}
			}

			if (holder.dateView != null) {
				final String date = cursor.getString(pubDateColumn);
				if (date != null && !date.equals("")) {
					// An unparsable date clears the text but leaves visibility as the recycled row
					// had it.
					final Date pubDate = DateFormatter.parseDate(date);
					final Date now = new Date();
					if (pubDate != null) {
						holder.dateView.setText(DateFormatter.formatElapsed(pubDate, now));
						holder.dateView.setVisibility(View.VISIBLE);
					} else {
						holder.dateView.setText("");
					}
				} else {
					holder.dateView.setText("");
				}
			}
		}
	}

	/*
	 * This is called when a change is detected in the underlying data.
	 */
	@Override
	protected final void onContentChanged() {
		// The top entry's id is captured before super requeries, because the rows and their
		// holders still show the old data at this point.
		int pos = -1;
		int topEntryId = pos;
		if (listView != null) {

			pos = listView.getFirstVisiblePosition();
			if (hasHeader) {
				// With a header at position 0, a first visible position of 4 becomes entry index
				// 3.
				pos--; 
			}
			// A negative pos means the header itself is on top, so no anchor is kept and
			// topEntryId stays -1.
			if (pos >= 0) {
				final View first = listView.getChildAt(0);
				if (first != null) {
					EntryViewHolder holder = (EntryViewHolder) first.getTag();
					if (holder != null) {
						topEntryId = holder.entryId;
					} else {
						topEntryId = -1;
					}
				}
			}
		}
		
		// Requeries the cursor and refreshes the list, which may move or drop the captured entry.
		super.onContentChanged();
		
		if (topEntryId != -1 && listView != null) {
			final Cursor c = getCursor();
			if (c != null) {
				if (!c.isClosed() && c.moveToFirst()) {
					int index = 0;
					do {
						// Linear scan over the new cursor; index is the entry's new position, and
						// if the id is gone nothing scrolls.
						if (c.getInt(idColumn) == topEntryId) {
							// Equal positions mean the entry did not move, so no scroll is needed.
							if (index != pos) {
								// Converts back to a list position: with a header, old pos 3,
								// first visible 4 and new index 5 give 5 - 3 + 4 = 6; the top
								// child's pixel offset keeps the row from jumping.
								pos = index - pos + listView.getFirstVisiblePosition();
								int offset = 0;
								final View v = listView.getChildAt(0);
								if (v != null) {
									offset = v.getTop();
								}
								listView.setSelectionFromTop(pos, offset);
							}
							break;
						}
						index++;
					} while (c.moveToNext());
				}
			}
		}
	}
}
