package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull to refresh around an InnerListView; the list and its empty view share one frame.
 */
public class PullToRefreshListView extends PullToRefreshBase {
	private FrameLayout frame;
	private InnerListView listView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		frame = new FrameLayout(context);
		listView = new InnerListView(this, context, null);
		listView.setId(android.R.id.list);
		frame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return frame;
	}

	public final ListView getListView() {
		return listView;
	}

	/**
	 * Moves the empty view into the list's frame, where ListView shows it in place of the rows.
	 */
	public final void setEmptyView(View emptyView) {
		if (emptyView.getParent() instanceof ViewGroup) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		frame.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setEmptyViewSuper(emptyView);
	}

	@Override
	protected boolean isReadyForPull() {
		if (listView.getCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= listView.getPaddingTop();
	}
}
