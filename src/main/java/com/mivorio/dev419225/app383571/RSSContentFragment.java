/*
 * Builds one entry's page from the arguments set by newInstance. In OPEN_LINK_IN_APP mode the
 * WebView loads the entry's URL; in any other mode it looks up the stored content of the entry
 * whose link equals that URL and shows it as HTML. The progress view is shown by onPageLoadStarted
 * and hidden by onPageLoadFinished.
 */
package com.mivorio.dev419225.app383571;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry's page: its title and time above a WebView with the entry's content or its link.
 */
public final class RSSContentFragment extends Fragment {
	boolean pageLoading;
	private View progress;

	public static RSSContentFragment newInstance(String title, String url, String thumb, String time, ContentOpenMode mode) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		args.putString("thumb", thumb);
		args.putString("time", time);
		// Stored as the constant's name and turned back with valueOf in onCreateView.
		args.putString("mode", mode.name());
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.content_page, container, false);
		((TextView) view.findViewById(R.id.content_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.content_time)).setText(args.getString("time"));
		progress = view.findViewById(R.id.content_progress);
		WebView webView = (WebView) view.findViewById(R.id.content_web);
		webView.setWebViewClient(new LinkWebViewClient(this, (byte) 0));
		String url = args.getString("url");
		if (ContentOpenMode.valueOf(args.getString("mode")) == ContentOpenMode.OPEN_LINK_IN_APP) {
			webView.loadUrl(url);
		} else {
			Cursor cursor = getActivity().getContentResolver().query(EntryColumns.CONTENT_URI, new String[] { "content" },
					"link = ?", new String[] { url }, null);
			// With no entry for this link the page loads an empty document; with several, the
			// first row's content is used.
			String content = cursor.moveToFirst() ? cursor.getString(0) : "";
			cursor.close();
			// Using the entry's URL as base lets relative links and images in the content resolve
			// against the entry's page.
			webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
		}
		return view;
	}

	/**
	 * progress is set in onCreateView, so this needs the view to have been created.
	 */
	void onPageLoadStarted() {
		progress.setVisibility(View.VISIBLE);
	}

	void onPageLoadFinished() {
		progress.setVisibility(View.GONE);
	}
}
