package com.mivorio.dev419225.app383571;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the LeadBolt ad network, whose SDK is not part of this app. AdNetworkSelector only
 * picks it in debug mode; like NoOpBannerAd it never displays anything.
 */
public final class LeadBoltAd extends AdBannerBase {
	@Override
	public final View createView(LayoutInflater inflater) {
		return null;
	}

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

	@Override
	public final boolean showIn(Activity activity, ViewGroup viewGroup, AnimationDirection direction) {
		return false;
	}
}
