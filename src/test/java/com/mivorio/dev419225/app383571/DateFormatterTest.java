/*
 * Tests DateFormatter and RssEntry dates. Every supported input form must parse to one instant,
 * and junk or null must give null. The dates an entry stores must be readable by parseDate again.
 * Elapsed times must read as phrases.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

public class DateFormatterTest {
	@Test
	public void readsRssAtomAndStoredDatesButNotJunk() {
		long expected = 1055217600000L; // 2003-06-10 04:00:00 UTC
		assertEquals(expected, DateFormatter.parseDate("Tue, 10 Jun 2003 04:00:00 GMT").getTime());
		// 06:00 at +0200 is 04:00 UTC, the same instant as the GMT form.
		assertEquals(expected, DateFormatter.parseDate("Tue, 10 Jun 2003 06:00:00 +0200").getTime());
		// 05:00 at +01:00 is again 04:00 UTC, so the ISO offset is applied.
		assertEquals(expected, DateFormatter.parseDate("2003-06-10T05:00:00+01:00").getTime());
		assertEquals(expected, DateFormatter.parseDate("2003-06-10T04:00:00.000Z").getTime());
		// The stored form has no zone, yet it equals the UTC instant, so it is read as UTC.
		assertEquals(expected, DateFormatter.parseDate("2003-06-10 04:00:00").getTime());
		assertNull(DateFormatter.parseDate("yesterday"));
		assertNull(DateFormatter.parseDate(null));
	}

	@Test
	public void entryDatesAreStoredInTheFormParseDateReads() {
		// A null resolver is enough, because nothing is stored here.
		RssEntry entry = new RssEntry(null, 1, true, false);
		assertNotNull(DateFormatter.parseDate(entry.pubDate));
		entry.applyElement("pubdate", "Tue, 10 Jun 2003 04:00:00 GMT");
		entry.applyElement("updated", "2003-06-11T04:00:00Z");
		assertEquals("2003-06-10 04:00:00", entry.pubDate);
		// 1055304000000 is the expected value plus 86,400,000 ms, exactly one day later.
		assertEquals(1055304000000L, DateFormatter.parseDate(entry.updatedDate).getTime());
	}

	@Test
	public void elapsedTimeReadsLikeSpeech() {
		Date now = new Date(1055217600000L);
		// 30 s reads as "just now" and 60 s as "1 minute ago". relativeTime gives the same style
		// of phrase for 5 hours, and 48 h reads as "2 days ago".
		assertEquals("just now", DateFormatter.formatElapsed(new Date(now.getTime() - 30000L), now));
		assertEquals("1 minute ago", DateFormatter.formatElapsed(new Date(now.getTime() - 60000L), now));
		assertEquals("5 hours ago", DateFormatter.relativeTime(new Date(now.getTime() - 5 * 3600000L), now));
		assertEquals("2 days ago", DateFormatter.formatElapsed(new Date(now.getTime() - 48 * 3600000L), now));
	}
}
