/*
 * A preference screen that loads its rows from XML, shows a banner ad and prepares an
 * interstitial. In onCreate it fills the three static ad suffixes that the Ad, Ad2 and Ad3 rows
 * read when tapped. Creation, pause, resume and destroy each set the wallpaper's scene-reload
 * flag, so the next time WallPaperEngine resumes rendering it rebuilds the layer with the current
 * preferences. Back presses alternate through a flag kept in the admob preferences file, showing
 * the interstitial on every second one.
 */
package com.solnoza.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.Window;

import com.appbrain.e_2;
import com.lifecycle.tracker.ActivityTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solnoza.valentine.R;
import com.solnoza.valentine.WallPaper;

public class Settings extends PreferenceActivity {

	SharedPreferences prefs = null;
	public static String adUri;
	public static String ad2Uri;
	public static String ad3Uri;
	/**
	 * Lazily fetches the default shared preferences the first time it is asked and reuses them
	 * afterwards.
	 */
	public SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
		}
		return prefs;
	}

	@Override
	public void onBackPressed() {
		SharedPreferences adSettings = getSharedPreferences("admob",MODE_PRIVATE);
		SharedPreferences.Editor editor = adSettings.edit();
		// Worked toggle: with the flag false (or absent) it is set true and no ad shows; on the
		// next back press it is true, so it is reset to false and the interstitial is shown. The
		// flag is persisted, so the alternation carries over between visits.
		if(adSettings.getBoolean("Ad", false) == false){
			editor.putBoolean("Ad", true);
			editor.commit();
		}
		else{
			editor.putBoolean("Ad", false);
			editor.commit();
			interstitialAd.show();

		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		
		// These statics are only filled here, so the ad rows depend on this activity having been
		// created first.
		adUri = getResources().getString(R.string.aduri);
		ad2Uri = getResources().getString(R.string.ad2uri);
		ad3Uri = getResources().getString(R.string.ad3uri);
		
		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.preference);
		prefs = getPrefs();
		// Marks the scene stale so WallPaperEngine.resumeRendering rebuilds it with whatever is
		// changed on this screen.
		WallPaper.setSceneReloadPending(true);
		
		
		e_2.b(this);
		e_2.a(this);
		
		adView = this.findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new SettingsAdListener(this));
		// The emulator and the listed test devices receive test ads rather than live ones.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("BC119CCD3CD3EC3F7FF339FECA7A61C4")
		.addTestDevice("91A15B1E239A2515C6B0A6858D40194F")
		.build();
		
		adView.loadAd(adRequest);

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);

		// The interstitial uses its own ad unit id from the admobID2 string, separate from the
		// banner in the layout.
		interstitialAd.setAdUnitId(getBaseContext().getResources().getString(R.string.admobID2));
		// Create the ad request.
		AdRequest adRequest2 = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("BC119CCD3CD3EC3F7FF339FECA7A61C4")
		.addTestDevice("91A15B1E239A2515C6B0A6858D40194F")
		.build();


		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest2);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
		// Flagged again on leaving so the wallpaper picks up the final preference values.
		WallPaper.setSceneReloadPending(true);
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
		ActivityTracker.activityPaused(this);
		WallPaper.setSceneReloadPending(true);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {

		// Keys are compared exactly; each known key triggers its own action and the call always
		// falls through to the superclass.
		if (preference.getKey() != null) {
			if (preference.getKey().equals("moreApp")) {
				e_2.a().b(this);
			}
			if (preference.getKey().equals("rating")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + this.getPackageName())));
			}			
			if (preference.getKey().equals("share")) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// Subject and text both carry the store page URL for this app's package.
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id="+this.getPackageName());
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+this.getPackageName());
				startActivity(sendIntent);
			}			
		}
		// Default handling still runs, so nested preference screens and stock rows keep working.
		return super
				.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.activityResumed(this);
		WallPaper.setSceneReloadPending(true);
		adView.resume();  
	}

	AdView adView;
	private InterstitialAd interstitialAd;
}
