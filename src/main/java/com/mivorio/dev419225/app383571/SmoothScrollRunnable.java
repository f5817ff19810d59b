/*
 * Animates a PullToRefreshBase header scroll from fromY to toY over about 190 ms with ease-in-out
 * timing, reposting itself on the given Handler every 16 ms until it lands on toY or stop() is
 * called. stop() clears the running flag and removes pending posts.
 */
package com.mivorio.dev419225.app383571;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	private final int toY;
	private final Interpolator interpolator;
	final PullToRefreshBase target;
	private final int fromY;
	private long startTime;
	private int currentScroll;
	private boolean running;
	private final Handler handler;

	public SmoothScrollRunnable(PullToRefreshBase base, Handler handler, int fromY, int toY) {
		this.target = base;
		running = true;
		startTime = -1;
		currentScroll = -1;

		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	public final void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		// The first run only records the start time and scrolls nothing; movement begins on the
		// next post.
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {
			// Elapsed time is scaled to 0..1000: 95 ms gives 95*1000/190 = 500, a fraction of 0.5,
			// and anything past 190 ms clamps to 1000.
			long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / 190L, 1000L), 0L);
			int deltaY = fromY - toY;
			int scrolled = Math.round(interpolator.getInterpolation(normalizedTime / 1000F) * deltaY);

			currentScroll = fromY - scrolled;
			target.setHeaderScroll(currentScroll);
		}

		// At full time the interpolation reaches 1, so currentScroll equals toY and reposting
		// stops.
		if (running && toY != currentScroll) {
			handler.postDelayed(this, 16L);
		}
	}
}
