/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** A named rectangle of a sprite sheet's texture. */
public class CCSpriteFrame {
	public final String name;
	public final CCTexture2D texture;
	public final CGRect rect;

	public CCSpriteFrame(String name, CCTexture2D texture, CGRect rect) {
		this.name = name;
		this.texture = texture;
		this.rect = rect;
	}
}
