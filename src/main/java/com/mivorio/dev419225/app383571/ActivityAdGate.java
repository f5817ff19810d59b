package com.mivorio.dev419225.app383571;

import android.app.Activity;

/**
 * Decides whether a banner may still animate in an activity.
 */
final class ActivityAdGate {
	/**
	 * A finishing activity gets no animation, since its views are about to go away.
	 */
	static boolean shouldAnimate(Activity activity) {
		return !activity.isFinishing();
	}
}
