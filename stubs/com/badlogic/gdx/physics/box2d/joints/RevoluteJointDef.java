/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class RevoluteJointDef {
	public Body bodyA, bodyB;
	public final Vector2 localAnchorA = new Vector2(), localAnchorB = new Vector2();
	public float referenceAngle;

	/** Both bodies pinned at a world point: the local anchors are that point in each body's frame. */
	public void initialize(Body bodyA, Body bodyB, Vector2 anchor) {
		this.bodyA = bodyA;
		this.bodyB = bodyB;
		local(bodyA, anchor, localAnchorA);
		local(bodyB, anchor, localAnchorB);
		referenceAngle = bodyB.getAngle() - bodyA.getAngle();
	}

	private static void local(Body body, Vector2 world, Vector2 out) {
		Vector2 p = body.getPosition();
		double c = Math.cos(body.getAngle()), s = Math.sin(body.getAngle());
		float dx = world.x - p.x, dy = world.y - p.y;
		out.set((float) (c * dx + s * dy), (float) (-s * dx + c * dy));
	}
}
