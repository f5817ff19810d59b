/*
 * Keeps only the name of the latest lifecycle event: each method overwrites lastEvent with its own
 * fixed string, and it is the empty string before any event arrives.
 */
package com.mivorio.dev419225.app383571;

/**
 * Remembers the last lifecycle event AdManager forwarded.
 */
final class ActivityLifecycleTracker {
	String lastEvent = "";

	void onAppCreate() {
		lastEvent = "create";
	}

	void onAppStart() {
		lastEvent = "start";
	}

	void onAppResume() {
		lastEvent = "resume";
	}

	void onAppPause() {
		lastEvent = "pause";
	}

	void onActivityResumed() {
		lastEvent = "activityResumed";
	}

	void onBackPressed() {
		lastEvent = "backPressed";
	}
}
