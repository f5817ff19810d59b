/*
 * Shows an account's timeline in a pull-to-refresh list. refreshTimeline and startLogin are the
 * two entry points; onCreate calls the refresh listener once so the list loads without a pull.
 * Sign-in takes two LoginTask runs, and requestToken is the state they share: the first stores it
 * and the second, started by onNewIntent with the callback's verifier, trades it for an access
 * token. Both tasks return either a result or the TwitterException, so onPostExecute on the main
 * thread decides what to do. Every outcome ends the refresh indicator, directly or after the
 * timeline loads.
 */
package com.mivorio.dev419225.app383571;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The configured account's timeline. Without a saved session a refresh signs in first: the
 * authorization page opens in the browser, which calls this screen back with the verifier.
 */
public final class TwitterScreen extends SherlockFragmentActivity {
	TwitterSession session;
	PullToRefreshListView pullToRefresh;
	private final ArrayList<TweetItem> tweets = new ArrayList<TweetItem>();
	private TweetListAdapter adapter;
	private Twitter twitter;
	private RequestToken requestToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter);
		session = new TwitterSession(this);
		// Addresses of the API come from twitter4j's own settings; the consumer from resources.
		twitter = new TwitterFactory(new ConfigurationBuilder().setOAuthConsumerKey(getString(R.string.twitter_consumer_key))
				.setOAuthConsumerSecret(getString(R.string.twitter_consumer_secret)).build()).getInstance();
		pullToRefresh = (PullToRefreshListView) findViewById(R.id.twitter_list);
		pullToRefresh.setEmptyView(findViewById(R.id.twitter_empty));
		adapter = new TweetListAdapter(this, tweets, pullToRefresh.getListView());
		pullToRefresh.getListView().setAdapter(adapter);
		OnRefreshListener refresh = new TwitterStateCallbackImpl(this);
		pullToRefresh.setOnRefreshListener(refresh);
		refresh.onRefresh();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri callback = intent.getData();
		// A callback is acted on only while this instance holds the request token that the
		// verifier belongs to.
		if (callback != null && requestToken != null) {
			new LoginTask().execute(callback.getQueryParameter("oauth_verifier"));
		}
	}

	final void refreshTimeline() {
		// The token is set on every refresh so that one saved by LoginTask is used straight away.
		twitter.setOAuthAccessToken(session.accessToken());
		new TimelineTask().execute();
	}

	final void startLogin() {
		new LoginTask().execute();
	}

	private void fail(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		pullToRefresh.onRefreshComplete();
	}

	/**
	 * Loads the account's newest tweets; a failure shows a toast.
	 */
	private final class TimelineTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			try {
				ArrayList<TweetItem> items = new ArrayList<TweetItem>();
				// Paging(1, 50) asks for the first page of at most 50 statuses.
				for (twitter4j.Status status : twitter.getUserTimeline(getString(R.string.twitter_account), new Paging(1, 50))) {
					items.add(new TweetItem(status, status.getUser().getProfileImageURL()));
				}
				return items;
			} catch (TwitterException e) {
				// Returning the exception instead of throwing it lets the main thread report it.
				return e;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result instanceof TwitterException) {
				fail(getString(R.string.twitter_unreachable, ((TwitterException) result).getMessage()));
				return;
			}
			// The list is replaced rather than appended, so a second refresh does not repeat
			// tweets.
			tweets.clear();
			tweets.addAll((ArrayList<TweetItem>) result);
			adapter.notifyDataSetChanged();
			pullToRefresh.onRefreshComplete();
		}
	}

	/**
	 * Without a verifier, gets a request token and opens its authorization page; with the
	 * callback's verifier, trades it for the access token, saves it and loads the timeline.
	 */
	private final class LoginTask extends AsyncTask<String, Void, Object> {
		@Override
		protected Object doInBackground(String... verifier) {
			try {
				// No arguments means the first stage; the verifier only exists after the browser
				// callback.
				if (verifier.length == 0) {
					return twitter.getOAuthRequestToken(getString(R.string.twitter_callback));
				}
				return twitter.getOAuthAccessToken(requestToken, verifier[0]);
			} catch (TwitterException e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result instanceof TwitterException) {
				fail(getString(R.string.twitter_login_failed, ((TwitterException) result).getMessage()));
			} else if (result instanceof RequestToken) {
				requestToken = (RequestToken) result;
				LinkOpener.openUrl(TwitterScreen.this, requestToken.getAuthorizationURL());
				pullToRefresh.onRefreshComplete();
			} else {
				// Clearing the token makes a repeated callback intent do nothing.
				requestToken = null;
				session.save((AccessToken) result);
				refreshTimeline();
			}
		}
	}
}
