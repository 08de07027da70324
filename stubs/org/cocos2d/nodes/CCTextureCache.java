/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	/** Reads the image's size from assets/; a missing or unreadable file throws. */
	public CCTexture2D addImage(String name) {
		CCTexture2D tex = textures.get(name);
		if (tex != null)
			return tex;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
			BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + name, e);
		}
		if (opts.outWidth <= 0)
			throw new IllegalArgumentException("unreadable image " + name);
		tex = new CCTexture2D(name, opts.outWidth, opts.outHeight);
		textures.put(name, tex);
		return tex;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
