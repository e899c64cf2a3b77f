/*
 * Checks, through the wallpaper service's own engine created without a surface, that an engine
 * takes only one renderer and that onDestroy ends the render thread its onCreate started.
 */
package app.wallpaper.gl;

import static org.junit.Assert.assertFalse;

import java.util.HashSet;
import java.util.Set;

import com.solnoza.valentine.WallPaper;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlWallpaperEngineTest {

    @Test(expected = IllegalStateException.class)
    public void aSecondRendererIsRefused() {
        WallPaper service = Robolectric.setupService(WallPaper.class);
        GlWallpaperEngine engine = (GlWallpaperEngine) service.onCreateEngine();
        // The wallpaper's engine sets its renderer when it is created.
        engine.onCreate(engine.getSurfaceHolder());
        // A second setRenderer must throw IllegalStateException, which the annotation expects.
        engine.setRenderer(Director.getInstance());
    }

    @Test
    public void destroyEndsTheRenderThread() {
        WallPaper service = Robolectric.setupService(WallPaper.class);
        GlWallpaperEngine engine = (GlWallpaperEngine) service.onCreateEngine();
        // Threads alive before and after onCreate are diffed, so only threads onCreate started are
        // checked.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        engine.onCreate(engine.getSurfaceHolder());
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        engine.onDestroy();
        // Checked right after onDestroy returns with no waiting, so the thread must have ended
        // within onDestroy.
        for (Thread thread : started) {
            assertFalse(thread.getName().equals("RenderThread") && thread.isAlive());
        }
    }
}
