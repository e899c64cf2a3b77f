/*
 * A live-wallpaper engine that hands GL drawing to a RenderThread instead of a GLSurfaceView.
 * setRenderer fills in a default EGL config chooser, context factory and window surface factory
 * for any left unset, then builds and starts the thread. Surface callbacks from the wallpaper
 * service are passed to the thread before the superclass sees them, and visibility changes pause
 * or resume it. setRenderer may be called once per instance, and every callback that touches
 * renderThread must come after it.
 */
package app.wallpaper.gl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class GlWallpaperEngine extends WallpaperService.Engine {

    final GLWallpaperService owner;
    private RenderThread renderThread;

    private GLSurfaceView.EGLConfigChooser configChooser;
    private GLSurfaceView.EGLContextFactory contextFactory;
    private GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    private GLSurfaceView.GLWrapper glWrapper;

    public GlWallpaperEngine(GLWallpaperService service)
    {
        // Engine is an inner class of WallpaperService, so the qualified super call is what binds
        // this engine to its enclosing service instance.
        service.super();
        owner = service;
    }

    /**
     * Guards setRenderer so a second call throws instead of starting a second render thread.
     */
    private void checkRendererUnset() {
        if (renderThread != null) {
            throw new IllegalStateException(
                    "setRenderer has already been called for this instance.");
        }
    }

    /**
     * Resumes the rendering thread.
     */
    public void resumeRendering() {

        renderThread.onResume();

    }

    /**
     * Pauses the rendering thread.
     */
    public void pauseRendering() {
        renderThread.onPause();
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        checkRendererUnset();

        if (configChooser == null) {
            configChooser = new DefaultConfigChooser(true);
        }
        if (contextFactory == null) {
            contextFactory = new DefaultContextFactory();
        }
        if (surfaceFactory == null) {
            surfaceFactory = new DefaultWindowSurfaceFactory();
        }


        // The thread receives these references at construction, so reassigning the fields
        // afterwards does not change what it uses.
        renderThread = new RenderThread(renderer,configChooser,contextFactory,surfaceFactory,glWrapper);
        renderThread.start();

    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
    }

    @Override
    public void onDestroy() {
        // The render thread is told to exit before the engine itself is torn down by the
        // superclass.
        renderThread.requestExitAndWait();
        super.onDestroy();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                 int height) {
        renderThread.onWindowResize(width,height);
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        renderThread.onSurfaceCreated(holder);
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        renderThread.onSurfaceDestroyed();
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Dispatches through the overridable resumeRendering and pauseRendering, so a subclass's
        // versions of these run here.
        if (visible) {
            resumeRendering();

        } else {
            pauseRendering();
        }
        super.onVisibilityChanged(visible);
    }


}
