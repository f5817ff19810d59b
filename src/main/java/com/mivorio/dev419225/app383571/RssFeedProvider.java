/*
 * Content provider over a SQLite database with a channels table, seeded with the feed_url string
 * when created, and an entries table. Four URIs map onto the two tables: entries/# narrows a query
 * to one _id and entrieslist forces a newest-first sort. Every write notifies its URI and every
 * cursor watches the authority root, so open cursors learn of inserts, updates and deletes under
 * any path. openFile downloads an entry's thumbnail into the cache directory and serves it
 * read-only.
 */
package com.mivorio.dev419225.app383571;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The RSSFeed provider: the channels to read and the entries read from them, in SQLite.
 */
public final class RssFeedProvider extends ContentProvider {
	static final String AUTHORITY = "com.mivorio.dev419225.app383571.provider.RSSFeed";
	private static final Uri ROOT_URI = Uri.parse("content://" + AUTHORITY);
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY_ID = 3;
	/**
	 * entrieslist reads the same entries table and differs only in the forced sort order.
	 */
	private static final int ENTRIES_LIST = 4;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
		MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
		MATCHER.addURI(AUTHORITY, "entries/#", ENTRY_ID);
		MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// Version 1 with an empty onUpgrade: raising the version would leave the existing tables
		// as they are.
		helper = new SQLiteOpenHelper(getContext(), "rssfeed.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
				db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT,"
						+ " summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
				ContentValues channel = new ContentValues();
				// The single channel row comes from feed_url when the database is created;
				// changing the string later does not touch an existing database.
				channel.put("url", getContext().getString(R.string.feed_url));
				db.insert("channels", null, channel);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		switch (MATCHER.match(uri)) {
		case CHANNELS:
			return "channels";
		case ENTRIES:
		case ENTRY_ID:
		case ENTRIES_LIST:
			return "entries";
		default:
			// Any other URI fails here, for queries and writes alike.
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (MATCHER.match(uri) == ENTRY_ID) {
			// For a single-entry URI the caller's selection and arguments are replaced by the id
			// from the path.
			selection = "_id = ?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		} else if (MATCHER.match(uri) == ENTRIES_LIST) {
			// Overrides any sort the caller gave: pubdate DESC in text order, then _id DESC, so of
			// two equal dates the later-inserted row comes first.
			sortOrder = "pubdate DESC, _id DESC";
		}
		Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
		// Every cursor follows changes anywhere under the authority, so the list sees new entries.
		cursor.setNotificationUri(getContext().getContentResolver(), ROOT_URI);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// entries/# and entrieslist insert into entries as well, and the new id is appended to
		// whichever URI was given.
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Unlike query, update and delete on entries/# add no id filter; the caller's selection
		// alone decides the rows.
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Serves an entry's thumbnail (its thumb, or media_link when thumb is empty), fetched once
	 * into the cache.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (MATCHER.match(uri) != ENTRY_ID) {
			throw new FileNotFoundException(uri.toString());
		}
		// The cache file is named after the entry id; once it exists it is served without another
		// download.
		File file = new File(getContext().getCacheDir(), "thumb_" + uri.getLastPathSegment());
		if (!file.exists()) {
			// Goes through query, so the ENTRY_ID branch turns the path id into the selection.
			Cursor cursor = query(uri, new String[] { "thumb", "media_link" }, null, null, null);
			String address = cursor.moveToFirst() ? RSSClassicContentActivity.getThumb(cursor) : null;
			cursor.close();
			if (address == null || address.equals("")) {
				throw new FileNotFoundException("No thumbnail for " + uri);
			}
			// Writing to a .part file and renaming only after the full copy keeps a half-written
			// file from being served as the thumbnail.
			File part = new File(file.getPath() + ".part");
			try (InputStream in = new URL(address).openStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				// Network and write errors come out as FileNotFoundException, the only checked
				// exception openFile may throw.
				throw new FileNotFoundException(e.toString());
			}
			part.renameTo(file);
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}
}
