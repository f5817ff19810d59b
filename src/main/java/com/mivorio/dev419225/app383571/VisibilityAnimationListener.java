/*
 * Sets a view to GONE when the attached animation ends. The view is held through a WeakReference,
 * so the listener does not keep it from being collected. If it has been collected, the end event
 * does nothing.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {
	final WeakReference viewRef;
	final int hiddenVisibility;

	public VisibilityAnimationListener(View view) {
		viewRef = new WeakReference<>(view);
		hiddenVisibility = View.GONE;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		View view = (View)viewRef.get();
		if (view != null) {
			view.setVisibility(hiddenVisibility);
		}

	}
}
