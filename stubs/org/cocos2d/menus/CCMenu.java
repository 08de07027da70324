/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/** A touch-enabled layer holding menu items; CCDirector asks it for the item under a lifted touch. */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		menu.setIsTouchEnabled(true);
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	/** The topmost visible item whose bounding box holds p, given in the menu's parent's space. */
	public CCMenuItem itemForTouch(CGPoint p) {
		CGPoint local = CGPoint.ccp(p.x - getPosition().x, p.y - getPosition().y);
		for (int i = getChildren().size() - 1; i >= 0; i--) {
			CCNode item = getChildren().get(i);
			if (item.getVisible() && CGRect.containsPoint(item.getBoundingBox(), local))
				return (CCMenuItem) item;
		}
		return null;
	}
}
