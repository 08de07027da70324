/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/** A line of text; its content size is measured with android.graphics.Paint, height = font size. */
public class CCLabel extends CCSprite {
	private String text;
	private final float fontSize;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	private CCLabel(String text, float fontSize) {
		this.fontSize = fontSize;
		setString(text);
	}

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		// The font name is ignored; cocos2d draws the text in that font.
		return new CCLabel(text, fontSize);
	}

	public void setString(String s) {
		text = s;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		contentSize = CGSize.make(paint.measureText(s), fontSize);
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B c) {
		color = c;
	}
}
