/*
 * Chooses which banner to show by rolling a number from 0 to 99 against cumulative percentage
 * cut-offs. With the debugMode and adsEnabled constants as they stand, only the static banner
 * takes part: its share is 100 and its cut-off 100, so every roll selects it. The chosen banner is
 * created lazily and cached in a static field. It is then marked shown and tagged with this
 * selector as its owner. The lifecycle hooks have empty bodies.
 */
package com.mivorio.dev419225.app383571;

import java.util.Random;

public final class AdNetworkSelector implements AdOwner {

  private static final boolean debugMode = false;

  private static final boolean adsEnabled = true;

  private static StaticAdBanner staticBannerAd;
  private static NoOpInterstitialAd noOpInterstitialAd;
  private static NoOpMillennialMediaAd millennialMediaAd;
  private static LeadBoltAd leadBoltAd;
  private static NoOpBannerAd noOpBannerAd;

  /**
   * Shares out of 100 for each network; selectAd reads only staticAdPercentage and, under
   * debugMode, leadBoltPercentage.
   */
  private static int adMobPercentage = 0;
  private static int millennialMediaPercentage = -1;
  private static int mobPartnerPercentage = 0;
  private static int adZerkPercentage = 0;
  private static int media152Percentage = -1;
  private static int staticAdPercentage = 100;
  private static int leadBoltPercentage = 0;
  private static int adIQuityPercentage = 0;
  private static int amazonPercentage = 0;
  private static int samsungAdHubPercentage = -1;
  private static int appLovinPercentage = -1;
  private static int startAppPercentage = -1;
  private static int airpushPercentage = -1;

  private static NoOpAdMobAd adMobAd;
  private static NoOpAdWall noOpAdWall;
  private static NoOpMobPartnerAd mobPartnerAd;
  private static EmptyBannerAd adZerkAd;
  private static NoOpVideoAd noOpVideoAd;
  private static NoOpNativeAd noOpNativeAd;
  private static NoOpFullScreenAd noOpFullScreenAd;
  private static NoOpAirpushAd airpushAd;

  /**
   * Exclusive upper bounds of each network's slice of the 0 to 99 roll; -1 until computed.
   */
  private static int adMobCutOff = -1;
  private static int millennialMediaCutOff = -1;
  private static int mobPartnerCutOff = -1;
  private static int adZerkCutOff = -1;
  private static int media152CutOff = -1;
  private static int leadBoltCutOff = -1;
  private static int adIQuityCutOff = -1;
  private static int amazonCutOff = -1;
  private static int samsungAdHubCutOff = -1;
  private static int appLovinCutOff = -1;
  private static int startAppCutOff = -1;
  private static int airpushCutOff = -1;
  private static int staticAdCutOff = -1;

  /**
   * Reset to 0 whenever selectAd hands out a banner.
   */
  private static int requestsSinceShown = 0;
  private static boolean percentagesInitialized = false;
  /**
   * Evaluates to 7, because countEnabledNetworks returns 1 or 2.
   */
  private static final int minimumRandomOffset = Math.max(countEnabledNetworks(), 7);

  static void onStart() {
  }

  static void onStop() {
  }

  static void onResume() {
  }

  static void onPause() {
  }

  static void onDestroy() {
  }

  public final AdBannerBase selectAd() {
    AdBannerBase ad = null;
    if (adsEnabled) {
      // A new Random on each call; nextInt(100) yields 0 to 99 inclusive.
      int nextRandom = new Random().nextInt(100);
      int enabledNetworks = countEnabledNetworks();
      int totalExtraPercentage = 0;
      if (debugMode) {
        totalExtraPercentage += leadBoltPercentage;
      }
      // Spread 100% evenly over the enabled networks when the configured shares don't add up
      if (staticAdPercentage + totalExtraPercentage != 100 && enabledNetworks > 0) {
        // Example with two networks under debugMode: 100 % 2 = 0 and 100 / 2 = 50, so LeadBolt
        // gets 50 and the static banner gets 50. With one network the static banner gets 100 + 0.
        int leftOverPercent = 100 % enabledNetworks;
        int standardPercentage = enabledNetworks != 1 ? 100 / enabledNetworks : 100;
        if (debugMode) {
          leadBoltPercentage = standardPercentage + leftOverPercent;
          leftOverPercent = 0;
        }
        staticAdPercentage = standardPercentage + leftOverPercent;
      }
      // percentagesInitialized stays false within this class, so the cut-offs are rebuilt on every
      // call.
      if (!percentagesInitialized) {
        // Cumulative cut-offs: a roll below a network's cut-off selects it
        int cutOff = 0;
        if (debugMode) {
          cutOff += leadBoltPercentage;
          leadBoltCutOff = cutOff;
        }
        // Without debugMode cutOff stays 0, so staticAdCutOff = 0 + 100 = 100.
        staticAdCutOff = cutOff + staticAdPercentage;
      }
      // A roll below leadBoltCutOff picks LeadBolt, otherwise a roll below staticAdCutOff picks
      // the static banner; a roll at or above both leaves ad null.
      if (debugMode && nextRandom < leadBoltCutOff) {
        if (leadBoltAd == null) {
          leadBoltAd = new LeadBoltAd();
        }
        ad = leadBoltAd;
      } else if (nextRandom < staticAdCutOff) {
        if (staticBannerAd == null) {
          staticBannerAd = new StaticAdBanner("http://www.appmaker.example/?utm_source=static_banner&utm_medium=app&utm_campaign=appmaker_app");
        }
        ad = staticBannerAd;
      }
      // Only a selected banner is tagged; a null result leaves requestsSinceShown unchanged.
      if (ad != null) {
        ad.owner = this;
        ad.shown = true;
        requestsSinceShown = 0;
      }
    }
    return ad;
  }

  /**
   * Always counts the static banner, and adds LeadBolt only under debugMode.
   */
  private static int countEnabledNetworks() {
    int count = 0;
    if (debugMode) {
      count = count + 1;
    }
    return count + 1;
  }
}
