/*
 * A star-textured particle emitter with additive blending whose particles can spawn anywhere
 * within half the window size on each side of its position. Callers build it through
 * createStarSystem, which substitutes a default for a zero second argument.
 */
package com.solnoza.valentine;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;
import com.wiyun.engine.types.WYSize;

public class StarParticleSystem extends QuadParticleSystem {


	/**
	 * Field initializers run after super(grid) and before the rest of the constructor body, so the
	 * window size is ready when the position variance is set.
	 */
	WYSize windowSize = Director.getInstance().getWindowSize();
	float width_ = windowSize.width;
	float height_ = windowSize.height;
	protected StarParticleSystem(int starsColor, int grid, int number) {
		super(grid);

		
		setDuration(-1);
		setParticleGravity(-5f, 0);
		setDirectionAngleVariance(0,0);
		setSpeedVariance(11, 0);
		setRadialAccelerationVariance(0, 0);
		setTangentialAccelerationVariance(0, 0);
		// With the system centred, a variance of half the width and height spreads spawn points
		// across the whole window.
		setParticlePositionVariance(0, 0, width_/2, height_/2);
		setLifeVariance(2, 2);

		setStartSizeVariance(111, 111);
		setEmissionRate(number);
		setStartColorVariance(0.5f, 0.5f, 0.5f, 1.000f, 0.5f, 0.5f, 0.5f, 0.5f);
		setEndColorVariance(0, 0, 0, 1, 0.000f, 0.000f, 0.000f, 0.000f);
		setTexture(Texture2D.make("star.png")); 

		setBlendAdditive(true);
	}


	public static ParticleSystem createStarSystem(int starsColor, int starsOpacity, int number) {
		// Zero becomes 30; the second argument is passed on as the grid size, so
		// createStarSystem(1, 111, 11) builds a grid of 111 emitting 11 particles per unit of
		// time.
		if (starsOpacity == 0) {
			starsOpacity = 30;
		}


		return new StarParticleSystem(starsColor, starsOpacity, number);
	}


	
}
