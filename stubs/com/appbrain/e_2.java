// Stand-in for AppBrain's ad SDK, which no registry serves: its set-up calls keep the context, and
// a() gives the ads object.
package com.appbrain;

import android.content.Context;

public class e_2 {

	private static final AppBrainAds ads = new AppBrainAds();
	private static Context context;

	public static void a(Context context) {
		e_2.context = context;
	}

	public static void b(Context context) {
		e_2.context = context;
	}

	public static AppBrainAds a() {
		return ads;
	}
}
