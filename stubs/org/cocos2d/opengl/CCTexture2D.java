/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.opengl;

/** An image from assets/: its file name and size in pixels; nothing is uploaded or drawn. */
public class CCTexture2D {
	public final String name;
	public final int width, height;

	public CCTexture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}
}
