/*
 * Collects the fields of one feed item while a parser passes element name and value pairs to
 * applyElement. Relative links are resolved against a per-item base, which may itself be rooted at
 * a feed-level base. reset clears per-item fields between items but keeps feedBaseUrl and
 * channelImage. extractThumbnail fills an empty thumbnail from the first image in HTML text.
 */
package com.mivorio.dev419225.app383571;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
	boolean fullContent;
	boolean valid;
	ContentResolver resolver;
	String defaultDate;
	long id;
	String title;
	String link;
	String channelImage;
	String mediaLink;
	String thumbnail;
	String description;
	String content;
	String pubDate;
	String updatedDate;
	String encoded;
	private String baseUrl;
	private String feedBaseUrl;
	boolean hasDate;
	boolean enabled;

	RssEntry(ContentResolver cr, long feedId, boolean isEnabled, boolean fullContentMode) {
		this.enabled = isEnabled;
		this.resolver = cr;
		this.id = feedId;
		this.fullContent = fullContentMode;
		// defaultDate is captured once, so every item reset on this instance gets the same
		// fallback pubDate.
		defaultDate = DateFormatter.currentDate();
		reset();
		feedBaseUrl = "";
		channelImage = "";
	}

	/**
	 * Clears per-item state and marks the item valid and undated; feedBaseUrl and channelImage are
	 * kept, so they carry over to later items.
	 */
	public void reset() {
		title = "";
		link = "";
		mediaLink = "";
		thumbnail = "";
		description = "";
		content = "";
		pubDate = defaultDate;
		updatedDate = "";
		encoded = "";
		baseUrl = "";
		valid = true;
		hasDate = false;
	}

	// Element names are compared by reference, so callers must pass the same literal instances.
	public void applyElement(String element, String value) {
		String base;
		if (element == "title") {
			this.title = value;
		} else if (element == "link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}

			if (value != null) {
				// Example: with baseUrl "b" and value "/x", the leading slash is dropped and link
				// becomes "b/x"; a value containing "://", or an empty baseUrl, is used unchanged.
				if (!baseUrl.equals("") && value.indexOf("://") == -1) {
					link = baseUrl + "/" + value;
				} else {
					link = value;
				}
			}

			// NUL characters are removed and whitespace is trimmed; mediaLink below has NULs
			// removed but is not trimmed.
			link = link.replaceAll("\0", "");
			link = link.trim();
		} else if (element == "media_link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}

			if (value != null) {
				if (!baseUrl.equals("") && value.indexOf("://") == -1) {
					mediaLink = baseUrl + "/" + value;
				} else {
					mediaLink = value;
				}
			}

			mediaLink = mediaLink.replaceAll("\0", "");
		} else if (element == "description") {
			// Repeated description elements are joined with one space, so "a" then "b" gives "a
			// b"; content below works the same way.
			if (!description.equals("")) {
				description = description + " ";
			}

			description = description + value;
		} else if (element == "content") {
			if (!content.equals("")) {
				content = content + " ";
			}

			content = content + value;
		} else if (element == "pubdate") {
			// Either date element sets hasDate; the value is stored in the form
			// DateFormatter.storedDate returns.
			hasDate = true;
			pubDate = DateFormatter.storedDate(value);
		} else if (element == "updated") {
			hasDate = true;
			updatedDate = DateFormatter.storedDate(value);
		} else if (element == "thumb") {
			thumbnail = value;
		} else if (element == "encoded") {
			encoded = value;
		} else if (element == "xmlbase") {
			base = value;
			if (base.startsWith("/")) {
				base = base.substring(1);
			}

			if (base.endsWith("/")) {
				base = base.substring(0, base.length() - 1);
			}

			// The first base is prefixed with feedBaseUrl unless it contains "://", and later
			// bases are appended. Example: with feed base "f", values "/p/" then "q" give "f/p"
			// and then "f/p/q".
			if (baseUrl.equals("")) {
				if (!feedBaseUrl.equals("") && base.indexOf("://") == -1) {
					baseUrl = feedBaseUrl + "/" + base;
				} else {
					baseUrl = base;
				}
			} else {
				baseUrl += "/" + base;
			}
		} else if (element == "feed_xmlbase") {
			base = value;
			// Drop a trailing file name so only the directory part remains; a bare host keeps its name.
			int index = base.lastIndexOf("/");
			// Example: "a/dir/feed.xml" has a dot after its last slash and becomes "a/dir", while
			// "a/dir/sub" is kept whole.
			if (index != -1 && index != base.indexOf("://") + 2 && base.indexOf(".", index) != -1) {
				base = base.substring(0, index);
			}

			// The trailing slash is stripped so that later joins insert exactly one "/".
			feedBaseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
		} else if (element == "channel_image") {
			channelImage = value;
		}
	}

	/**
	 * Works only when no thumbnail is set yet. It takes the src of the first img found by Jsoup
	 * and returns true only if that leaves a non-empty thumbnail, so an already-set thumbnail
	 * returns false.
	 */
	final boolean extractThumbnail(String htmlText) {
		boolean imageLink = false;
		if (thumbnail == null || thumbnail.equals("")) {
			Document content = Jsoup.parse(htmlText);
			if (content == null) {
				content = Jsoup.parseBodyFragment(htmlText);
			}

			if (content != null) {
				Element elem = content.select("img").first();
				if (elem != null) {
					thumbnail = elem.attr("src");
				}
			}

			if (thumbnail != null && !thumbnail.equals("")) {
				imageLink = true;
			}
		}

		return imageLink;
	}
}
