/*
 * Sets up the Contact screen by giving each row a listener built with its own string resource, so
 * a row's action depends on both that resource and its listener class. The info row shows its
 * title in bold above the HTML body, and tapping it hands title, body and e-mail to
 * ContactHtmlListener.
 */
package com.mivorio.dev419225.app383571;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The Contact screen: each row does its own action with the value from the resources.
 */
public final class Contact17219 extends SherlockFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		findViewById(R.id.contact_phone).setOnClickListener(new ContactDialListener(this, getString(R.string.contact_phone)));
		findViewById(R.id.contact_email).setOnClickListener(new ContactMailListener(this, getString(R.string.contact_email)));
		findViewById(R.id.contact_address).setOnClickListener(new ContactOpenListener(this, getString(R.string.contact_address)));
		findViewById(R.id.contact_copy).setOnClickListener(new ContactCopyListener(this, getString(R.string.contact_copy_text)));
		findViewById(R.id.contact_website).setOnClickListener(new ContactUrlListener(this, getString(R.string.contact_website)));
		findViewById(R.id.contact_share).setOnClickListener(new ContactShareListener(this, getString(R.string.contact_share_text)));
		((TextView) findViewById(R.id.contact_info)).setText(Html.fromHtml("<b>" + getString(R.string.contact_info_title) + "</b><br>"
				+ getString(R.string.contact_info_html)));
		// The listener gets the raw strings, including the HTML source of the body, not the
		// rendered text shown in the view.
		findViewById(R.id.contact_info).setOnClickListener(new ContactHtmlListener(this, getString(R.string.contact_info_title),
				getString(R.string.contact_info_html), getString(R.string.contact_info_email)));
	}
}
