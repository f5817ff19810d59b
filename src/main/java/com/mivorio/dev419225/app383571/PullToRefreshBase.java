/*
 * Implements pull-to-refresh as a three-state machine (pull, release, refreshing) driven by touch
 * events. onInterceptTouchEvent takes over a gesture once the child reports it is at its top and
 * the finger moves down; onTouchEvent then scrolls this layout by half the drag, switching the
 * header label when the pull passes the header height. Letting go past that height scrolls to keep
 * the header in view and calls the refresh listener, and onRefreshComplete scrolls it away again.
 * While refreshing, every touch is swallowed.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. Pulling down while the view is at its top reveals the header;
 * letting go past the header's height starts a refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	/**
	 * Finger travel is divided by this, so a 200 px drag scrolls 100 px.
	 */
	private static final float FRICTION = 2.0F;
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private final PullToRefreshHeaderLayout header;
	private final int headerHeight;
	private final Handler handler = new Handler();
	/**
	 * One of the three constants above; it starts at PULL_TO_REFRESH and returns there in
	 * onRefreshComplete.
	 */
	private int state = PULL_TO_REFRESH;
	private float initialY;
	private float lastY;
	private boolean beingDragged;
	private SmoothScrollRunnable scrollRunnable;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		header = new PullToRefreshHeaderLayout(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.showPullState();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Measured with unspecified specs before any layout so its natural height is known in the
		// constructor; that height is both the hidden offset and the release threshold.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// The header sits above the top edge until a pull scrolls it into view.
		setPadding(0, -headerHeight, 0, 0);
		// Zero height with weight 1 lets the refreshable view fill all the space below the header.
		addView(createRefreshableView(context, attrs), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its first row at the top, so a pull may begin.
	 */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING;
	}

	public final void onRefreshComplete() {
		// Does nothing when neither a refresh nor a release is in progress, so a second call
		// changes nothing.
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			header.showPullState();
			smoothScrollTo(0);
		}
	}

	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// The previous animation is stopped first so two animations never move the scroll position
		// at once.
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		// Already at the target, so no animation is started.
		if (getScrollY() != y) {
			scrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(scrollRunnable);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true while refreshing keeps every touch away from the child view.
		if (state == REFRESHING) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = lastY = event.getY();
			beingDragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull() && event.getY() - lastY > 1.0F) {
			beingDragged = true;
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			// Claims the gesture only when a pull may begin; returning false on down means the
			// rest of that gesture does not come here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			lastY = event.getY();
			// Upward movement is clamped to 0, so the scroll is never positive: with initialY 300
			// and lastY 500, scroll is round(-200 / 2) = -100, revealing 100 px of header.
			int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
			setHeaderScroll(scroll);
			// With an 80 px header, a scroll of -81 moves to release; going back to -80 or less in
			// size returns to pull.
			if (state == PULL_TO_REFRESH && headerHeight < Math.abs(scroll)) {
				state = RELEASE_TO_REFRESH;
				header.showReleaseState();
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(scroll)) {
				state = PULL_TO_REFRESH;
				header.resetToPullState();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				header.showRefreshingState();
				// Scrolling to minus the header height keeps the whole header showing while the
				// refresh runs.
				smoothScrollTo(-headerHeight);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else {
				smoothScrollTo(0);
			}
			return true;
		}
		return false;
	}
}
