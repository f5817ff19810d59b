/*
 * Video-ad slot with no effect. All five overrides return null, false or 0, so a caller of showIn
 * always gets false and nothing is added to the parent view.
 */
package com.mivorio.dev419225.app383571;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpVideoAd extends AdBannerBase {

  @Override
  public final View createView(LayoutInflater layoutInflater) {
    return null;
  }

  @Override
  protected final boolean canShow() {
    return false;
  }

  @Override
  public final boolean showIn(Activity activity, ViewGroup parent, AnimationDirection direction) {
    return false;
  }

  @Override
  protected final boolean onViewCreated(View view) {
    return false;
  }

  @Override
  protected final int getLayoutResId() {
    return 0;
  }
}
