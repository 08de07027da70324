/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public class WorldManifold {
	private final int points;

	WorldManifold(int points) {
		this.points = points;
	}

	public int getNumberOfContactPoints() {
		return points;
	}
}
