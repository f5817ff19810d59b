package com.mivorio.dev419225.app383571;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * EntryColumns holds the content URIs of the entries table and
 * of the entries list.
 * 
 */
public final class EntryColumns implements BaseColumns {
	/**
	 * Single-entry URIs are built by appending the row _id to CONTENT_URI. LIST_CONTENT_URI is a
	 * separate path.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev419225.app383571.provider.RSSFeed/entries");
	public static final Uri LIST_CONTENT_URI = Uri.parse("content://com.mivorio.dev419225.app383571.provider.RSSFeed/entrieslist");
}
