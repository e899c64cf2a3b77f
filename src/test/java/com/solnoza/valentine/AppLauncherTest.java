/*
 * Drives the launcher screen under Robolectric: its buttons, the intents they start, the
 * interstitial on back, and how resume, pause and destroy reach the activity tracker and the
 * banner. Its public logged helper is also used by SettingsTest to read log lines.
 */
package com.solnoza.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lifecycle.tracker.ActivityTracker;
import com.solnoza.setting.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

	private ActivityController<AppLauncher> controller;
	private AppLauncher launcher;

	@Before
	public void start() {
		// The controller is kept so tests can later pause, stop and destroy the same launcher.
		controller = Robolectric.buildActivity(AppLauncher.class).setup();
		launcher = controller.get();
	}

	private Intent click(int id) {
		launcher.findViewById(id).performClick();
		// Returns null when the click started nothing; reading also removes the activity from the
		// queue.
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** Whether a log line under the tag holds the text. */
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void opensWithFiveButtonsAndShowsTheLoadedBanner() {
		for (int id : new int[] {R.id.moreApp, R.id.myApp, R.id.share, R.id.settings, R.id.useNow}) {
			assertEquals(View.VISIBLE, launcher.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, launcher.adView.getVisibility());
	}

	@Test
	public void myAppsSearchesTheStoreForThePublisher() {
		Intent intent = click(R.id.myApp);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store search term is pub: followed by the author string resource.
		assertEquals("market://search?q=pub:" + launcher.getString(R.string.author), intent.getDataString());
	}

	@Test
	public void shareSendsTheStoreLinkAsText() {
		Intent intent = click(R.id.share);
		String link = "https://play.google.com/store/apps/details?id=com.solnoza.valentine";
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		// Subject and text both carry the same store link.
		assertEquals(link, intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(link, intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(Settings.class.getName(), click(R.id.settings).getComponent().getClassName());
	}

	@Test
	public void moreAppsShowsTheOffer() {
		click(R.id.moreApp);
		assertTrue(logged("AppBrain", "more apps offer over AppLauncher"));
	}

	@Test
	public void useNowOpensThePreviewOfThisWallpaper() {
		Intent intent = click(R.id.useNow);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(launcher, WallPaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void useNowBeforeJellyBeanOpensTheChooserWithAHint() {
		int sdk = Build.VERSION.SDK_INT;
		// Pretends the device runs API level 15, below Jelly Bean, so the launcher takes its older
		// path; the finally block puts the real level back so later tests are unaffected.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
		try {
			assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", click(R.id.useNow).getAction());
			// The older path also shows a toast with the choseLWP hint.
			assertEquals(launcher.getString(R.string.choseLWP), ShadowToast.getTextOfLatestToast());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void backShowsTheInterstitialOnEverySecondPress() {
		// First press finishes with no interstitial and stores true under Ad in the appbrain
		// preferences.
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
		assertFalse(logged("AppBrain", "interstitial"));
		assertTrue(launcher.getSharedPreferences("appbrain", 0).getBoolean("Ad", false));

		// A new instance reads that true, shows the interstitial and stores false, so every second
		// press shows one.
		AppLauncher again = Robolectric.buildActivity(AppLauncher.class).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertTrue(logged("AppBrain", "interstitial over AppLauncher"));
		assertFalse(launcher.getSharedPreferences("appbrain", 0).getBoolean("Ad", true));
	}

	@Test
	public void resumePauseAndDestroyReachTrackerAndBanner() {
		// setup resumed the launcher, so the tracker holds it and the banner is not paused.
		assertSame(launcher, ActivityTracker.current());
		assertFalse(launcher.adView.paused);
		// Pausing clears the tracker and pauses the banner; destroying then destroys the banner.
		controller.pause();
		assertNull(ActivityTracker.current());
		assertTrue(launcher.adView.paused);
		controller.stop().destroy();
		assertTrue(launcher.adView.destroyed);
	}
}
