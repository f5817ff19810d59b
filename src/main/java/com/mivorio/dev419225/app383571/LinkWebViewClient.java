package com.mivorio.dev419225.app383571;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient implementation used for the ContentFragment's WebView
 * to handle hyper-links
 * 
 * 
 * This does a few minor things, such as display the page load progress
 * and handling various link types (inc. unhandled) in a graceful manner.
 */
final class LinkWebViewClient extends WebViewClient {
final RSSContentFragment fragment;

private LinkWebViewClient(RSSContentFragment fragment) {
	this.fragment = fragment;
}

/**
 * The byte argument is unused; it only gives this package-visible constructor a signature distinct
 * from the private one.
 */
LinkWebViewClient(RSSContentFragment fragment, byte unused) {
	this(fragment);
}

@Override
public final void onPageFinished(WebView view, String url) {
	// The flag is set before the callback so the fragment sees the new loading state inside it.
	fragment.pageLoading = false;
	fragment.onPageLoadFinished();
}

@Override
public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	fragment.pageLoading = true;
	fragment.onPageLoadStarted();
}

/**
 * Every path returns true. Any URL meant for the WebView is therefore loaded through an explicit
 * loadUrl call.
 */
@Override
public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	boolean processedLink = false;

	// The dial intent opens the dialer without placing a call. If it fails, the URL is loaded in
	// the WebView.
	if (url.startsWith("tel:")) {
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			fragment.startActivity(intent);
		} catch (Exception ex) {
			// Just fallback to loading the URL in the webview
			view.loadUrl(url);
		}
		processedLink = true;
	} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(intent);
		} catch (Exception ex) {
			// Just fallback to loading the URL in the webview
			view.loadUrl(url);
		}
		processedLink = true;
	}
	if (!processedLink) {
		WebView.HitTestResult hitTest = view.getHitTestResult();
		// A null hit test or UNKNOWN_TYPE means no user tap triggered the navigation, as with a
		// redirect.
		boolean hasClick = (hitTest == null) ? false : (hitTest.getType() != WebView.HitTestResult.UNKNOWN_TYPE);

		// no user-activated hit-test found. redirect or forward URL
		// in the Webview itself.
		if (!hasClick) {
			view.loadUrl(url);
			processedLink = true;
		}
	}
	if (!processedLink) {
		try {
			// Asset URLs stay in the WebView. Other tapped links go to LinkOpener, and if no
			// activity handles them they fall back to the WebView.
			if (!URLUtil.isAssetUrl(url)) {
				try {
					LinkOpener.openUrl(view.getContext(), url);
					processedLink = true;
				} catch (ActivityNotFoundException notFound) {
					view.loadUrl(url);
					processedLink = true;
				}
			} else {
				view.loadUrl(url);
				processedLink = true;
			}
		} catch (Exception ex) {
			view.loadUrl(url);
			processedLink = true;
		}
	}
	return processedLink;
}

}
