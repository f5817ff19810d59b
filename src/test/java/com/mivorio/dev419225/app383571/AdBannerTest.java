/*
 * Robolectric tests of AdManager: the static banner's click opens its address, or toasts "Error
 * loading URL" when no app can. The animated banner, in both directions, is still visible after 19
 * seconds and gone after 21.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FrameLayout container = new FrameLayout(activity);

	@Test
	public void staticBannerOpensItsAddressOrToasts() {
		assertTrue(AdManager.showBanner(activity, container));
		View adView = container.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, adView.getVisibility());
		adView.performClick();
		// Only the address prefix is compared, so the rest of the banner address can vary.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://www.appmaker.example/"));

		// From here on, a start that nothing resolves throws, which makes the next click take the
		// error path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		adView.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void animatedBannerSlidesAwayAfterTwentySeconds() {
		// This test attaches the container as content before showing banners; the first test
		// leaves it detached.
		activity.setContentView(container);
		for (AnimationDirection direction : new AnimationDirection[] { AnimationDirection.UP, AnimationDirection.DOWN }) {
			// Emptying the container each round makes child 0 this direction's banner.
			container.removeAllViews();
			assertTrue(AdManager.showBannerAnimated(activity, container, direction, true));
			View banner = container.getChildAt(0);
			// Advancing 19 and then 2 more seconds brackets the 20-second mark from both sides.
			ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
			assertEquals(View.VISIBLE, banner.getVisibility());
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			assertEquals(View.GONE, banner.getVisibility());
		}
	}
}
