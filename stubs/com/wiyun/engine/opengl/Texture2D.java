// Stand-in for WiEngine's Texture2D: it reads an asset of the Director's context, hands its bytes
// to the Director's resource decoder as the engine does, and takes its size from the decoded image.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {

	public final String name;
	public final int width, height;

	private Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String name) {
		byte[] data;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(name)) {
			data = in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalArgumentException("No asset " + name, e);
		}
		ResourceDecoder decoder = Director.getResourceDecoder();
		if (decoder != null) {
			data = decoder.decode(data);
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
		return new Texture2D(name, bounds.outWidth, bounds.outHeight);
	}
}
