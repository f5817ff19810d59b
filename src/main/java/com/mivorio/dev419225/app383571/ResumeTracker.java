package com.mivorio.dev419225.app383571;

/**
 * Records whether the app is in the foreground, how often an activity resumed, and whether the
 * banner being shown is a repeat one.
 */
final class ResumeTracker {
	boolean created;
	boolean resumed;
	int activityResumes;
	boolean secondTime;

	void onAppCreate() {
		created = true;
		activityResumes = 0;
	}

	void onAppResume() {
		resumed = true;
	}

	void onAppPause() {
		resumed = false;
	}

	void onAppStop() {
		resumed = false;
	}

	void onActivityResumed() {
		activityResumes++;
	}

	void setSecondTime(boolean secondTime) {
		this.secondTime = secondTime;
	}
}
