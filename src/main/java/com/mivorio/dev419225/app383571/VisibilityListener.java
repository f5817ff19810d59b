package com.mivorio.dev419225.app383571;

/**
 * Answers whether an action item should show.
 */
interface VisibilityListener {
	boolean isVisible();
}
