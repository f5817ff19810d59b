/*
 * Click handler that passes its Contact17219 and the mail string it was built with to
 * LinkOpener.launch.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;

final class ContactMailListener implements View.OnClickListener {

  final Contact17219 contact;
  final String text;

  ContactMailListener(Contact17219 inContact, String inMail) {
    contact = inContact;
    text = inMail;
  }

  public final void onClick(View view) {
    LinkOpener.launch(contact, text);
  }
}
