// Stand-in for WiEngine's Sprite: a node showing a texture, as large as that texture.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {

	public final Texture2D texture;
	public boolean dither, blend = true, autoReleased;

	private Sprite(Texture2D texture) {
		this.texture = texture;
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public float getWidth() {
		return texture.width;
	}

	public float getHeight() {
		return texture.height;
	}

	public void autoRelease() {
		autoReleased = true;
	}

	public void setDither(boolean dither) {
		this.dither = dither;
	}

	public void setBlend(boolean blend) {
		this.blend = blend;
	}
}
