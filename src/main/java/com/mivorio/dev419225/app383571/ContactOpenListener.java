/*
 * Click handler that passes its Contact17219 and stored text to LinkOpener.launch each time the
 * view is clicked.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;

final class ContactOpenListener implements View.OnClickListener {

  final Contact17219 contact;
  final String text;

  ContactOpenListener(Contact17219 inContact, String inText) {
    contact = inContact;
    text = inText;
  }

  public final void onClick(View view) {
    LinkOpener.launch(contact, text);
  }
}
