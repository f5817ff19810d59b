/*
 * Rebuilds the share submenu each time it is prepared. It adds one item per activity that matches
 * ShareIntentFactory's send intent for the current url, showing that app's label and icon. Item
 * ids are the list indexes 0, 1, 2 and so on, which is how intentForItem finds the chosen app
 * again.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share item's submenu: one row per app that takes shared text, each sending the url.
 */
final class ShareActionProvider extends ActionProvider {
	final Context context;
	String url = "";
	ShareAvailabilityCheck availabilityCheck;
	final VisibilityListener visibilityListener = new ShareVisibilityAdapter(this, (byte) 0);

	ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Clearing first stops repeated prepares from adding duplicate rows.
		subMenu.clear();
		PackageManager pm = context.getPackageManager();
		int id = 0;
		for (ResolveInfo app : ShareIntentFactory.create(context, url).apps) {
			subMenu.add(0, id, id, app.loadLabel(pm)).setIcon(app.loadIcon(pm))
					.setOnMenuItemClickListener(new ShareMenuItemListener(this, (byte) 0));
			id++;
		}
	}
}
