/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	private final org.jbox2d.collision.shapes.CircleShape shape = new org.jbox2d.collision.shapes.CircleShape();

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}

	org.jbox2d.collision.shapes.Shape toJBox2D() {
		return shape;
	}
}
