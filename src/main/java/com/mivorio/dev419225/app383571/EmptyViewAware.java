package com.mivorio.dev419225.app383571;

import android.view.View;

/**
 * A list whose own empty-view handling stays reachable when setEmptyView is redirected.
 */
interface EmptyViewAware {
	void setEmptyViewSuper(View emptyView);
}
