/*
 * Base for ad banners. showIn gets a view from createView, adds it to the given parent and, for UP
 * or DOWN, may schedule a delayed slide. createView checks canShow first and only then inflates
 * getLayoutResId, handing the new view to onViewCreated. Subclasses supply those three hooks, and
 * AdNetworkSelector sets the shown and owner fields when it hands a banner out.
 */
package com.mivorio.dev419225.app383571;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AdBannerBase {
  boolean shown = false;
  AdOwner owner = null;

  /**
   * Returns null when canShow is false, the inflater is null or inflation gives nothing; the
   * onViewCreated result is ignored.
   */
  public View createView(LayoutInflater layoutInflater) {
    View view = null;
    int layoutResId = this.getLayoutResId();
    if (this.canShow() && layoutInflater != null) {
      view = layoutInflater.inflate(layoutResId, null);
      if (view != null) {
        this.onViewCreated(view);
      }
    }
    return view;
  }

  protected abstract boolean canShow();

  protected abstract boolean onViewCreated(View view);

  protected abstract int getLayoutResId();

  /**
   * Returns true once the view is added, whether or not a slide is scheduled; returns false for a
   * null activity, null parent or no view.
   */
  public boolean showIn(Activity activity, ViewGroup parent, AnimationDirection direction) {
    if (activity != null && parent != null) {
      View adView = this.createView(activity.getLayoutInflater());
      if (adView != null) {
        parent.addView(adView);
        TranslateAnimation animation;
        Handler handler;
        switch (direction) {
          // UP and DOWN build the same 500 ms accelerating slide of one full view height (-1 for
          // up, +1 for down) and start it after 20 seconds, only when ActivityAdGate.shouldAnimate
          // allows.
          case UP:
            if (ActivityAdGate.shouldAnimate(activity)) {
              // new Handler() binds to the calling thread's Looper, so showIn needs a thread that
              // has one, such as the main thread.
              handler = new Handler();
              animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0F);
              animation.setDuration(500L);
              animation.setInterpolator(new AccelerateInterpolator(1.0F));
              animation.setAnimationListener(new VisibilityAnimationListener(adView));
              handler.postDelayed(new ViewAnimationRunner(adView, animation), 20000L);
            }
            break;
          case DOWN:
            if (ActivityAdGate.shouldAnimate(activity)) {
              handler = new Handler();
              animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
              animation.setDuration(500L);
              animation.setInterpolator(new AccelerateInterpolator(1.0F));
              animation.setAnimationListener(new VisibilityAnimationListener(adView));
              handler.postDelayed(new ViewAnimationRunner(adView, animation), 20000L);
            }
          case NONE:
            break;
        }

        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
}
