package com.mivorio.dev419225.app383571;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * ChannelColumns holds the content URI of the channels table
 * 
 */
public final class ChannelColumns implements BaseColumns {
	/**
	 * This authority must match the one the RSSFeed provider is registered under.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev419225.app383571.provider.RSSFeed/channels");
}
