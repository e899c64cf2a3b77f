package com.solnoza.setting;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * ad listener of the settings screen
 *
 */
class SettingsAdListener extends AdListener {

	final Settings settings;

	SettingsAdListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onAdLoaded() {
		// Shows the banner that Settings.onCreate hid, once an ad has loaded.
		if (settings.adView != null) {
			settings.adView.setVisibility(View.VISIBLE);
		}
	}

}
