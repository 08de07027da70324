/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/** A node that can take touches: CCDirector hands a touch-enabled layer the view's moves and lifts. */
public class CCLayer extends CCNode {
	private boolean touchEnabled;

	/**
	 * Only a flag that CCDirector reads; cocos2d registers the layer with its touch dispatcher
	 * instead.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
