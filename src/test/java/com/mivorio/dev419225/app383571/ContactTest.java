/*
 * Robolectric tests of Contact17219. Each row's click must start the expected intent: dial, mail,
 * map, website, a share chooser and a mail with a subject. The copy row starts nothing and puts
 * the address on the clipboard. A ContactHtmlListener built directly shows how HTML text is
 * shared, and the website row falls back to a toast when no app resolves it.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	private final Contact17219 contact = Robolectric.buildActivity(Contact17219.class).setup().get();

	/**
	 * Returns the intent that the click started, or null when the click started nothing.
	 */
	private Intent click(int id) {
		contact.findViewById(id).performClick();
		return shadowOf(contact).getNextStartedActivity();
	}

	@Test
	public void eachRowDoesItsAction() {
		Intent dial = click(R.id.contact_phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+15550100", dial.getDataString());
		assertEquals("mailto:info@example.com", click(R.id.contact_email).getDataString());
		Intent map = click(R.id.contact_address);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("geo", map.getData().getScheme());
		assertEquals("http://www.example.com/", click(R.id.contact_website).getDataString());

		// The share row wraps its intent in a chooser, so the real intent is read from
		// EXTRA_INTENT.
		Intent chooser = click(R.id.contact_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Read the news with Feed Reader", share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(share.hasExtra(Intent.EXTRA_SUBJECT));

		Intent mail = click(R.id.contact_info);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:info@example.com", mail.getDataString());
		assertEquals("Opening hours", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// A null here shows that copying starts no activity.
		assertNull(click(R.id.contact_copy));
		ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("1 Main Street, Springfield", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void infoWithoutAddressSendsItsTextAndWebsiteToastsWithoutApp() {
		// Only the third argument holds text, and it holds HTML.
		new ContactHtmlListener(contact, "", "<b>Open</b> daily", "").onClick(null);
		Intent share = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The tags are stripped, so "<b>Open</b> daily" becomes "Open daily", used as both text
		// and subject.
		assertEquals("Open daily", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Open daily", share.getStringExtra(Intent.EXTRA_SUBJECT));

		// Activity checks make the website click fail to resolve, so the toast is the expected
		// result.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.contact_website);
		ShadowLooper.idleMainLooper();
		assertEquals(contact.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
	}
}
