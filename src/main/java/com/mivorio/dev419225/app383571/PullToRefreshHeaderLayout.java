/*
 * Header for a pull-to-refresh list that inflates a label, an arrow image and a progress bar, then
 * switches them between pulling, release and refreshing looks. Entering the release look rotates
 * the arrow half a turn up, returning to pull rotates it back down, and refreshing hides the arrow
 * in favour of the spinner. The three labels are only stored by their setters; new text appears at
 * the next state call.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeaderLayout extends FrameLayout {
	private final ProgressBar progressBar;
	private final TextView headerText;
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;
	private final ImageView arrowImage;
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	/**
	 * direction chooses the arrow drawable; the three labels are shown unchanged by the state
	 * methods.
	 */
	public PullToRefreshHeaderLayout(Context context, int direction, String releaseLabel, String pullLabel,
			String refreshingLabel) {
		super(context);

		// With a non-null root, the two-argument inflate attaches the layout to this FrameLayout
		// and returns this, so the lookups search the freshly inflated children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

		LinearInterpolator interpolator = new LinearInterpolator();
		// Pivots at half the image's own width and height, so the arrow spins about its centre; 0
		// to -180 degrees over 150 ms is a half turn counter-clockwise.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		// Fill-after holds the final angle once the animation ends; without it the arrow would
		// snap back upright.
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// Only 2 selects the up arrow; any other value falls back to the down arrow.
		switch (direction) {
		case 2:
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	public final void showPullState() {
		headerText.setText(pullLabel);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Only the label and rotation change here; visibility is left as showPullState set it.
	 */
	public final void showReleaseState() {
		headerText.setText(releaseLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipUpAnimation);
	}

	/**
	 * Clearing drops the held rotation before hiding, so the arrow is upright when it next
	 * appears.
	 */
	public final void showRefreshingState() {
		headerText.setText(refreshingLabel);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Visibility is not touched, so after showRefreshingState the arrow stays hidden and the
	 * spinner shown until showPullState runs.
	 */
	public final void resetToPullState() {
		headerText.setText(pullLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipDownAnimation);
	}

	/**
	 * Stored only; the shown text changes at the next showPullState or resetToPullState.
	 */
	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		headerText.setTextColor(color);
	}
}
