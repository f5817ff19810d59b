/*
 * Reports ads as disabled; isAdsEnabled returns false unconditionally.
 */
package com.mivorio.dev419225.app383571;

public final class FeatureFlags {
	public static int adsCount = 0;
	public static int adsShown = 0;

	public static boolean isAdsEnabled() {
		return false;
	}
}
