/*
 * The app's launcher screen: five buttons for the publisher's store page, sharing, settings, more
 * apps and setting the live wallpaper, plus a banner ad that stays hidden until it loads. Back
 * presses alternate through a flag in the appbrain preferences file, so every second one makes an
 * extra call before the activity finishes.
 */
package com.solnoza.valentine;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.appbrain.e_2;
import com.lifecycle.tracker.ActivityTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solnoza.setting.Settings;

public class AppLauncher extends Activity implements View.OnClickListener{

	@Override
	public void onBackPressed() {
		// Uses its own preferences file, separate from the admob file in Settings, so the two
		// screens alternate independently.
		SharedPreferences adSettings = getSharedPreferences("appbrain",MODE_PRIVATE);
		SharedPreferences.Editor editor = adSettings.edit();
		// Flag false or absent: set it true and just finish; flag true: reset it and make the call
		// below first.
		if(adSettings.getBoolean("Ad", false) == false){
			editor.putBoolean("Ad", true);
			editor.commit();
		}
		else{
			editor.putBoolean("Ad", false);
			editor.commit();
			e_2.a().a(this);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only Button views are handled; each of the five views registered in onCreate is a
		// Button.
		if(v instanceof Button){

			switch(v.getId()){
			case R.id.myApp:
				startActivity(
						new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://search?q=pub:"+getResources().getString(R.string.author)))); 
				break;
			case R.id.share:
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id="+this.getPackageName());
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+this.getPackageName());
				startActivity(sendIntent);

				break;
			case R.id.settings:
				startActivity(new Intent(this, Settings.class));
				break;
			case R.id.moreApp:
				e_2.a().b(this);
				break;
			case R.id.useNow:
				// The live-wallpaper change action with a preselected component exists from API 16
				// onward, so newer devices go straight to this wallpaper's preview.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Intent intent = new Intent();
					ComponentName pluginComponent = new ComponentName(this,WallPaper.class);
					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,pluginComponent);
					startActivity(intent);
					
				} else {
					// Older devices get a hint toast and the generic live-wallpaper chooser, where
					// the user must pick the wallpaper by hand.
					Toast.makeText(this, R.string.choseLWP, Toast.LENGTH_LONG).show(); 
					startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
				}

				break;


			}
		}

	}
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, which a window feature request requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applauncher);
		Button cmdMoreApp = findViewById(R.id.moreApp);
		Button cmdMyApp = findViewById(R.id.myApp);
		Button cmdShare = findViewById(R.id.share);
		Button cmdSettings = findViewById(R.id.settings);
		Button cmdUseNow = findViewById(R.id.useNow);
		
		cmdMoreApp.setOnClickListener(this);
		cmdMyApp.setOnClickListener(this);
		cmdShare.setOnClickListener(this);
	
		cmdSettings.setOnClickListener(this);
		
		cmdUseNow.setOnClickListener(this);
		e_2.a(this);
		adView = this.findViewById(R.id.adView);
		// The banner starts hidden; AppLauncherAdListener makes it visible once an ad has loaded.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AppLauncherAdListener(this));
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("BC119CCD3CD3EC3F7FF339FECA7A61C4")
		.addTestDevice("91A15B1E239A2515C6B0A6858D40194F")
		.build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		adView.pause();
		// The ad is paused and the tracker told before the superclass pause runs.
		ActivityTracker.activityPaused(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.activityResumed(this);
		// The ad resumes after the superclass and the tracker.
		adView.resume();
	}


}
