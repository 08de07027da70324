/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

/** The game declares a field of this type and never builds one. */
public class CCAnimation {
}
