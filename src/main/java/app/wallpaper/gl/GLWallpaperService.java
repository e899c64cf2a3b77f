package app.wallpaper.gl;

import android.service.wallpaper.WallpaperService;

/**
 * Wallpaper service whose engines are GlWallpaperEngines; subclasses make them in onCreateEngine.
 */
public abstract class GLWallpaperService extends WallpaperService {
}
