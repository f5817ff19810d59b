/*
 * Callback that reports whether sharing is currently available.
 */
package com.mivorio.dev419225.app383571;

public interface ShareAvailabilityCheck {
	boolean isAvailable();
}
