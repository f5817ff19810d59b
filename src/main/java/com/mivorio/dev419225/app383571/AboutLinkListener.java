/*
 * Click handler that passes the link it was built with to About38418.openLink each time the view
 * is clicked.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;

final class AboutLinkListener implements View.OnClickListener {

  final About38418 about;
  final String link;

  AboutLinkListener(About38418 inAbout, String inLink) {
    about = inAbout;
    link = inLink;
  }

  @Override
  public final void onClick(View v) {
    this.about.openLink(this.link);
  }
}
