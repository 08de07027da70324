/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	private final org.jbox2d.collision.shapes.PolygonShape shape = new org.jbox2d.collision.shapes.PolygonShape();

	public void setAsBox(float hx, float hy) {
		shape.setAsBox(hx, hy);
	}

	/** A convex polygon, its vertices counter-clockwise. */
	public void set(Vector2[] vertices) {
		Vec2[] v = new Vec2[vertices.length];
		for (int i = 0; i < v.length; i++)
			v[i] = new Vec2(vertices[i].x, vertices[i].y);
		shape.set(v, v.length);
	}

	org.jbox2d.collision.shapes.Shape toJBox2D() {
		return shape;
	}
}
