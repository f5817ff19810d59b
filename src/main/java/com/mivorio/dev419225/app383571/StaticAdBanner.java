/*
 * Banner that can always be shown and uses one fixed layout. onViewCreated makes the adView
 * visible and attaches a listener that opens adUrl. It returns true only when the adView exists.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;

public final class StaticAdBanner extends AdBannerBase {
	private final int layoutId;
	final String adUrl;

	public StaticAdBanner(String adUrl) {
		this.layoutId = R.layout.static_ad_mivorio;
		this.adUrl = adUrl;
	}

	@Override
	protected final boolean canShow() {
		return true;
	}

	@Override
	protected final boolean onViewCreated(View view) {
		boolean viewHandled = false;
		View adView = view.findViewById(R.id.adView);
		if (adView != null) {
			adView.setOnClickListener(new StaticAdClickListener(this));
			adView.setVisibility(View.VISIBLE);
			viewHandled = true;
		}

		return viewHandled;
	}

	@Override
	protected final int getLayoutResId() {
		return layoutId;
	}
}
