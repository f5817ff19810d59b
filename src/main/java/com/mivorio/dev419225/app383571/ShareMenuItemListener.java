/*
 * Handles a share menu tap by asking ShareIntentFactory for the intent that matches the item id,
 * then starting it from the provider's context. The tap is reported as handled even when no intent
 * exists.
 */
package com.mivorio.dev419225.app383571;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

	private ShareMenuItemListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareMenuItemListener(ShareActionProvider provider, byte b) {
		this(provider);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		Intent intent = ShareIntentFactory.create(provider.context, provider.url).intentForItem(menuItem.getItemId());
		if (intent != null) {
			provider.context.startActivity(intent);
		}
		return true;
	}
}
