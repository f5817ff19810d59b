/*
 * Queries each stored channel's id and url, downloads its feed with 15-second connect and read
 * timeouts, and passes the stream to parse. parse walks the XML with a namespace-aware pull parser
 * and copies each element it recognises into one RssEntry that is reused for the whole channel.
 * Each closing item or entry tag hands that entry to store, which inserts a row unless the link is
 * empty or already stored. A download or XML error for one channel becomes a main-thread toast,
 * and the loop moves on to the next channel. The finally block closes the cursor and signals the
 * receiver whether or not channels failed.
 */
package com.mivorio.dev419225.app383571;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Xml;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads every channel's feed (RSS 2.0 or Atom) and stores the entries it has not stored yet. The
 * ResultReceiver in EXTRA_RECEIVER hears when it is done, whether it worked or not.
 */
public final class RssService extends IntentService {
	static final String EXTRA_RECEIVER = "receiver";
	/**
	 * With namespace processing on, xml:base can only be read by this namespace URI, not by its
	 * prefixed name.
	 */
	private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ContentResolver resolver = getContentResolver();
		// The loop reads the columns by position: 0 is _id and 1 is url.
		Cursor channels = resolver.query(ChannelColumns.CONTENT_URI, new String[] { "_id", "url" }, null, null, null);
		try {
			while (channels.moveToNext()) {
				String url = channels.getString(1);
				try {
					URLConnection connection = new URL(url).openConnection();
					// URLConnection's default timeouts of zero wait without limit, so a stalled
					// server would hold the worker thread.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					try (InputStream in = connection.getInputStream()) {
						// The entry carries this channel's id into every row that store inserts
						// for the feed.
						parse(in, new RssEntry(resolver, channels.getLong(0), true, false));
					}
				} catch (IOException e) {
					// IOException also covers a malformed channel url, because
					// MalformedURLException extends it.
					toast("Could not download the feed: " + e);
				} catch (XmlPullParserException e) {
					toast("Could not read the feed " + url + ": " + e.getMessage());
				}
			}
		} finally {
			channels.close();
			ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
			if (receiver != null) {
				// Result code 0 is sent even after failures, so it tells the receiver only that
				// the run finished.
				receiver.send(0, null);
			}
		}
	}

	private void toast(String message) {
		// onHandleIntent runs on a worker thread, so the toast is posted to the main looper.
		new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
	}

	private void parse(InputStream in, RssEntry entry) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		parser.nextTag();
		// With namespaces processed, getName is the local name, so an rdf:RDF root matches "RDF".
		String root = parser.getName();
		if (!root.equals("rss") && !root.equals("feed") && !root.equals("RDF")) {
			throw new XmlPullParserException("not a feed, its root is <" + root + ">");
		}
		String base = parser.getAttributeValue(XML_NS, "base");
		if (base != null) {
			entry.applyElement("feed_xmlbase", base);
		}
		boolean inItem = false;
		boolean inImage = false;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// getName is null for text events, but those reach the continue branch before name is
			// compared.
			String name = parser.getName();
			if (event == XmlPullParser.END_TAG) {
				if (name.equals("item") || name.equals("entry")) {
					inItem = false;
					store(entry);
				} else if (name.equals("image")) {
					inImage = false;
				}
			} else if (event != XmlPullParser.START_TAG) {
				continue;
			} else if (name.equals("item") || name.equals("entry")) {
				inItem = true;
				// Clearing the entry here keeps an item from inheriting fields that the previous
				// item set and it lacks.
				entry.reset();
				base = parser.getAttributeValue(XML_NS, "base");
				if (base != null) {
					entry.applyElement("xmlbase", base);
				}
			} else if (!inItem) {
				if (name.equals("image")) {
					inImage = true;
				} else if (inImage && name.equals("url")) {
					entry.applyElement("channel_image", parser.nextText());
				}
			} else if (name.equals("link")) {
				// An RSS link has text and no href. An Atom link with no rel, or with rel
				// alternate, gives the link. An enclosure link whose type starts with image/ gives
				// the thumbnail. Other rel values, such as self, are dropped.
				String href = parser.getAttributeValue(null, "href");
				String rel = parser.getAttributeValue(null, "rel");
				if (href == null) {
					entry.applyElement("link", parser.nextText());
				} else if (rel == null || rel.equals("alternate")) {
					entry.applyElement("link", href);
				} else if (rel.equals("enclosure") && isImage(parser)) {
					entry.applyElement("thumb", href);
				}
			} else if (name.equals("thumbnail")) {
				entry.applyElement("thumb", parser.getAttributeValue(null, "url"));
			} else if (name.equals("enclosure") && isImage(parser)) {
				entry.applyElement("thumb", parser.getAttributeValue(null, "url"));
			} else if (name.equals("content") && parser.getAttributeValue(null, "url") != null) {
				entry.applyElement("media_link", parser.getAttributeValue(null, "url"));
			} else if (name.equals("title")) {
				entry.applyElement("title", parser.nextText());
			} else if (name.equals("description") || name.equals("summary")) {
				entry.applyElement("description", parser.nextText());
			} else if (name.equals("content")) {
				entry.applyElement("content", parser.nextText());
			} else if (name.equals("encoded")) {
				entry.applyElement("encoded", parser.nextText());
			} else if (name.equals("pubDate") || name.equals("published") || name.equals("date")) {
				entry.applyElement("pubdate", parser.nextText());
			} else if (name.equals("updated")) {
				entry.applyElement("updated", parser.nextText());
			}
		}
	}

	private static boolean isImage(XmlPullParser parser) {
		String type = parser.getAttributeValue(null, "type");
		return type != null && type.startsWith("image/");
	}

	/**
	 * Stores the entry unless it has no link or its link is stored already.
	 */
	private void store(RssEntry entry) {
		if (entry.link.equals("")) {
			return;
		}
		Cursor existing = entry.resolver.query(EntryColumns.CONTENT_URI, new String[] { "_id" }, "link = ?",
				new String[] { entry.link }, null);
		// moveToFirst is true when any row already has this link, which makes the link the
		// duplicate key.
		boolean stored = existing.moveToFirst();
		existing.close();
		if (stored) {
			return;
		}
		// The body is chosen in order: content, then encoded, then description.
		String content = !entry.content.equals("") ? entry.content : !entry.encoded.equals("") ? entry.encoded : entry.description;
		// The thumbnail is taken from the description first, and from the body only when the
		// description yields none.
		if (!entry.extractThumbnail(entry.description)) {
			entry.extractThumbnail(content);
		}
		String date = entry.pubDate;
		// The updated date replaces pubDate only when pubDate still equals the entry's default and
		// an updated value exists.
		if (date.equals(entry.defaultDate) && !entry.updatedDate.equals("")) {
			date = entry.updatedDate;
		}
		ContentValues values = new ContentValues();
		values.put("channel_id", entry.id);
		// Jsoup's text() strips markup, so a title of "<b>Open</b> daily" is stored as "Open
		// daily". The body keeps its HTML.
		values.put("title", Jsoup.parse(entry.title).text());
		values.put("summary", Jsoup.parse(entry.description).text());
		values.put("link", entry.link);
		values.put("content", content);
		values.put("pubdate", date);
		values.put("thumb", entry.thumbnail);
		values.put("media_link", entry.mediaLink);
		entry.resolver.insert(EntryColumns.CONTENT_URI, values);
	}
}
