/*
 * Drives the settings screen under Robolectric: its saved defaults and rows, the intents its rows
 * start, and the interstitial on back. Checks read either the next activity the shadow recorded or
 * log lines matched through AppLauncherTest.logged.
 */
package com.solnoza.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solnoza.valentine.AppLauncherTest.logged;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnoza.valentine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Settings settings;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, so each test sees the screen
		// as shown.
		settings = Robolectric.buildActivity(Settings.class).setup().get();
	}

	/** Taps the preference's row in the list, as a user does. */
	private Intent click(Preference preference) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == preference) {
				// The adapter position doubles as the row id; a preference not found in the
				// adapter is never clicked.
				list.performItemClick(null, i, i);
			}
		}
		// Reading the next started activity also removes it, so each call sees only what was
		// started since the last read, or null.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void opensWithThePreferencesAndTheLoadedBanner() {
		// Nothing has been saved yet, so these are the defaults.
		assertEquals("3", ((ListPreference) settings.findPreference("bg")).getValue());
		assertEquals("I love you,baby", ((EditTextPreference) settings.findPreference("saylove")).getText());
		assertTrue(((CheckBoxPreference) settings.findPreference("isOpen")).isChecked());
		for (String key : new String[] {"moreApp", "rating", "share"}) {
			assertEquals(key, settings.findPreference(key).getKey());
		}
		assertTrue(settings.getPreferenceScreen().getPreference(6) instanceof Ad);
		assertTrue(settings.getPreferenceScreen().getPreference(7) instanceof Ad2);
		assertTrue(settings.getPreferenceScreen().getPreference(8) instanceof Ad3);
		// The banner ends visible, which needs the ad listener's onAdLoaded to have run during
		// setup.
		assertEquals(View.VISIBLE, settings.adView.getVisibility());
	}

	@Test
	public void moreAppRatingAndShareRows() {
		// The more-apps row starts no activity; it shows the offer, seen as a log line naming
		// Settings.
		assertNull(click(settings.findPreference("moreApp")));
		assertTrue(logged("AppBrain", "more apps offer over Settings"));

		Intent rating = click(settings.findPreference("rating"));
		assertEquals(Intent.ACTION_VIEW, rating.getAction());
		assertEquals("market://details?id=com.solnoza.valentine", rating.getDataString());

		Intent share = click(settings.findPreference("share"));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.solnoza.valentine",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adRowsShowTheirLayoutAndOpenAChooserForTheirApp() {
		int[] titles = {R.string.ad, R.string.ad2, R.string.ad3};
		int[] uris = {R.string.aduri, R.string.ad2uri, R.string.ad3uri};
		// Example: i = 1 checks row 7 against R.string.ad2 and a store link built from
		// R.string.ad2uri.
		for (int i = 0; i < 3; i++) {
			// The Ad rows have no key: only their own click handler answers them.
			Preference row = settings.getPreferenceScreen().getPreference(6 + i);
			assertNull(row.getKey());
			// The row builds its view with none to reuse, and its text must be the row's title
			// string.
			TextView view = (TextView) row.getView(null, settings.getListView());
			assertEquals(settings.getString(titles[i]), view.getText().toString());

			Intent chooser = click(row);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("market://details?id=com.solnoza." + settings.getString(uris[i]), target.getDataString());
			// The click starts the chooser and nothing else.
			assertNull(shadowOf(settings).getNextStartedActivity());
		}
	}

	@Test
	public void backShowsTheInterstitialOnEverySecondPress() {
		// First press with no stored flag: the screen finishes and no interstitial is shown.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		assertFalse(logged("InterstitialAd", "show"));

		// A new instance reads the flag the first press left in the admob preferences, so its
		// press shows the interstitial for the admobID2 unit.
		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertTrue(logged("InterstitialAd", "show " + settings.getString(R.string.admobID2)));
		// Showing stores false again, so presses alternate across instances.
		assertFalse(settings.getSharedPreferences("admob", 0).getBoolean("Ad", true));
	}
}
