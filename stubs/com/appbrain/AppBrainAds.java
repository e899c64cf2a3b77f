// Stand-in for AppBrain's ads object: it shows no ad, each call writes a log line instead.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppBrainAds {

	/** Shows an interstitial. */
	public void a(Activity activity) {
		Log.i("AppBrain", "interstitial over " + activity.getClass().getSimpleName());
	}

	/** Shows the more-apps offer. */
	public void b(Context context) {
		Log.i("AppBrain", "more apps offer over " + context.getClass().getSimpleName());
	}
}
