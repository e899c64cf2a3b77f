// Stand-in for the com.lifecycle.tracker library, which no registry serves: it keeps the activity
// in front, set when it resumes and cleared when it pauses.
package com.lifecycle.tracker;

import android.app.Activity;

public class ActivityTracker {

	private static Activity current;

	public static void activityResumed(Activity activity) {
		current = activity;
	}

	public static void activityPaused(Activity activity) {
		if (current == activity) {
			current = null;
		}
	}

	public static Activity current() {
		return current;
	}
}
