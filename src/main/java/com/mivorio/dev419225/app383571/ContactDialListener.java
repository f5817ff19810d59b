/*
 * Click handler that passes its Contact17219 and the phone string it was built with to
 * LinkOpener.launch.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;

final class ContactDialListener implements View.OnClickListener {

  final Contact17219 contact;
  final String text;

  ContactDialListener(Contact17219 inContact, String inPhone) {
    contact = inContact;
    text = inPhone;
  }

  public final void onClick(View view) {
    LinkOpener.launch(contact, text);
  }
}
