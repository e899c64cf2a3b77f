/*
 * Runs a renderer on its own thread, which owns every EGL object it uses. The engine's callbacks
 * only write the guarded fields and wake the thread; run copies them under the lock, then does all
 * EGL and renderer work outside it, so a callback never waits on a frame. Each new SurfaceHolder
 * gets a new window surface, while display, config and context are made once and kept across
 * surfaces, so renderer.onSurfaceCreated runs only with the first context. While unpaused with a
 * surface the loop draws frame after frame without sleeping; requestExitAndWait ends the loop,
 * which then frees surface, context and display.
 */
package app.wallpaper.gl;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws with the renderer while it has a surface and is not paused. The engine's callbacks only
 * set state under this thread's lock and, but for requestExitAndWait, never wait for the thread;
 * all EGL work runs outside it.
 */
class RenderThread extends Thread {

    private final GLSurfaceView.Renderer renderer;
    private final GLSurfaceView.EGLConfigChooser configChooser;
    private final GLSurfaceView.EGLContextFactory contextFactory;
    private final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    private final GLSurfaceView.GLWrapper glWrapper;

    // Set by the engine's callbacks, guarded by this.
    private SurfaceHolder holder;
    /**
     * Starts true, so nothing is drawn before the first onResume, even when a surface already
     * exists.
     */
    private boolean paused = true;
    /**
     * Stays set until a frame is drawn, so a resize while paused still reaches onSurfaceChanged
     * after the next resume.
     */
    private boolean sizeChanged;
    private boolean exiting;
    private int width;
    private int height;

    RenderThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                 GLSurfaceView.EGLContextFactory contextFactory,
                 GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory,
                 GLSurfaceView.GLWrapper glWrapper) {
        super("RenderThread");
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        this.glWrapper = glWrapper;
    }

    synchronized void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        notifyAll();
    }

    synchronized void onSurfaceDestroyed() {
        holder = null;
        notifyAll();
    }

    synchronized void onWindowResize(int w, int h) {
        width = w;
        height = h;
        sizeChanged = true;
        notifyAll();
    }

    /**
     * No notifyAll needed: a drawing loop rereads paused on its next pass, and a sleeping loop
     * stays asleep anyway.
     */
    synchronized void onPause() {
        paused = true;
    }

    synchronized void onResume() {
        paused = false;
        notifyAll();
    }

    /**
     * Asks the thread to release its EGL surface, context and display and end, then waits for it.
     */
    void requestExitAndWait() {
        synchronized (this) {
            exiting = true;
            notifyAll();
        }
        // The lock is released before join; holding it would keep the woken thread from
        // reacquiring it to read exiting, and both would block for good.
        try {
            join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the method then returns, possibly before the thread has
            // ended.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Unbinds the surface from the context, then destroys it.
     */
    private void releaseSurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        // Unbinding first lets the destroy take effect now, since EGL defers destroying a surface
        // that is still current.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
        surfaceFactory.destroySurface(egl, display, surface);
    }

    @Override
    public void run() {
        EGL10 egl = null;
        EGLDisplay display = null;
        EGLConfig config = null;
        EGLContext context = null;
        EGLSurface surface = null;
        GL10 gl = null;
        SurfaceHolder current = null;
        try {
            while (true) {
                SurfaceHolder target;
                boolean draw;
                boolean resized;
                int w;
                int h;
                synchronized (this) {
                    // Sleeps until the surface changes, or until there is one to draw on.
                    while (!exiting && holder == current && (paused || current == null)) {
                        // Example: paused with a surface, the loop sleeps here; onResume clears
                        // paused and it falls through to draw, while a new holder wakes it even
                        // when paused so the surface is swapped at once.
                        wait();
                    }
                    if (exiting) {
                        break;
                    }
                    target = holder;
                    draw = !paused;
                    // Example: onWindowResize(1080, 1920) while paused leaves draw false, so
                    // sizeChanged stays true and onSurfaceChanged(gl, 1080, 1920) runs just before
                    // the first frame after resume.
                    resized = sizeChanged && draw;
                    if (resized) {
                        sizeChanged = false;
                    }
                    w = width;
                    h = height;
                }
                // Any holder change, including to null, frees the old surface before a new one is
                // made.
                if (target != current) {
                    if (surface != null) {
                        releaseSurface(egl, display, surface);
                        surface = null;
                    }
                    current = target;
                    if (current == null) {
                        continue;
                    }
                    // Display, EGL and config are set up on the first surface only and reused for
                    // every later one.
                    if (egl == null) {
                        egl = (EGL10) EGLContext.getEGL();
                        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                        // The array receives EGL's major and minor version, which nothing reads.
                        egl.eglInitialize(display, new int[2]);
                        config = configChooser.chooseConfig(egl, display);
                    }
                    surface = surfaceFactory.createWindowSurface(egl, display, config, current);
                    // The context outlives surfaces, so GL objects the renderer made stay valid on
                    // a new surface and onSurfaceCreated runs only for a new context.
                    boolean newContext = context == null;
                    if (newContext) {
                        context = contextFactory.createContext(egl, display, config);
                    }
                    egl.eglMakeCurrent(display, surface, surface, context);
                    gl = (GL10) context.getGL();
                    if (glWrapper != null) {
                        gl = (GL10) glWrapper.wrap(gl);
                    }
                    if (newContext) {
                        renderer.onSurfaceCreated(gl, config);
                    }
                }
                // Paused with a surface: the surface is bound, but nothing is drawn until
                // onResume.
                if (!draw) {
                    continue;
                }
                if (resized) {
                    renderer.onSurfaceChanged(gl, w, h);
                }
                renderer.onDrawFrame(gl);
                egl.eglSwapBuffers(display, surface);
            }
            // Teardown runs only after the break on exiting, in reverse order of creation.
            if (surface != null) {
                releaseSurface(egl, display, surface);
            }
            if (context != null) {
                contextFactory.destroyContext(egl, display, context);
            }
            if (egl != null) {
                egl.eglTerminate(display);
            }
        } catch (InterruptedException e) {
            // Interrupted: the thread ends.
        }
    }
}
