package com.mivorio.dev419225.app383571;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links, dials, sends and copies text for the app's screens.
 */
final class LinkOpener {
	/**
	 * Throws ActivityNotFoundException when no app takes the URL; callers decide what to show.
	 */
	static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * A value with a URI scheme is opened (tel: dials); plain text goes to the clipboard.
	 */
	static void launch(Context context, String value) {
		if (value.startsWith("tel:")) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(value)));
		} else if (value.matches("[a-zA-Z][a-zA-Z0-9+.-]*:\\S.*")) {
			openUrl(context, value);
		} else {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(value, value));
		}
	}

	/**
	 * Offers the text to every app that sends text; subject and e-mail are added when not empty.
	 */
	static void launchWithOptions(Context context, String text, String subject, String email) {
		Intent intent = ShareIntentFactory.sendIntent(text);
		if (!subject.equals("")) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (!email.equals("")) {
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		}
		context.startActivity(Intent.createChooser(intent, null));
	}

	static void openByKey(Context context, String email, String title) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		context.startActivity(intent);
	}

	static void openByText(Context context, String text, String title) {
		launchWithOptions(context, text, title, "");
	}
}
