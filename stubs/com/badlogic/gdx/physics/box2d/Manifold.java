/* Stand-in for the libgdx Box2D class of this name: only what the game calls, handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

/** The contact's manifold before solving; the game reads nothing from it. */
public class Manifold {
}
