package app.wallpaper.gl;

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
        engine.setRenderer(Director.getInstance());
    }
}
