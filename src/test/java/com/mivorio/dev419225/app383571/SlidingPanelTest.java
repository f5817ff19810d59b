/*
 * Robolectric tests of SlidingPanel visibility inside a plain activity. hide() leaves the panel
 * visible until the main looper runs on, while show() takes effect at once. Saved state is pushed
 * through a real Parcel and restored into a second panel.
 */
package com.mivorio.dev419225.app383571;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private SlidingPanel panel() {
		SlidingPanel panel = new SlidingPanel(activity, null);
		// Hierarchy state is keyed by view id, so both panels share id 7 and the saved entry is
		// fetched as states.get(7).
		panel.setId(7);
		activity.setContentView(panel);
		return panel;
	}

	@Test
	public void hideSlidesOutThenShowBringsItBack() {
		SlidingPanel panel = panel();
		panel.hide();
		// Right after hide() the panel is still visible; only after a second of looper time does
		// it turn GONE.
		assertEquals(View.VISIBLE, panel.getVisibility());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, panel.getVisibility());
		panel.show();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void hiddenOrShownSurvivesSaveAndRestore() {
		for (int visibility : new int[] { View.GONE, View.VISIBLE }) {
			SlidingPanel panel = panel();
			panel.setVisibility(visibility);
			SparseArray<Parcelable> states = new SparseArray<>();
			panel.saveHierarchyState(states);
			Parcel parcel = Parcel.obtain();
			// Writing and re-reading through a Parcel checks that writeToParcel and CREATOR agree,
			// not just the in-memory object.
			states.get(7).writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			states.put(7, (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));

			SlidingPanel restored = panel();
			// The new panel starts with the opposite visibility, so the assertion holds only if
			// restoring sets it.
			restored.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
			restored.restoreHierarchyState(states);
			assertEquals(visibility, restored.getVisibility());
		}
	}
}
