/*
 * Delayed task that starts an animation on a view held only weakly, so a pending post does not
 * keep the view alive. It skips the start if the view has been collected, the animation is null,
 * or the view is GONE.
 */
package com.mivorio.dev419225.app383571;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationRunner implements Runnable {

  private final WeakReference viewRef;
  private final Animation animation;

  public ViewAnimationRunner(View inView, Animation inAnimation) {
    viewRef = new WeakReference<View>(inView);
    animation = inAnimation;
  }

  public final void run() {
    View view = (View) viewRef.get();
    if (view != null && animation != null && view.getVisibility() != View.GONE) {
      view.startAnimation(animation);
    }
  }
}
