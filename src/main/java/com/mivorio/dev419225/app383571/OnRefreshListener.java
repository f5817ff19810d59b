package com.mivorio.dev419225.app383571;

/**
 * Callback invoked when a refresh is requested.
 */
public interface OnRefreshListener {
	/**
	 * Takes no arguments, so implementations must reach any state they need themselves.
	 */
	public void onRefresh();
}
