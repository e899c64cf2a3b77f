/*
 * Checks the wallpaper service and its engines against the shared Director: screen size and
 * preferences read on creation, the scene the first engine builds from the preferences, scrolling,
 * visibility, rebuilding after a settings change, the count of live engines, and the layer's asset
 * decoder. No surface is made here, so the Director's window size is the display size. The
 * service's statics outlive a test, so start resets them and then creates the service, which fills
 * them again.
 */
package com.solnoza.valentine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.solnoza.setting.Settings;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallPaperTest {

	private final Director director = Director.getInstance();
	private WallPaper service;

	@Before
	public void start() {
		// The wallpaper's statics start as in a new process.
		WallPaper.screenWidth = WallPaper.screenHeight = 0;
		WallPaper.preferences = null;
		WallPaper.engineCount = 0;
		WallPaper.scrollOffset = 0;
		WallPaper.sceneReloadPending = false;
		service = Robolectric.setupService(WallPaper.class);
	}

	/** An engine as the system makes and creates it, without a surface (NOTES.md: no EGL here). */
	private WallPaperEngine engine() {
		// onCreate is called by hand, as the system would after making the engine.
		WallPaperEngine engine = (WallPaperEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		return engine;
	}

	private WallpaperLayer layer() {
		return (WallpaperLayer) director.getRunningScene().children.get(0);
	}

	/**
	 * Returns the first child of the layer of that type, or null when there is none.
	 */
	private <T> T child(Class<T> type) {
		for (Node node : layer().children) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		return null;
	}

	@Test
	public void serviceReadsScreenAndPreferencesAndMakesAnEngineEachTime() {
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, WallPaper.screenWidth);
		assertEquals(metrics.heightPixels, WallPaper.screenHeight);
		// A write through the default shared preferences is seen through WallPaper.preferences, so
		// both read the same store.
		PreferenceManager.getDefaultSharedPreferences(service).edit().putString("bg", "2").commit();
		assertEquals("2", WallPaper.preferences.getString("bg", null));
		assertNotSame(service.onCreateEngine(), service.onCreateEngine());
	}

	@Test
	public void firstEngineRunsTheSceneWithBackgroundLabelAndStars() {
		engine();
		assertSame(service, director.getContext());
		WYSize window = director.getWindowSize();
		Sprite background = child(Sprite.class);
		assertEquals("bg3.jpg", background.texture.name);
		// Scaled to the screen height and at x = 0 before any scroll.
		assertEquals(WallPaper.screenHeight, background.getHeight() * background.scale, 0.01f);
		assertEquals(0, background.x, 0.01f);

		Label label = child(Label.class);
		assertEquals("I love you,baby", label.text);
		// Example: with a 480 by 800 window the label sits at (96, 656).
		assertEquals(window.width * 0.2f, label.x, 0.01f);
		assertEquals(window.height * 0.82f, label.y, 0.01f);
		assertArrayEquals(new int[] {255, 255, 0}, new int[] {label.color.r, label.color.g, label.color.b});

		StarParticleSystem stars = child(StarParticleSystem.class);
		assertEquals(window.width / 2, stars.x, 0.01f);
		assertEquals(window.height / 2, stars.y, 0.01f);
		assertTrue(stars.active);
	}

	@Test
	public void emptyTextAndStarsOffLeaveLabelAndStarsOut() {
		PreferenceManager.getDefaultSharedPreferences(service).edit()
				.putString("saylove", "").putBoolean("isOpen", false).commit();
		engine();
		// Empty text leaves out the label, and isOpen false leaves out any particle system.
		assertNull(child(Label.class));
		assertNull(child(ParticleSystem.class));
	}

	@Test
	public void scrollPansTheBackgroundAcrossItsScaledWidth() {
		WallPaperEngine engine = engine();
		Sprite background = child(Sprite.class);
		// How far the scaled background runs past the window; the test needs it positive.
		float beyond = background.getWidth() * background.scale - director.getWindowSize().width;
		assertTrue(beyond > 0);
		// Example: with 360 pixels beyond the window, an x offset of 0.5 puts the background at x
		// = -180; the 0.25 step plays no part.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(-0.5f * beyond, background.x, 0.01f);
	}

	@Test
	public void visibleResumesAndHiddenPausesTheDirector() {
		WallPaperEngine engine = engine();
		Scene scene = director.getRunningScene();
		engine.onVisibilityChanged(false);
		assertTrue(director.isPaused());
		engine.onVisibilityChanged(true);
		assertFalse(director.isPaused());
		// Hiding and showing keep the same scene while no reload is pending.
		assertSame(scene, director.getRunningScene());
	}

	@Test
	public void aChangedSettingRebuildsTheSceneOnTheNextResume() {
		WallPaperEngine engine = engine();
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		// Opening Settings alone already marks a reload.
		assertTrue(WallPaper.sceneReloadPending);
		((ListPreference) controller.get().findPreference("bg")).setValue("1");
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(service).getString("bg", null));
		// The flag is cleared before each step so pause and destroy are each shown to set it.
		WallPaper.sceneReloadPending = false;
		controller.pause();
		assertTrue(WallPaper.sceneReloadPending);
		WallPaper.sceneReloadPending = false;
		controller.stop().destroy();
		assertTrue(WallPaper.sceneReloadPending);

		Scene before = director.getRunningScene();
		// Becoming visible with the flag set builds a new scene from the saved choice, bg 1, and
		// clears the flag.
		engine.onVisibilityChanged(true);
		assertNotSame(before, director.getRunningScene());
		assertEquals("bg1.jpg", child(Sprite.class).texture.name);
		assertFalse(WallPaper.sceneReloadPending);
	}

	@Test
	public void onlyTheFirstEngineStartsASceneAndTheLastEndsTheDirector() {
		WallPaperEngine first = engine();
		Scene scene = director.getRunningScene();
		// A second engine leaves the scene as it is and only raises the count.
		WallPaperEngine second = engine();
		assertSame(scene, director.getRunningScene());
		assertEquals(2, WallPaper.engineCount);
		second.onDestroy();
		assertEquals(1, WallPaper.engineCount);
		assertSame(scene, director.getRunningScene());
		// Only the last engine's destroy ends the Director, which drops the running scene.
		first.onDestroy();
		assertEquals(0, WallPaper.engineCount);
		assertNull(director.getRunningScene());
	}

	@Test
	public void everyAssetPassesThroughTheLayersDecoder() {
		engine();
		// The layer installs itself as the Director's decoder.
		assertSame(layer(), Director.getResourceDecoder());
		// The stored art has its first two bytes swapped: only decoded bytes give an image.
		assertEquals(96, child(Sprite.class).texture.width);
		assertEquals(32, child(StarParticleSystem.class).texture.width);
		// Example: decode swaps bytes 0 and 1 and keeps the rest, so {1, 2, 3} gives {2, 1, 3}.
		assertArrayEquals(new byte[] {2, 1, 3}, layer().decode(new byte[] {1, 2, 3}));
	}
}
