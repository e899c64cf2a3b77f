// Stand-in for AdMob's full-screen ad: it fetches and shows no ad; show writes a log line naming
// its ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
