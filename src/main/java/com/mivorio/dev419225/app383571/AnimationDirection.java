package com.mivorio.dev419225.app383571;

/**
 * Which way a banner slides away once it has been shown for a while.
 */
public enum AnimationDirection {
	UP,
	DOWN,
	NONE
}
