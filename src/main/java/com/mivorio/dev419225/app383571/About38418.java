/*
 * Builds the About screen: for each title in the about_link_titles array it adds a tappable row
 * bound to the URL at the same index of about_link_urls, and a button shows the dialog from
 * AboutDialogs. openLink opens a URL and shows a short toast when no app on the device can handle
 * it.
 */
package com.mivorio.dev419225.app383571;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The About screen: the about text, a row per link, and the about dialog.
 */
public final class About38418 extends SherlockFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		String[] titles = getResources().getStringArray(R.array.about_link_titles);
		String[] urls = getResources().getStringArray(R.array.about_link_urls);
		ViewGroup links = (ViewGroup) findViewById(R.id.about_links);
		// The two arrays are paired by index, so urls needs at least as many items as titles; a
		// shorter urls array throws ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < titles.length; i++) {
			TextView row = new TextView(this);
			row.setText(titles[i]);
			// 48 dp turned into pixels; at a density of 2.0 each row is at least 96 px tall.
			row.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
			row.setOnClickListener(new LinkClickListener(this, urls[i]));
			links.addView(row);
		}
		findViewById(R.id.about_show_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AboutDialogs.createAboutDialog(About38418.this).show();
			}
		});
	}

	final void openLink(String url) {
		try {
			LinkOpener.openUrl(this, url);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		}
	}
}
