/*
 * When the attached animation ends, sets the SlidingPanel to GONE so it no longer takes layout
 * space; start and repeat events are ignored.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelAnimationListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	HidePanelAnimationListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}
}
