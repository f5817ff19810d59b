package com.mivorio.dev419225.app383571;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads feed dates and writes the form entries are stored in: "yyyy-MM-dd HH:mm:ss" in UTC, which
 * sorts in time order as plain text.
 */
final class DateFormatter {
	private static final String STORED = "yyyy-MM-dd HH:mm:ss";
	// RSS (RFC 822, with and without the day name), Atom (ISO 8601) and the stored form.
	private static final String[] PATTERNS = { "EEE, dd MMM yyyy HH:mm:ss z", "dd MMM yyyy HH:mm:ss z",
			"EEE, dd MMM yyyy HH:mm z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", STORED };

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		format.setLenient(false);
		return format;
	}

	static String currentDate() {
		return format(STORED).format(new Date());
	}

	/**
	 * Returns null when no known form matches.
	 */
	static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		for (String pattern : PATTERNS) {
			try {
				return format(pattern).parse(text.trim());
			} catch (ParseException e) {
			}
		}
		return null;
	}

	/**
	 * Turns a feed date into the stored form; an unparseable date gives "".
	 */
	static String storedDate(String feedDate) {
		Date date = parseDate(feedDate);
		return date != null ? format(STORED).format(date) : "";
	}

	static String formatElapsed(Date then, Date now) {
		long minutes = (now.getTime() - then.getTime()) / 60000L;
		if (minutes < 1) {
			return "just now";
		} else if (minutes < 60) {
			return plural(minutes, "minute");
		} else if (minutes < 60 * 24) {
			return plural(minutes / 60, "hour");
		}
		return plural(minutes / (60 * 24), "day");
	}

	static String relativeTime(Date then, Date now) {
		return formatElapsed(then, now);
	}

	private static String plural(long count, String unit) {
		return count + " " + unit + (count == 1 ? "" : "s") + " ago";
	}
}
