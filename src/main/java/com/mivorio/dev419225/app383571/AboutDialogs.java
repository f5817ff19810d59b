package com.mivorio.dev419225.app383571;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {
	static AlertDialog createAboutDialog(final Context context) {
		final String appName = context.getString(R.string.app_name);
		String title = context.getString(R.string.about_dialog_title, appName);
		// The same themed context inflates the layout and creates the builder, so the dialog and
		// its content share one style.
		Context themeCtx = new ContextThemeWrapper(context, R.style.AboutDialog);
		View layout = View.inflate(themeCtx, R.layout.about_dialog, null);
		TextView textView = (TextView)layout.findViewById(R.id.app_version);
		if (textView != null) {
			// The version name is put into the format string before HTML parsing, so the resource
			// can carry markup; when the package lookup fails an empty version is inserted.
			textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getAppVersion(context))));
		}

		textView = (TextView)layout.findViewById(R.id.app_developer);
		if (textView != null) {
			// LinkMovementMethod is what makes the anchor in the parsed HTML respond to taps;
			// without it the link is drawn but does nothing.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by, "<b><a href=\"http://developer.example/profiles/sampledev\">sampledev</a></b>")));
			textView.setVisibility(View.VISIBLE);
		}

		textView = (TextView)layout.findViewById(R.id.build_version);
		if (textView != null) {
			textView.setText(context.getString(R.string.about_dialog_build_version, "4.0.11/313"));
		}

		textView = (TextView)layout.findViewById(R.id.copyright);
		if (textView != null) {
			textView.setText(context.getString(R.string.about_dialog_copyright, "2014"));
		}

		// One listener instance is shared by the logo and banner views below.
		MivorioLinkListener clickListener = new MivorioLinkListener(context);
		View separator = layout.findViewById(R.id.about_separator);
		if (separator != null) {
			separator.setVisibility(View.GONE);
		}

		textView = (TextView)layout.findViewById(R.id.about_mivorio);
		if (textView != null) {
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://developer.example/profiles/sampledev\">Mivorio</a></b>")));
		}

		View button = layout.findViewById(R.id.mivorio_logo);
		if (button != null) {
			button.setOnClickListener(clickListener);
		}

		button = layout.findViewById(R.id.mivorio_banner);
		if (button != null) {
			button.setOnClickListener(clickListener);
		}

		textView = (TextView)layout.findViewById(R.id.custom_text);
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}

		FeatureFlags.isAdsEnabled();
		View analyticsNotice = layout.findViewById(R.id.analytics_notice);
		if (analyticsNotice != null) {
			analyticsNotice.setVisibility(View.GONE);
		}

		// The OK button has no listener, so tapping it only dismisses the dialog.
		return (new AlertDialog.Builder(themeCtx))
			.setTitle(title)
			.setView(layout)
			.setPositiveButton(android.R.string.ok, null)
			.setIcon(R.drawable.ic_launcher_icon).create();
	}

	/**
	 * Reads versionName for this app's own package from PackageManager; if the lookup throws
	 * NameNotFoundException the exception is swallowed and the empty default is returned.
	 */
	private static String getAppVersion(Context context) {
		String version = "";

		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;
	}
}
