/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.PlistParser;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();
	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return shared;
	}

	/** Reads a sprite-sheet plist from assets/: frames name -> frame "{{x,y},{w,h}}", metadata textureFileName. */
	@SuppressWarnings("unchecked")
	public void addSpriteFrames(String plist) {
		Map<String, Object> root = (Map<String, Object>) PlistParser.parse(plist);
		Map<String, Object> meta = (Map<String, Object>) root.get("metadata");
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage((String) meta.get("textureFileName"));
		Map<String, Object> all = (Map<String, Object>) root.get("frames");
		for (Map.Entry<String, Object> e : all.entrySet()) {
			String[] n = ((String) ((Map<String, Object>) e.getValue()).get("frame")).replaceAll("[{} ]", "").split(",");
			CGRect rect = CGRect.make(Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]));
			frames.put(e.getKey(), new CCSpriteFrame(e.getKey(), tex, rect));
		}
	}

	/** A frame that no loaded sheet holds throws. */
	public CCSpriteFrame spriteFrameByName(String name) {
		CCSpriteFrame frame = frames.get(name);
		// A missing name throws here, where cocos2d returns null.
		if (frame == null)
			throw new IllegalArgumentException("no sprite frame " + name);
		return frame;
	}

	public void removeAllSpriteFrames() {
		frames.clear();
	}
}
