// Stand-in for WiEngine's Label: a text node that keeps its text, font and colour.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/**
 * make stores its arguments unchecked in final fields; only color can change later, through
 * setColor.
 */
public class Label extends Node {

	public final String text, fontPath;
	public final float fontSize, lineWidth;
	public final int style;
	public WYColor3B color;

	private Label(String text, float fontSize, int style, String fontPath, float lineWidth) {
		this.text = text;
		this.fontSize = fontSize;
		this.style = style;
		this.fontPath = fontPath;
		this.lineWidth = lineWidth;
	}

	public static Label make(String text, float fontSize, int style, String fontPath, float lineWidth) {
		return new Label(text, fontSize, style, fontPath, lineWidth);
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
