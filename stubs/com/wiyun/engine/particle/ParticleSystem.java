// Stand-in for WiEngine's ParticleSystem: it keeps its settings in plain fields and emits nothing.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Each varargs setter keeps the caller's array itself rather than a copy, so later writes to that
 * array show in these fields, and it stores any number of values as given.
 */
public class ParticleSystem extends Node {

	public float duration, emissionRate;
	public float[] gravity, directionAngleVariance, speedVariance, radialAccelerationVariance,
			tangentialAccelerationVariance, positionVariance, lifeVariance, startSizeVariance,
			startColorVariance, endColorVariance;
	public Texture2D texture;
	public boolean blendAdditive;
	/** Whether the system emits: resetSystem starts it, stopSystem stops it. */
	public boolean active = true;

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setParticleGravity(float... values) {
		gravity = values;
	}

	public void setDirectionAngleVariance(float... values) {
		directionAngleVariance = values;
	}

	public void setSpeedVariance(float... values) {
		speedVariance = values;
	}

	public void setRadialAccelerationVariance(float... values) {
		radialAccelerationVariance = values;
	}

	public void setTangentialAccelerationVariance(float... values) {
		tangentialAccelerationVariance = values;
	}

	public void setParticlePositionVariance(float... values) {
		positionVariance = values;
	}

	public void setLifeVariance(float... values) {
		lifeVariance = values;
	}

	public void setStartSizeVariance(float... values) {
		startSizeVariance = values;
	}

	public void setEmissionRate(float emissionRate) {
		this.emissionRate = emissionRate;
	}

	public void setStartColorVariance(float... values) {
		startColorVariance = values;
	}

	public void setEndColorVariance(float... values) {
		endColorVariance = values;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean blendAdditive) {
		this.blendAdditive = blendAdditive;
	}

	public void stopSystem() {
		active = false;
	}

	public void resetSystem() {
		active = true;
	}
}
