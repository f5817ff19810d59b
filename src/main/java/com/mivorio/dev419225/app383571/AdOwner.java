package com.mivorio.dev419225.app383571;

/**
 * Marks what an ad belongs to; AdNetworkSelector sets itself as the owner of the ad it picks.
 */
public interface AdOwner {
}
