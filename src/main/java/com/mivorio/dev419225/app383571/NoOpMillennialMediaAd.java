/*
 * Inert ad banner: it creates no view (null), reports that it cannot show, declines showIn,
 * returns false from onViewCreated and gives 0, an invalid resource id, as its layout.
 */
package com.mivorio.dev419225.app383571;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpMillennialMediaAd extends AdBannerBase {
	@Override
	public final View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	public final boolean showIn(Activity activity, ViewGroup customTarget, AnimationDirection animationDirection) {
		return false;
	}

	@Override
	protected final boolean onViewCreated(View adView) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}
}
