/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jbox2d.common.Vec2;

public class World {
	private org.jbox2d.dynamics.World world;
	private final LinkedHashSet<Body> bodies = new LinkedHashSet<Body>();
	private final LinkedHashSet<Joint> joints = new LinkedHashSet<Joint>();

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public void setContinuousPhysics(boolean on) {
		world.setContinuousPhysics(on);
	}

	public void setContactListener(final ContactListener listener) {
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			// Each callback wraps the JBox2D contact in a new Contact object, whereas libgdx
			// reuses one Contact object for every callback of the world.
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				listener.beginContact(new Contact(c));
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				listener.endContact(new Contact(c));
			}

			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
				// The JBox2D manifold m is ignored and the listener gets a new, empty Manifold,
				// whereas libgdx passes the contact's old manifold.
				listener.preSolve(new Contact(c), new Manifold());
			}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
				listener.postSolve(new Contact(c), new ContactImpulse(i.normalImpulses.clone()));
			}
		});
	}

	public void step(float dt, int velocityIterations, int positionIterations) {
		world.step(dt, velocityIterations, positionIterations);
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef bd = new org.jbox2d.dynamics.BodyDef();
		bd.type = Body.type(def.type);
		bd.position.set(def.position.x, def.position.y);
		bd.angle = def.angle;
		Body body = new Body(world.createBody(bd));
		bodies.add(body);
		return body;
	}

	/** Also destroys the body's joints; a body destroyed already is left alone. */
	public void destroyBody(Body body) {
		if (!bodies.remove(body))
			return;
		for (org.jbox2d.dynamics.joints.JointEdge e = body.body.getJointList(); e != null; e = e.next)
			joints.remove(e.joint.getUserData());
		body.destroyed = true;
		world.destroyBody(body.body);
	}

	/** Frees the world: it can be used no more. */
	public void dispose() {
		world = null;
		bodies.clear();
		joints.clear();
	}

	public Joint createJoint(RevoluteJointDef def) {
		org.jbox2d.dynamics.joints.RevoluteJointDef jd = new org.jbox2d.dynamics.joints.RevoluteJointDef();
		jd.bodyA = def.bodyA.body;
		jd.bodyB = def.bodyB.body;
		jd.localAnchorA.set(def.localAnchorA.x, def.localAnchorA.y);
		jd.localAnchorB.set(def.localAnchorB.x, def.localAnchorB.y);
		jd.referenceAngle = def.referenceAngle;
		Joint joint = new Joint(world.createJoint(jd));
		joints.add(joint);
		return joint;
	}

	public void destroyJoint(Joint joint) {
		if (joints.remove(joint))
			world.destroyJoint(joint.joint);
	}

	/** The bodies that exist now, skipping any that is destroyed before the iterator reaches it. */
	public Iterator<Body> getBodies() {
		return live(new ArrayList<Body>(bodies), bodies);
	}

	/** The joints that exist now, skipping any that is destroyed before the iterator reaches it. */
	public Iterator<Joint> getJoints() {
		return live(new ArrayList<Joint>(joints), joints);
	}

	private static <T> Iterator<T> live(final List<T> snapshot, final LinkedHashSet<T> alive) {
		return new Iterator<T>() {
			int i = skip(0);

			int skip(int from) {
				while (from < snapshot.size() && !alive.contains(snapshot.get(from)))
					from++;
				return from;
			}

			public boolean hasNext() {
				i = skip(i);
				return i < snapshot.size();
			}

			public T next() {
				i = skip(i);
				return snapshot.get(i++);
			}
		};
	}
}
