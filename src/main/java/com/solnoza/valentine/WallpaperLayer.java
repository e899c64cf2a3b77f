/*
 * Builds the wallpaper scene: a background image chosen by the bg preference, scaled to the screen
 * height and slid sideways with home-screen scrolling, an optional yellow label from the saylove
 * preference, and star particles when isOpen is true. The layer also registers itself as the
 * Director's resource decoder. The background sprite is static so that updateBackgroundPosition
 * can move it without a layer reference.
 */
package com.solnoza.valentine;

import android.content.Context;
import android.content.res.Resources;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResourceDecoder;

class WallpaperLayer
extends Layer
implements ResourceDecoder{

	static WYSize windowSize;


	Context context = null;

	private static Sprite backgroundSprite;
	private ParticleSystem particleSystem;
	static boolean scrollEnabled = true;
	static boolean parallaxEnabled = true;
	Resources resources = null;




	public WallpaperLayer() {
		context = Director.getInstance().getContext();
		resources = context.getResources();
		// Each new layer replaces the Director's decoder with itself.
		Director.setResourceDecoder(this);
		windowSize = WallPaper.director.getWindowSize();
		// Default 3 loads bg3.jpg.
		WallPaper.backgroundId = WallPaper.preferences.getString("bg", "3");
		
		backgroundSprite = Sprite.make(Texture2D.make("bg"+WallPaper.backgroundId+".jpg"));

		backgroundSprite.autoRelease();
		backgroundSprite.setDither(true);

		backgroundSprite.setBlend(false);

		
		
		// Worked: a 1920-pixel screen over a 960-pixel image gives scale 2.
		WallPaper.scale = WallPaper.screenHeight / backgroundSprite.getHeight();
		
		backgroundSprite.setAnchor(0, 0);
		backgroundSprite.setScale(WallPaper.scale);
		
		// x = -offset * (scaled width - window width): a 1200-pixel image at scale 2 is 2400 wide;
		// with a 1080 window and offset 0.5, x = -660. Offset 0 aligns left edges, 1 aligns right
		// edges.
		backgroundSprite.setPosition(-(WallPaper.scrollOffset)*((backgroundSprite.getWidth() * WallPaper.scale)-windowSize.width), 0);

		addChild(backgroundSprite);
		
		
		float lblSize = 24;
		String saylove = WallPaper.preferences.getString("saylove", "I love you,baby");
		// An empty message skips the label entirely.
		if(!"".equals(saylove))
		{
			Label saylovelb = Label.make(saylove, lblSize, 1, "", windowSize.width);
			saylovelb.setAnchor(0,0);
			saylovelb.setPosition(windowSize.width*0.2f, windowSize.height*0.82f);
			saylovelb.setColor(new WYColor3B(255,255,0));
			addChild(saylovelb);
		}

		
		if(WallPaper.preferences.getBoolean("isOpen",true)){
			particleSystem = StarParticleSystem.createStarSystem(1, 111, 11);
			// Stopped while it is added and moved to the window centre, then resetSystem restarts
			// emission from there.
			particleSystem.stopSystem();
			addChild(particleSystem);
			particleSystem.setPosition(windowSize.width / 2.0f, windowSize.height / 2.0f);
			particleSystem.resetSystem();
		}
		
	}




	/**
	 * Needs a layer built first so backgroundSprite exists; the position comes from
	 * WallPaper.scrollOffset, not the parameter.
	 */
	static void updateBackgroundPosition(float offset) {
		backgroundSprite.setPosition(-(WallPaper.scrollOffset)*((backgroundSprite.getWidth() * WallPaper.scale)-windowSize.width), 0);
	}

	@Override
	public byte[] decode(byte[] data) {
		// Resources are stored with their first two bytes swapped.
		byte tmp = data[0];
		 // Changes the caller's array in place; input shorter than two bytes throws
		 // ArrayIndexOutOfBoundsException.
		 data[0] = data[1];
		 data[1] = tmp;
		
		// Returns the same array it received.
		return data;
		
	}



}
