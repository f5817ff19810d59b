/*
 * Opens the banner's adUrl through LinkOpener when the ad view is tapped. Nothing happens when the
 * context or URL is null, and an ActivityNotFoundException is caught and shown as a short error
 * toast.
 */
package com.mivorio.dev419225.app383571;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class StaticAdClickListener implements View.OnClickListener {
	final StaticAdBanner ad;

	StaticAdClickListener(StaticAdBanner ad) {
		this.ad = ad;
	}

	@Override
	public final void onClick(View view) {
		Context context = view.getContext();
		if (context != null && ad.adUrl != null) {
			try {
				LinkOpener.openUrl(context, ad.adUrl);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
