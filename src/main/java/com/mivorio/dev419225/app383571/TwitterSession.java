/*
 * Keeps the token and secret in a private preferences file under two keys. isLoggedIn checks only
 * the token key, so it becomes true once save has committed.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

/**
 * The saved OAuth access token of the Twitter screen.
 */
final class TwitterSession {
	private final SharedPreferences preferences;

	TwitterSession(Context context) {
		preferences = context.getSharedPreferences("twitter_session", Context.MODE_PRIVATE);
	}

	boolean isLoggedIn() {
		return preferences.contains("token");
	}

	AccessToken accessToken() {
		return new AccessToken(preferences.getString("token", ""), preferences.getString("secret", ""));
	}

	void save(AccessToken token) {
		preferences.edit().putString("token", token.getToken()).putString("secret", token.getTokenSecret()).commit();
	}
}
