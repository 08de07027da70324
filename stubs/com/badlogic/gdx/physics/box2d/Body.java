/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	boolean destroyed;
	private Object userData;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
		body.setUserData(this);
	}

	/** Box2D frees a destroyed body: using it afterwards fails. */
	private void live() {
		if (destroyed)
			throw new IllegalStateException("the body was destroyed");
	}

	static org.jbox2d.dynamics.BodyType type(BodyDef.BodyType t) {
		return org.jbox2d.dynamics.BodyType.values()[t.ordinal()];
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object o) {
		userData = o;
	}

	/**
	 * Returns a new Vector2 on each call, whereas libgdx reuses one instance that the next call
	 * overwrites.
	 */
	public Vector2 getPosition() {
		return new Vector2(body.getPosition().x, body.getPosition().y);
	}

	public Vector2 getWorldCenter() {
		return new Vector2(body.getWorldCenter().x, body.getWorldCenter().y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	public void setType(BodyDef.BodyType t) {
		live();
		body.setType(type(t));
	}

	public void setActive(boolean active) {
		live();
		body.setActive(active);
	}

	public void setAwake(boolean awake) {
		live();
		body.setAwake(awake);
	}

	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public void setAngularVelocity(float w) {
		body.setAngularVelocity(w);
	}

	public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
		live();
		body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef fd = new org.jbox2d.dynamics.FixtureDef();
		fd.shape = def.shape.toJBox2D();
		fd.density = def.density;
		fd.friction = def.friction;
		fd.restitution = def.restitution;
		Fixture f = new Fixture(this);
		body.createFixture(fd).setUserData(f);
		return f;
	}
}
