/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/** A node showing a texture or a sprite frame; its content size is the image's. */
public class CCSprite extends CCNode {
	private String imageName;
	private int opacity = 255;

	public static CCSprite sprite(String file) {
		CCSprite s = new CCSprite();
		s.setTexture(CCTextureCache.sharedTextureCache().addImage(file));
		return s;
	}

	/** From a frame of a loaded sprite sheet. */
	public static CCSprite sprite(String frameName, boolean isFrame) {
		CCSprite s = new CCSprite();
		s.setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName));
		return s;
	}

	public void setTexture(CCTexture2D tex) {
		imageName = tex.name;
		contentSize = CGSize.make(tex.width, tex.height);
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		imageName = frame.name;
		contentSize = CGSize.make(frame.rect.size.width, frame.rect.size.height);
	}

	/** The image file or frame name shown. */
	public String getImageName() {
		return imageName;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}
}
