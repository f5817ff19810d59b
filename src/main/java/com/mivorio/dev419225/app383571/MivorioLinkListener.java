/*
 * Click handler that opens one fixed developer URL in whatever app handles it, and shows a short
 * toast in place of a crash when no app on the device can.
 */
package com.mivorio.dev419225.app383571;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the developer page that the about dialog links to.
 */
final class MivorioLinkListener implements View.OnClickListener {
	static final String DEVELOPER_URL = "http://developer.example/profiles/sampledev";
	/**
	 * The context given at construction, used both to start the activity and to show the toast.
	 */
	final Context context;

	MivorioLinkListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		try {
			LinkOpener.openUrl(context, DEVELOPER_URL);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		}
	}
}
