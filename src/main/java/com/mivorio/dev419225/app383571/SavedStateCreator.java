package com.mivorio.dev419225.app383571;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that restores SlidingPanel.SavedState instances from a Parcel.
 */
final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in, (byte)0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
