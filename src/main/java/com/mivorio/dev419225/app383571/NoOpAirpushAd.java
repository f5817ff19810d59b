/*
 * Ad banner that never displays anything: createView returns null, canShow, onViewCreated and
 * showIn return false, and the layout id is 0.
 */
package com.mivorio.dev419225.app383571;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAirpushAd extends AdBannerBase {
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
