package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides out of view when hidden and comes back when shown. Whether it is hidden
 * survives a save and restore of the view state.
 */
public class SlidingPanel extends LinearLayout {
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Slides the panel down by its own height; HidePanelAnimationListener sets it GONE at the end.
	 */
	public void hide() {
		if (getVisibility() == View.VISIBLE) {
			TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
					TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
			animation.setDuration(300L);
			animation.setAnimationListener(new HidePanelAnimationListener(this));
			startAnimation(animation);
		}
	}

	public void show() {
		clearAnimation();
		setVisibility(View.VISIBLE);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.hidden = getVisibility() != View.VISIBLE;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		setVisibility(savedState.hidden ? View.GONE : View.VISIBLE);
	}

	static final class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		boolean hidden;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte unused) {
			super(in);
			hidden = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(hidden ? 1 : 0);
		}
	}
}
