// Stand-in for WiEngine's QuadParticleSystem, a particle system of a given capacity.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {

	public final int capacity;

	protected QuadParticleSystem(int capacity) {
		this.capacity = capacity;
	}
}
