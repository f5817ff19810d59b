package com.mivorio.dev419225.app383571;

import android.view.View;

/**
 * Stand-in for the LeadBolt ad network, whose SDK is not part of this app. AdNetworkSelector only
 * picks it in debug mode; it can never show, so AdBannerBase creates no view and shows nothing.
 */
public final class LeadBoltAd extends AdBannerBase {
	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	protected final boolean onViewCreated(View view) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}
}
