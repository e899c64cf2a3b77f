/*
 * Asks EGL for one config with at least 5, 6 and 5 bits of red, green and blue, and at least a
 * 16-bit depth buffer only when the constructor asked for one; it throws when the call fails or
 * nothing matches.
 */
package app.wallpaper.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the first RGB565 config, with a 16-bit depth buffer when asked for one.
 */
class DefaultConfigChooser implements GLSurfaceView.EGLConfigChooser {

    private final boolean withDepthBuffer;

    DefaultConfigChooser(boolean withDepthBuffer) {
        this.withDepthBuffer = withDepthBuffer;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Attribute and value pairs ended by EGL_NONE; EGL treats each size as a minimum, so a
        // depth of 0 sets no lower bound.
        int[] spec = {
                EGL10.EGL_RED_SIZE, 5,
                EGL10.EGL_GREEN_SIZE, 6,
                EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_DEPTH_SIZE, withDepthBuffer ? 16 : 0,
                EGL10.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] == 0) {
            throw new IllegalStateException("No EGL config matches.");
        }
        return configs[0];
    }
}
