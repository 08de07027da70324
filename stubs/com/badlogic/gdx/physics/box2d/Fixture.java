/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;

	Fixture(Body body) {
		this.body = body;
	}

	public Body getBody() {
		return body;
	}
}
