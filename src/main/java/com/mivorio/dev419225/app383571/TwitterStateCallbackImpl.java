/*
 * On refresh, reloads the timeline if the session is logged in, and otherwise starts the login
 * flow.
 */
package com.mivorio.dev419225.app383571;

final class TwitterStateCallbackImpl implements OnRefreshListener {
	final TwitterScreen twitter;

	TwitterStateCallbackImpl(TwitterScreen twitter) {
		this.twitter = twitter;
	}

	@Override
	public final void onRefresh() {
		if (twitter.session.isLoggedIn()) {
			twitter.refreshTimeline();
		} else {
			twitter.startLogin();
		}

	}
}
