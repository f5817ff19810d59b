/*
 * Robolectric tests of the About screen: its two link rows either open their page or show a toast
 * when no app can, and the about dialog shows its version texts and opens the developer page.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Test
	public void linkRowsOpenTheirAddressOrToast() {
		About38418 about = Robolectric.buildActivity(About38418.class).setup().get();
		ViewGroup links = (ViewGroup) about.findViewById(R.id.about_links);
		assertEquals(2, links.getChildCount());
		assertEquals("Privacy policy", ((TextView) links.getChildAt(1)).getText().toString());
		// Row 1 is checked first, while activity checks are off, so its VIEW intent is simply
		// recorded.
		links.getChildAt(1).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.example.com/privacy", intent.getDataString());

		// With activity checks on, starting an activity that nothing resolves throws. That sends
		// the row 0 click down the no-app path, whose toast only appears after the main looper
		// runs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		links.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(about.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutDialogShowsVersionsAndOpensDeveloperPage() {
		About38418 about = Robolectric.buildActivity(About38418.class).setup().get();
		about.findViewById(R.id.about_show_dialog).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About Feed Reader", shadowOf(dialog).getTitle().toString());
		View window = dialog.getWindow().getDecorView();
		// The dialog's texts are read from its window's decor view, since the dialog has no layout
		// of its own to search.
		assertEquals("Version 4.0.11", FeedServer.text(window, R.id.app_version));
		assertEquals("Developed by sampledev", FeedServer.text(window, R.id.app_developer));
		assertEquals("Build 4.0.11/313", FeedServer.text(window, R.id.build_version));
		assertEquals("Copyright © 2014", FeedServer.text(window, R.id.copyright));
		// Tapping the logo must start a view of the developer address constant.
		dialog.findViewById(R.id.mivorio_logo).performClick();
		assertEquals(MivorioLinkListener.DEVELOPER_URL, shadowOf(about).getNextStartedActivity().getDataString());
	}
}
