/*
 * The live wallpaper service: it loads the engine's native libraries, records the screen size and
 * default preferences in statics shared with WallPaperEngine and WallpaperLayer, and makes a new
 * WallPaperEngine for each engine request.
 */
package com.solnoza.valentine;

import app.wallpaper.gl.GLWallpaperService;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.wiyun.engine.nodes.Director;

public class WallPaper
extends GLWallpaperService
{
	static
	{
		// Loaded in the static initializer so the native code is present before any Director call.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}

	static int screenWidth;
	static int screenHeight;
	static Director director;
	static SharedPreferences preferences;
	static String backgroundId;
	/**
	 * Set by Settings and cleared by WallPaperEngine.resumeRendering when it rebuilds the scene.
	 */
	static boolean sceneReloadPending = false;
	/**
	 * Counts live engines so the scene starts only once and the Director ends only with the last
	 * engine.
	 */
	static int engineCount = 0;
	static float scale = 0.0f;
	/**
	 * Last horizontal scroll fraction, reused when a new layer positions its background.
	 */
	static float scrollOffset = 0.0f;

	public static void setSceneReloadPending(boolean sceneReloadPending) {
		WallPaper.sceneReloadPending = sceneReloadPending;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		WallPaper.preferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	public Engine onCreateEngine() {
		return new WallPaperEngine(this);
	}




}
