/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.actions;

/** No action is ever run by the game, so there is nothing to remove. */
public class CCActionManager {
	private static final CCActionManager shared = new CCActionManager();

	public static CCActionManager sharedManager() {
		return shared;
	}

	/**
	 * Does nothing, unlike cocos2d, which stops and removes every running action.
	 */
	public void removeAllActions() {
	}
}
