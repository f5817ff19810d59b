/*
 * Wraps a twitter4j Status together with its avatar URL. The getters return -1 or an empty string
 * when the status or its user is missing, so the adapter can bind rows without checking for null
 * itself.
 */
package com.mivorio.dev419225.app383571;

import twitter4j.Status;
import twitter4j.User;

public final class TweetItem {
	Status status;
	final String imageUrl;

	public TweetItem(Status status, String imageUrl) {
		this.status = status;
		this.imageUrl = imageUrl;
	}

	public final boolean hasStatus() {
		return this.status != null;
	}

	public final long getId() {
		// The -1 fallback is also the id TweetListAdapter.getItemId uses for rows without a
		// status.
		return this.status != null ? this.status.getId() : -1L;
	}

	public final String getName() {
		String name = "";
		if (this.status != null) {
			User user = this.status.getUser();
			if (user != null) {
				name = user.getName();
			}
		}

		return name;
	}

	public final String getScreenName() {
		String screenName = "";
		if (this.status != null) {
			User user = this.status.getUser();
			if (user != null) {
				screenName = user.getScreenName();
			}
		}

		return screenName;
	}

	public final String getText() {
		return this.status != null ? this.status.getText() : "";
	}
}
