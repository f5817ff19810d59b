/*
 * Static facade that passes app and activity lifecycle events on to four shared trackers and shows
 * banners picked by the shared AdNetworkSelector. Both show methods store the secondTime flag on
 * the ResumeTracker, ask the selector for a banner and delegate to its showIn. A null selection
 * yields false. preloadAds does nothing and isBannerReady reports false.
 */
package com.mivorio.dev419225.app383571;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdManager {
  private static ResumeTracker lifecycleState = new ResumeTracker();
  private static AdNetworkSelector networkSelector = new AdNetworkSelector();
  private static BackPressTracker backPressTracker = new BackPressTracker();
  private static ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();

  static void onAppCreate() {
    backPressTracker.onAppCreate();
    activityLifecycleTracker.onAppCreate();
    lifecycleState.onAppCreate();
    networkSelector.onDestroy();
  }

  static void onAppStart() {
    backPressTracker.onAppStart();
    activityLifecycleTracker.onAppStart();
  }

  static void onAppResume() {
    networkSelector.onResume();
    lifecycleState.onAppResume();
    backPressTracker.onAppResume();
    activityLifecycleTracker.onAppResume();
  }

  static void onAppPause() {
    networkSelector.onPause();
    lifecycleState.onAppPause();
    backPressTracker.onAppPause();
    activityLifecycleTracker.onAppPause();
  }

  static void onAppStop() {
    networkSelector.onStop();
    lifecycleState.onAppStop();
  }

  /**
   * Mirrors onAppResume, except that ResumeTracker receives onActivityResumed instead of
   * onAppResume.
   */
  static void onActivityResumed(Activity activity) {
    networkSelector.onResume();
    lifecycleState.onActivityResumed();
    backPressTracker.onActivityResumed();
    activityLifecycleTracker.onActivityResumed();
  }

  /**
   * A back press reaches only BackPressTracker and ActivityLifecycleTracker.
   */
  static void onBackPressed(Activity activity) {
    backPressTracker.onBackPressed();
    activityLifecycleTracker.onBackPressed();
  }

  public static void preloadAds() {
  }

  public static boolean isBannerReady() {
    return false;
  }

  /**
   * Passes AnimationDirection.NONE, so showIn adds the banner without scheduling a slide;
   * secondTime is cleared before selection.
   */
  public static boolean showBanner(Activity activity, ViewGroup insertInto) {
    lifecycleState.setSecondTime(false);
    AnimationDirection direction = AnimationDirection.NONE;
    lifecycleState.setSecondTime(false);
    AdBannerBase banner = selectAd();
    if (banner != null) {
      return banner.showIn(activity, insertInto, direction);
    } else {
      return false;
    }
  }

  /**
   * secondTime is stored before selection, and the direction goes straight to showIn, where UP or
   * DOWN may schedule a slide 20 seconds later.
   */
  public static boolean showBannerAnimated(Activity activity, ViewGroup insertInto, AnimationDirection direction, boolean secondTime) {
    lifecycleState.setSecondTime(secondTime);
    AdBannerBase banner = selectAd();
    if (banner != null) {
      return banner.showIn(activity, insertInto, direction);
    } else {
      return false;
    }
  }

  private static AdBannerBase selectAd() {
    return networkSelector.selectAd();
  }
}
