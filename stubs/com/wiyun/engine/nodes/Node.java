// Stand-in for WiEngine's scene-graph node: it keeps its children and settings in plain fields.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

public class Node {

	public final List<Node> children = new ArrayList<Node>();
	public float x, y, anchorX, anchorY;
	public float scale = 1;

	public void addChild(Node child) {
		children.add(child);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
