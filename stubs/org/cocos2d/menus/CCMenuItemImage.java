/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	/** Image files from assets/; a null file gives no image for that state. */
	public static CCMenuItemImage item(String normal, String selected, String disabled, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		// The disabled file is ignored, unlike cocos2d, which shows it for a disabled item.
		item.init(CCSprite.sprite(normal), selected == null ? null : CCSprite.sprite(selected), target, selector);
		return item;
	}
}
