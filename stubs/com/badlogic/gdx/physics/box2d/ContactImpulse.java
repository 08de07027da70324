/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	private final float[] normalImpulses;

	ContactImpulse(float[] normalImpulses) {
		this.normalImpulses = normalImpulses;
	}

	public float[] getNormalImpulses() {
		return normalImpulses;
	}
}
