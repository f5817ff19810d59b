/*
 * On click it picks a title and hands the entry to LinkOpener. An empty title is replaced by the
 * HTML's plain text. A non-empty email goes to openByKey; otherwise the plain text of the HTML
 * goes to openByText.
 */
package com.mivorio.dev419225.app383571;

import android.text.Html;
import android.view.View;

final class ContactHtmlListener implements View.OnClickListener {

  final Contact17219 contact;
  final String title;
  final String html;
  final String email;

  ContactHtmlListener(Contact17219 inContact, String inTitle, String inHtml, String inEmail) {
    contact = inContact;
    title = inTitle;
    html = inHtml;
    email = inEmail;
  }

  public final void onClick(View view) {
    String htmlTitle = title;
    if (htmlTitle.equals("")) {
      htmlTitle = Html.fromHtml(html).toString();
    }
    if (!email.equals("")) {
      LinkOpener.openByKey(contact, email, htmlTitle);
    } else {
      LinkOpener.openByText(contact, Html.fromHtml(html).toString(), htmlTitle);
    }
  }
}
