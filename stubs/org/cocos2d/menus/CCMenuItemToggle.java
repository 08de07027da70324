/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.menus;

import org.cocos2d.types.CGSize;

/** Shows one of its items; activating it moves to the next one (wrapping) and then calls the selector. */
public class CCMenuItemToggle extends CCMenuItem {
	private CCMenuItem[] items;
	private int selectedIndex;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		CCMenuItemToggle toggle = new CCMenuItemToggle();
		toggle.target = target;
		toggle.selector = selector;
		toggle.items = items;
		return toggle;
	}

	public int selectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	public CCMenuItem selectedItem() {
		return items[selectedIndex];
	}

	@Override
	public void activate() {
		selectedIndex = (selectedIndex + 1) % items.length;
		super.activate();
	}

	@Override
	public CGSize getContentSize() {
		return selectedItem().getContentSize();
	}
}
