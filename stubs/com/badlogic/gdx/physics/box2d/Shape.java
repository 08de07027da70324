/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	abstract org.jbox2d.collision.shapes.Shape toJBox2D();
}
