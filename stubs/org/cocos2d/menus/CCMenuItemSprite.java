/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCMenuItem {
	protected CCSprite normalImage;

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected) {
		return item(normal, selected, null, null);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		CCMenuItemSprite item = new CCMenuItemSprite();
		item.init(normal, selected, target, selector);
		return item;
	}

	/** The selected image is only drawn, and nothing is drawn here. */
	protected void init(CCSprite normal, CCSprite selected, Object target, String selector) {
		normalImage = normal;
		this.target = target;
		this.selector = selector;
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}

	@Override
	public CGSize getContentSize() {
		return normalImage.getContentSize();
	}
}
