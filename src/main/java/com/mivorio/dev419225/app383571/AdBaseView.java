package com.mivorio.dev419225.app383571;

/**
 * Common base of the ad-aware parts; it holds no state of its own.
 */
public class AdBaseView {
	public AdBaseView() {
	}
}
