// Stand-in for WiEngine's Layer, a node that groups others.
package com.wiyun.engine.nodes;

public class Layer extends Node {
}
