/*
 * Binds the shared Director to each wallpaper engine as its GL renderer. The first engine starts
 * the scene; later ones, such as a preview beside the active wallpaper, reuse it. On resume a
 * pending reload swaps in a fresh WallpaperLayer, and home-screen scrolling shifts the background.
 * engineCount ends the Director only when the last engine goes.
 */
package com.solnoza.valentine;

import app.wallpaper.gl.GlWallpaperEngine;

import android.view.SurfaceHolder;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

class WallPaperEngine
extends GlWallpaperEngine
{

	final WallPaper wallPaper;


	WallPaperEngine(WallPaper wallPaper) {
		super(wallPaper);
		this.wallPaper = wallPaper;
		
	}


	@Override
	public void resumeRendering() {
		Director.getInstance().resume();
		// The flag is cleared first, so one request causes exactly one rebuild.
		if(WallPaper.sceneReloadPending){
			WallPaper.sceneReloadPending = false;
			Scene scene = Scene.make();
			WallpaperLayer layer = new WallpaperLayer();
			scene.addChild(layer);
			WallPaper.director.replaceScene(scene);
		}
		super.resumeRendering();
	}

	@Override
	public void pauseRendering() {
		Director.getInstance().pause();
		super.pauseRendering();
	}



	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);

		
		WallPaper.director = Director.getInstance();
		WallPaper.director.attachContext(wallPaper);
		// The Director acts as the GLSurfaceView renderer; setRenderer starts the render thread,
		// so this may run once per engine.
		setRenderer(WallPaper.director);
		// Worked case: first engine, count 0, runs the scene; a second engine sees 1 and skips.
		if (WallPaper.engineCount == 0) {
			Scene scene = Scene.make();
			WallpaperLayer layer = new WallpaperLayer();
			scene.addChild(layer);
			WallPaper.director.runWithScene(scene);
		}
		 
		WallPaper.engineCount++;
	}

	@Override
	public void onDestroy() {
		
		// Count 2 drops to 1; count 1 (or less) ends the Director and resets to 0.
		if (WallPaper.engineCount <= 1) {
			Director.getInstance().end();
			WallPaper.engineCount = 0;
			
		} else {
			WallPaper.engineCount--;
		}

		super.onDestroy();
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep,
				yOffsetStep, xPixelOffset, yPixelOffset);
		
		// Stored before the update, because updateBackgroundPosition reads this static rather than
		// its argument.
		WallPaper.scrollOffset = xOffset;
		
		WallpaperLayer.updateBackgroundPosition(xOffset);


	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
	}



}
