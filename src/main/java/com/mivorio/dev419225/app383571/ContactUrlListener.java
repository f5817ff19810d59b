/*
 * Opens the stored URL through LinkOpener.openUrl on click. If no activity can handle it, the
 * ActivityNotFoundException is caught and a short toast is shown instead of the click failing.
 */
package com.mivorio.dev419225.app383571;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class ContactUrlListener implements View.OnClickListener {

  final Contact17219 contact;
  final String url;

  ContactUrlListener(Contact17219 inContact, String inUrl) {
    contact = inContact;
    url = inUrl;
  }

  public final void onClick(View view) {
    try {
      LinkOpener.openUrl(contact, url);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(contact, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    }
  }
}
