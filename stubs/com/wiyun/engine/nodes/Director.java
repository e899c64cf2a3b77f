// Stand-in for the WiEngine game engine's Director, which no registry serves: it keeps what it is
// handed so that a run can read it back, and draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResourceDecoder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Director implements GLSurfaceView.Renderer {

	private static final Director instance = new Director();
	private static ResourceDecoder resourceDecoder;

	private Context context;
	private WYSize surfaceSize;
	private Scene runningScene;
	private boolean paused;

	public static Director getInstance() {
		return instance;
	}

	public static void setResourceDecoder(ResourceDecoder decoder) {
		resourceDecoder = decoder;
	}

	public static ResourceDecoder getResourceDecoder() {
		return resourceDecoder;
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** The surface's size once there is one, before that the attached context's display size. */
	public WYSize getWindowSize() {
		if (surfaceSize != null) {
			return surfaceSize;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new WYSize(metrics.widthPixels, metrics.heightPixels);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public void replaceScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Ends the running scene. */
	public void end() {
		runningScene = null;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		surfaceSize = new WYSize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
