/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.actions.interval;

/** The game declares a field of this type and never runs one. */
public class CCAnimate {
}
