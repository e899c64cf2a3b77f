// Stand-in for AppBrain's ad SDK, which no registry serves: its set-up calls do nothing, and a()
// gives the ads object.
package com.appbrain;

import android.content.Context;

public class e_2 {

	private static final AppBrainAds ads = new AppBrainAds();

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static AppBrainAds a() {
		return ads;
	}
}
