/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** A menu entry that calls its target's public no-argument selector when activated. */
public class CCMenuItem extends CCNode {
	protected Object target;
	protected String selector;

	public void activate() {
		if (target == null || selector == null)
			return;
		try {
			target.getClass().getMethod(selector).invoke(target);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
