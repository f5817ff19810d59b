/*
 * Click handler that passes its stored text to LinkOpener.launchWithOptions, with two empty
 * strings as the last arguments.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;

final class ContactShareListener implements View.OnClickListener {

  final Contact17219 contact;
  final String text;

  ContactShareListener(Contact17219 inContact, String inText) {
    contact = inContact;
    text = inText;
  }

  public final void onClick(View view) {
    LinkOpener.launchWithOptions(contact, text, "", "");
  }
}
