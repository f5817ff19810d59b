package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The apps that take shared text, in a fixed order: a share menu item's id is its app's index.
 */
final class ShareIntentFactory {
	final List<ResolveInfo> apps;
	private final String url;

	private ShareIntentFactory(List<ResolveInfo> apps, String url) {
		this.apps = apps;
		this.url = url;
	}

	static ShareIntentFactory create(Context context, String url) {
		return new ShareIntentFactory(context.getPackageManager().queryIntentActivities(sendIntent(url), 0), url);
	}

	static Intent sendIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		return intent;
	}

	/**
	 * The send intent for the app behind the item id, or null for an unknown id.
	 */
	Intent intentForItem(int itemId) {
		if (itemId < 0 || itemId >= apps.size()) {
			return null;
		}
		ResolveInfo app = apps.get(itemId);
		return sendIntent(url).setClassName(app.activityInfo.packageName, app.activityInfo.name);
	}
}
