// Stand-in for WiEngine's ResourceDecoder: the engine hands each resource's bytes to it.
package com.wiyun.engine.utils;

public interface ResourceDecoder {

	byte[] decode(byte[] data);
}
