/*
 * A ListView that hands setEmptyView to its owning PullToRefreshListView and offers
 * setEmptyViewSuper as the direct path to ListView's own empty-view handling. It also makes
 * context menu info readable from outside.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Internal ListView class that handles EmptyViews correctly
 */
final class InnerListView extends ListView implements EmptyViewAware {
final PullToRefreshListView owner;

public InnerListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
	super(context, attrs);
	this.owner = owner;
}

@Override
public final void setEmptyView(View emptyView) {
	this.owner.setEmptyView(emptyView);
}

@Override
public final void setEmptyViewSuper(View emptyView) {
	super.setEmptyView(emptyView);
}

/**
 * View declares getContextMenuInfo protected, so overriding it as public lets other classes read
 * the long-pressed row's menu info.
 */
@Override
public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
	return super.getContextMenuInfo();
}

}
