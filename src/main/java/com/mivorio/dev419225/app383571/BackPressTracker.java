/*
 * Counts back presses, resetting to zero on app creation and on each activity resume, and keeps a
 * foreground flag that start and resume set and pause clears.
 */
package com.mivorio.dev419225.app383571;

/**
 * Counts back presses since the last activity resume.
 */
final class BackPressTracker {
	int backPresses;
	boolean foreground;

	void onAppCreate() {
		backPresses = 0;
	}

	void onAppStart() {
		foreground = true;
	}

	void onAppResume() {
		foreground = true;
	}

	void onAppPause() {
		foreground = false;
	}

	void onActivityResumed() {
		backPresses = 0;
	}

	void onBackPressed() {
		backPresses++;
	}
}
