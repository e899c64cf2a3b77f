/*
 * Shows the launcher's banner ad as soon as an ad has loaded, since AppLauncher starts it hidden.
 */
package com.solnoza.valentine;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * ad listener
 *
 */
class AppLauncherAdListener extends AdListener {

	final AppLauncher appLauncher;

	AppLauncherAdListener(AppLauncher appLauncher) {
		this.appLauncher = appLauncher;


	}



	@Override
	public void onAdLoaded() {
		if (appLauncher.adView != null) {
			appLauncher.adView.setVisibility(View.VISIBLE);
		}
	}

}
